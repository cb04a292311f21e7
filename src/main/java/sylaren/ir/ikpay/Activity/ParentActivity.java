/*
 * Base activity with shared helpers for subclasses: hiding the soft keyboard, one analytics
 * tracker built lazily and held in static fields for all instances, and one progress dialog kept
 * in Invariants.waiterDialog, so show and hide calls from any activity act on the same dialog.
 */
package sylaren.ir.ikpay.Activity;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import sylaren.ir.ikpay.Dialog.WaiterDialog;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Utility.Invariants;

public class ParentActivity extends Activity {
    private static Tracker sTracker;
    private static GoogleAnalytics sAnalytics;
    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With nothing focused there is no window token, so the keyboard is left alone.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setInstanceForTracker() {
        sAnalytics = GoogleAnalytics.a(this.getApplicationContext());
    }

    /**
     * Synchronized so racing first calls build only one tracker; setInstanceForTracker must run
     * first, since sAnalytics is only assigned there.
     */
    synchronized public Tracker getTracker() {
        if (sTracker == null) {
            sTracker = sAnalytics.a(R.xml.global_tracker);
        }
        return sTracker;
    }

    public void showWaiter(String s) {
        // A visible dialog is kept with its old message, so repeated calls never stack dialogs.
        if (Invariants.waiterDialog != null && Invariants.waiterDialog.isShowing())
            return;
        try {
            Invariants.waiterDialog = new WaiterDialog(this, s);
            Invariants.waiterDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideWaiter() {
        // Dismiss failures are swallowed.
        if (Invariants.waiterDialog != null && Invariants.waiterDialog.isShowing())
            try {
                Invariants.waiterDialog.dismiss();
            } catch (Exception e) {

            }

    }

    public void initializeUI() {

    }

    public void initializeData() {

    }

    public void loadCardList(){

    }

    public void initializeDataAndUI() {

    }
}
