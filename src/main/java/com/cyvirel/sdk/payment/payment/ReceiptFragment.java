/*
 * Shows the outcome of a payment as a receipt screen and lets the user save it as an image or go
 * back to the calling app. initViews finds the views, wires the two buttons, and then builds,
 * restores and starts a ReceiptPresenter, which drives the screen through the
 * ReceiptContract.View2 callbacks. showTransactionDetails stores the result, colours the status
 * header, and appends one row per field that is present. Saving a screenshot first needs a storage
 * permission, asked with request code 1 and handled in onRequestPermissionsResult. The presenter
 * also saves its state into the instance bundle.
 */
package com.cyvirel.sdk.payment.payment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvirel.sdk.R;
import com.cyvirel.sdk.base.BaseFragment2;
import com.cyvirel.sdk.base.BaseUtils;
import com.cyvirel.sdk.base.e.SettingsProvider;
import com.cyvirel.sdk.base.e.ViewInjector;
import com.cyvirel.sdk.base.h.TransactionStyle;
import com.cyvirel.sdk.base.i.DateFormatter2;
import com.cyvirel.sdk.base.i.GalleryUtils;
import com.cyvirel.sdk.base.i.SpannableBuilder;
import com.cyvirel.sdk.base.i.ViewUtils;
import com.cyvirel.sdk.base.i.c.AmountFormatter;
import com.cyvirel.sdk.base.i.c.StringUtils;
import com.cyvirel.sdk.base.widgets.InfoRowView;
import com.cyvirel.sdk.payment.StyleFactory;
import com.cyvirel.sdk.payment.c.MessageDialog;
import com.cyvirel.sdk.payment.c.PaymentNavigator;
import com.cyvirel.sdk.payment.d.CardInfo;
import com.cyvirel.sdk.payment.d.TransactionInfoProvider;
import com.cyvirel.sdk.payment.d.TransactionResult;
import com.cyvirel.sdk.payment.d.TransactionStatus;

import java.util.Date;

public class ReceiptFragment extends BaseFragment2<ReceiptContract.Presenter> implements ReceiptContract.View2 {
    private TextView statusTitle;
    private View statusLayout;
    private ImageView statusIcon;
    private View reportLayout;
    private AppCompatButton returnParentButton;
    private TextView statusInfo;
    private TextView descriptionView;
    private ReceiptContract.Presenter presenter;
    private View separatorLine;
    private View screenshotButton;
    private LinearLayout contentLayout;
    /**
     * Last result passed to showTransactionDetails; stays null until then, and both
     * showTransactionStatus and showReturnButtonText check it for that case.
     */
    private TransactionResult transactionResult;

    /**
     * Only asks for the permission; the screenshot is taken later in onRequestPermissionsResult,
     * which must check the same request code 1.
     */
    private void requestStoragePermission() {
        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
    }

    /**
     * Called only once the storage permission is granted, and captures the whole fragment view
     * into the gallery directory.
     */
    private void saveScreenshot() {
        // Disabling the button stops repeated taps from starting another capture while this one
        // runs.
        screenshotButton.setEnabled(false);

        String directory = GalleryUtils.getGalleryDirectory(getContext());
        boolean screenshotSaved = GalleryUtils.captureToGallery(getView(), directory, true);
        // On success the button is hidden so it can't be used again. On failure it is re-enabled
        // so the user can retry.
        if (screenshotSaved) {
            screenshotButton.setVisibility(View.GONE);
            Toast.makeText(getContext(), getString(R.string.asanpardakht_info_saved_in_gallery), Toast.LENGTH_SHORT).show();
        } else {
            screenshotButton.setEnabled(true);
        }
    }

    /**
     * Picks one of three looks for the header: success, unknown as reported by isUnknown(), or
     * failed. Each branch tints both the status and report backgrounds with the same colour from
     * the theme's colour scheme.
     */
    private void showTransactionStatus() {
        if (transactionResult == null) {
            return;
        }

        // The style depends on the configured theme type, so colours and backgrounds follow the
        // same theme as getLayoutId.
        TransactionStyle transactionStyle = new StyleFactory().create(BaseUtils.getThemeType(getConfig()));

        if (TransactionStatus.SUCCESS == transactionResult.getStatus()) {
            @ColorInt final int successColor = ContextCompat.getColor(getContext(), transactionStyle.getColorScheme().getSuccessColorRes());
            ViewUtils.setBackground(statusLayout, transactionStyle.createStatusBackground(getContext(), successColor), false);
            ViewUtils.setBackground(reportLayout, transactionStyle.createReportBackground(getContext(), successColor), false);
            statusIcon.setImageResource(R.drawable.asanpardakht_ic_success);
            statusTitle.setText(getString(R.string.asanpardakht_info_transaction_successful));
            statusInfo.setVisibility(View.GONE);
        } else if (transactionResult.isUnknown()) {
            @ColorInt final int warningColor = ContextCompat.getColor(getContext(), transactionStyle.getColorScheme().getUnknownColorRes());
            ViewUtils.setBackground(statusLayout, transactionStyle.createStatusBackground(getContext(), warningColor), false);
            ViewUtils.setBackground(reportLayout, transactionStyle.createReportBackground(getContext(), warningColor), false);
            statusIcon.setImageResource(R.drawable.asanpardakht_ic_warning);
            statusTitle.setText(getString(R.string.asanpardakht_info_transaction_unknown));
            statusInfo.setVisibility(View.GONE);
        } else {
            @ColorInt final int errorColor = ContextCompat.getColor(getContext(), transactionStyle.getColorScheme().getErrorColorRes());
            ViewUtils.setBackground(statusLayout, transactionStyle.createStatusBackground(getContext(), errorColor), false);
            ViewUtils.setBackground(reportLayout, transactionStyle.createReportBackground(getContext(), errorColor), false);
            statusIcon.setImageResource(R.drawable.asanpardakht_ic_warning);
            statusTitle.setText(getString(R.string.asanpardakht_info_transaction_failed));
            // This failure branch runs only when isUnknown() returned false. If the status is
            // still the UNKNOWN constant, it shows extra text; for any other status the info line
            // stays hidden.
            if (transactionResult.getStatus() == TransactionStatus.UNKNOWN) {
                String info = TransactionInfoProvider.getInstance(getContext()).getUnknownInfoMessage();
                // A null message from the provider falls back to the bundled string resource, so
                // the info line is never left empty.
                if (info == null) {
                    info = getString(R.string.asanpardakht_info_transaction_unknown_more_info);
                }
                statusInfo.setText(info);
                statusInfo.setVisibility(View.VISIBLE);
            } else {
                statusInfo.setVisibility(View.GONE);
            }
        }
        // Sets the button label right away with 30 as the starting count, before any later update
        // arrives.
        showReturnButtonText(30);
    }

    private void onReturnParentClicked() {
        getPresenter().returnToParent();
    }

    /**
     * Returns early when the fragment is not attached, because getString would throw without a
     * host. Callers may therefore reach it after the screen is gone.
     */
    @Override
    public void showReturnButtonText(long countDown) {
        if (!isAdded()) {
            return;
        }
        // A success gets the "complete payment" wording; every other case, including a null
        // result, gets the "return" wording. Either way countDown fills the format argument, so 30
        // appears inside the label.
        if (transactionResult != null && transactionResult.getStatus() == TransactionStatus.SUCCESS) {
            returnParentButton.setText(getString(R.string.asanpardakht_action_param_complete_payment_process, countDown));
        } else {
            returnParentButton.setText(getString(R.string.asanpardakht_action_param_return_parent, countDown));
        }
    }

    @Override
    public void navigateToPaymentResult(Bundle result) {
        PaymentNavigator.returnResult(getActivity(), result);
    }

    /**
     * Every view field is assigned before the presenter is created and started, so any view method
     * it calls finds them set.
     */
    @Override
    protected void initViews(View v, Bundle savedInstanceState) {
        reportLayout = v.findViewById(R.id.lyt_report);
        statusLayout = v.findViewById(R.id.lyt_status);
        statusIcon = v.findViewById(R.id.img_status_icon);
        statusTitle = v.findViewById(R.id.txt_status_title);
        statusInfo = v.findViewById(R.id.txt_transaction_status_info);
        separatorLine = v.findViewById(R.id.lyt_separator_line);
        descriptionView = v.findViewById(R.id.txt_description);
        contentLayout = v.findViewById(R.id.lyt_content);
        screenshotButton = v.findViewById(R.id.btn_screenshot);
        screenshotButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestStoragePermission();
            }
        });

        returnParentButton = v.findViewById(R.id.btn_return_parent);
        returnParentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReturnParentClicked();
            }
        });
        // Applied once to the whole inflated view here, and again to contentLayout after rows are
        // added in showTransactionDetails.
        ViewInjector.inject(v);

        presenter = new ReceiptPresenter(this, getArguments());
        // State is restored before start(), so the presenter begins with any values kept from
        // onSaveInstanceState.
        presenter.restoreState(savedInstanceState);

        presenter.start();
    }

    /**
     * Rows are appended to contentLayout in a fixed order: card, amount, merchant, payment id,
     * distributor mobile, reference number, score, date. Each row except the date is skipped when
     * its value is empty. The layout is not cleared first, so each call adds to the rows already
     * there.
     */
    @Override
    public void showTransactionDetails(TransactionResult result) {
        if (result == null) {
            return;
        }
        transactionResult = result;
        // The result is stored before the status is drawn, because showTransactionStatus and
        // showReturnButtonText read the field rather than a parameter.
        showTransactionStatus();
        TransactionStyle trxStyle = new StyleFactory().create(BaseUtils.getThemeType(getConfig()));
        @ColorInt final int primaryColor = ContextCompat.getColor(getContext(), trxStyle.getColorScheme().getPrimaryColorRes());

        CardInfo cardInfo = result.getCardInfo();
        if (cardInfo != null) {
            String cardNo = cardInfo.getCardNo();
            int cardType = cardInfo.getCardType();

            InfoRowView row = new InfoRowView(getContext(), getString(R.string.asanpardakht_card_no), cardNo, cardType);
            contentLayout.addView(row);
        }

        String amount = result.getAmount();
        if (!StringUtils.isEmpty(amount)) {
            SpannableBuilder amountBuilder = new SpannableBuilder();
            // The formatted amount is drawn in the theme's primary colour at 1.1 times the normal
            // text size.
            amountBuilder.appendStyled(AmountFormatter.format(getActivity(), amount), new ForegroundColorSpan(primaryColor), new RelativeSizeSpan(1.1f));
            InfoRowView row = new InfoRowView(getContext(), getString(R.string.asanpardakht_amount), amountBuilder);
            contentLayout.addView(row);
        }

        String merchantName = result.getMerchantName();
        String merchantCode = result.getMerchantCode();
        if (!StringUtils.isEmpty(merchantName)) {
            SpannableBuilder merchantBuilder = new SpannableBuilder();
            merchantBuilder.append(merchantName);
            // The merchant code is added only when a merchant name exists. It follows a tab at 0.7
            // times the size, so a name with an empty code shows just the name.
            if (!StringUtils.isEmpty(result.getMerchantCode())) {
                merchantBuilder.appendStyled("\t" + getString(R.string.asanpardakht_param_merchant_code, merchantCode), new RelativeSizeSpan(0.7f));
            }
            InfoRowView row = new InfoRowView(getContext(), getString(R.string.asanpardakht_merchant), merchantBuilder);
            contentLayout.addView(row);
        }

        String transactionID = result.getPaymentId();
        if (!StringUtils.isEmpty(transactionID)) {
            InfoRowView row = new InfoRowView(getContext(), getString(R.string.asanpardakht_payment_id), transactionID);
            contentLayout.addView(row);
        }

        String serviceTelephone = result.getDistributorMobile();
        if (!StringUtils.isEmpty(serviceTelephone)) {
            InfoRowView row = new InfoRowView(getContext(), getString(R.string.asanpardakht_distributer_mobile), serviceTelephone);
            contentLayout.addView(row);
        }

        String refCode = result.getReferenceNo();
        if (!StringUtils.isEmpty(refCode)) {
            InfoRowView row = new InfoRowView(getContext(), getString(R.string.asanpardakht_reference_no), refCode);
            contentLayout.addView(row);
        }

        int score = result.getScore();
        // A score of zero or below is treated as absent and gets no row.
        if (score > 0) {
            InfoRowView row = new InfoRowView(getContext(), getString(R.string.asanpardakht_score), String.valueOf(score));
            contentLayout.addView(row);
        }

        // The date shown is the time this method runs, not a value from the result, and is
        // formatted for the configured language.
        String dateInSolarFormat = DateFormatter2.format(new Date(), SettingsProvider.getInstance(getContext()).getLanguage());

        InfoRowView row = new InfoRowView(getContext(), getString(R.string.asanpardakht_date), dateInSolarFormat);
        contentLayout.addView(row);

        // The separator and description are shown or hidden together, so the line never appears
        // without text under it.
        if (!StringUtils.isEmpty(result.getDescription())) {
            separatorLine.setVisibility(View.VISIBLE);
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(result.getDescription());
        } else {
            separatorLine.setVisibility(View.GONE);
            descriptionView.setVisibility(View.GONE);
        }

        ViewInjector.inject(contentLayout);
    }


    /**
     * The layout resource comes from the same theme-based style used for colours, so each theme
     * can inflate its own receipt layout.
     */
    @Override
    protected int getLayoutId() {
        return new StyleFactory().create(BaseUtils.getThemeType(getConfig())).getReceiptLayout();
    }

    public ReceiptContract.Presenter getPresenter() {
        return presenter;
    }

    /**
     * Only request code 1, which requestStoragePermission uses, is handled. An empty grantResults
     * array, as when the request is interrupted, is treated as a denial and shows the message
     * dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1) {
            return;
        }

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveScreenshot();
        } else {
            MessageDialog.show(getContext(), getString(R.string.asanpardakht_deny_permission));
        }
    }

    /**
     * The presenter writes its state before the super call, and initViews reads it back through
     * restoreState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        presenter.saveState(outState);
        super.onSaveInstanceState(outState);
    }
}
