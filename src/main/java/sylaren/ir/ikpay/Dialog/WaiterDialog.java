package sylaren.ir.ikpay.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import sylaren.ir.ikpay.R;

/**
 * A dialog with a progress circle and a message, shown while a service call runs. The user cannot
 * dismiss it; the screen that showed it hides it.
 */
public class WaiterDialog extends Dialog {

    public WaiterDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ikpay_waiter_dialog);
        setCancelable(false);
        ((TextView) findViewById(R.id.ikpay_dialog_message)).setText(message);
    }
}
