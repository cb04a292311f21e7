/*
 * Broadcast receiver that shows a short toast with the intent's verify_code and verify_description
 * extras joined by a newline. A missing extra shows up as the text null.
 */
package com.welmevan.mytvshow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class UVerifyResponseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getStringExtra("UVerifyResponse");
        Toast.makeText(context,
                intent.getStringExtra("verify_code")+"\n"+intent.getStringExtra("verify_description"),Toast.LENGTH_SHORT).show();
    }
}
