package sylaren.ir.ikpay.Async;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import sylaren.ir.ikpay.Activity.ParentActivity;
import sylaren.ir.ikpay.Model.Card;
import sylaren.ir.ikpay.Model.JsonResult;
import sylaren.ir.ikpay.Model.ResponseModels.GetProfileRequest;
import sylaren.ir.ikpay.Service.ArmaghaanServices.ProfileServices.GetProfileService;
import sylaren.ir.ikpay.Utility.Invariants;

/**
 * Loads the user's saved cards from the profile service into Invariants.getCardListResponse, then
 * lets the screen that started it finish its UI (ParentActivity.initializeUI, which lists them).
 * A user with no profile yet gets an empty one, so a card saved later starts it; when the call
 * fails the list stays empty and the screen still goes on.
 */
public class AsyncGetCardList extends AsyncTask<Void, Void, Void> {

    private final Context context;

    public AsyncGetCardList(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            GetProfileRequest profile = new GetProfileService(context).getProfile();
            if (profile != null && profile.getJsonResult() == null && profile.getErrorModel() == null) {
                // no profile kept for this number yet
                JsonResult empty = new JsonResult();
                empty.setCards(new ArrayList<Card>());
                profile.setJsonResult(empty);
            }
            Invariants.getCardListResponse = profile;
        } catch (Exception e) {
            e.printStackTrace();
            Invariants.getCardListResponse = null;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (context instanceof ParentActivity) {
            ParentActivity activity = (ParentActivity) context;
            if (!activity.isFinishing())
                activity.initializeUI();
        }
    }
}
