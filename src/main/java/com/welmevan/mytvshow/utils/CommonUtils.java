/*
 * Small UI and formatting helpers: a progress dialog the user cannot dismiss, integer text grouped
 * with commas, and a Unix timestamp in seconds.
 */
package com.welmevan.mytvshow.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import com.welmevan.mytvshow.R;

public final class CommonUtils {

    public static ProgressDialog showProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // show() comes first because ProgressDialog builds its own content in onCreate during
        // show; setting the layout afterwards replaces that content with dialog_progress.
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.setIndeterminate(true);
        // Neither Back nor a tap outside dismisses it, so the caller must keep the returned dialog
        // and dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }


    public static String formatNumber(int num) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(',');

        DecimalFormat formatter = new DecimalFormat();
        formatter.setDecimalFormatSymbols(symbols);
        formatter.setGroupingSize(3);
        formatter.setMaximumFractionDigits(0);
        // Groups digits by three with ',' and prints no fraction digits: 1234567 gives "1,234,567"
        // and -1234 gives "-1,234".
        return formatter.format(num);
    }

    public static String getTimestamp() {
        // Integer division drops the milliseconds, so 1234567890123 ms gives "1234567890".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
