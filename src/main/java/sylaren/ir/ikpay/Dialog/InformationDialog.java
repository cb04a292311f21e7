/*
 * Builds a dialog with no title that cannot be cancelled. Its only way out for the user is the OK
 * button, which dismisses it and then calls the listener if one is set.
 */
package sylaren.ir.ikpay.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import sylaren.ir.ikpay.R;

/**
 * A message with one button. Pressing it closes the dialog and tells the listener.
 */
public class InformationDialog extends Dialog {

    public interface InformationDialogListener {
        void userSelectedAValue();
    }

    /**
     * Read when the button is clicked. If it is still null, the press only closes the dialog.
     */
    private InformationDialogListener informationDialogListener;

    public InformationDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ikpay_information_dialog);
        // Back and outside taps do nothing, so the user can close the dialog only with the button.
        setCancelable(false);
        ((TextView) findViewById(R.id.ikpay_dialog_message)).setText(message);
        findViewById(R.id.ikpay_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (informationDialogListener != null)
                    informationDialogListener.userSelectedAValue();
            }
        });
    }

    public void setInformationDialogListener(InformationDialogListener informationDialogListener) {
        this.informationDialogListener = informationDialogListener;
    }
}
