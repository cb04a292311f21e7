package sylaren.ir.ikpay.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import sylaren.ir.ikpay.R;

/**
 * A few lines on what the SDK's screens do, with a close button.
 */
public class AboutDialog extends Dialog {

    public AboutDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ikpay_about_dialog);
        findViewById(R.id.ikpay_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
