/*
 * Builds a dialog with no title from its layout, sets the message and wires both buttons in the
 * constructor. The listener can be set at any time before a press, because it is read only when a
 * button is clicked.
 */
package sylaren.ir.ikpay.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import sylaren.ir.ikpay.R;

/**
 * A question with yes and no buttons. Either closes the dialog and tells the listener which one
 * was pressed.
 */
public class AskDialog extends Dialog {

    public interface AskDialogListener {
        void positiveAnswer();

        void negativeAnswer();
    }

    /**
     * Null until it is set, and a press then only closes the dialog.
     */
    private AskDialogListener askDialogListener;

    public AskDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This dialog stays cancelable, so back or an outside tap closes it without calling either
        // listener method.
        setContentView(R.layout.ikpay_ask_dialog);
        ((TextView) findViewById(R.id.ikpay_dialog_message)).setText(message);
        findViewById(R.id.ikpay_dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (askDialogListener != null)
                    askDialogListener.positiveAnswer();
            }
        });
        findViewById(R.id.ikpay_dialog_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (askDialogListener != null)
                    askDialogListener.negativeAnswer();
            }
        });
    }

    public void setAskDialogListener(AskDialogListener askDialogListener) {
        this.askDialogListener = askDialogListener;
    }
}
