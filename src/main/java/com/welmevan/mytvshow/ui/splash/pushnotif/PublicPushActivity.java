/*
 * Shows one push notification as a full screen and turns its type into a single action button.
 * Title, message, badge and type come first from the launching intent, then showNotification
 * replaces them with stored notification 1 from NotifRepository, when one exists. Dagger fills the
 * repository and presenter before the presenter is attached, and the presenter is detached in
 * onDestroy. Most branches delete record 1 once it is shown, while a promotion only updates its
 * seen time. The screen ends through finish with a result code that depends on the path taken, and
 * analytics events are logged along the way.
 */
package com.welmevan.mytvshow.ui.splash.pushnotif;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.androidnetworking.widget.ANImageView;
import com.welmevan.mytvshow.data.db.model.Enum.PaymentModalType;
import com.welmevan.mytvshow.data.db.model.NotifRepository;
import com.welmevan.mytvshow.data.db.model.PushNotification;
import com.welmevan.mytvshow.data.network.model.response.PackageResponse;
import com.welmevan.mytvshow.ui.base.BaseActivity;
import com.welmevan.mytvshow.ui.main.rating.RateUsDialog;
import com.welmevan.mytvshow.utils.CommonUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ramotion.R;

import java.util.Date;

import javax.inject.Inject;

public class PublicPushActivity extends BaseActivity implements PublicPushMvpView {

    @Inject NotifRepository notifRepository;
    @Inject
    PublicPushMvpPresenter<PublicPushMvpView> presenter;

    private TextView titleView;

    private Button actionButton;

    private ANImageView imageView;

    private TextView messageView;

    /**
     * Latest record read from the repository. Click listeners read it only when tapped, so a later
     * read in onBackPressed can replace it first.
     */
    private PushNotification notification;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_public_push);
        // Injection has to come before presenter.attachView, or attachView would run on a null
        // presenter field.
        getActivityComponent().inject(this);
        presenter.attachView(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Detaching lets presenter callbacks that check isViewAttached skip a destroyed view.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        titleView = findViewById(R.id.title);
        actionButton = findViewById(R.id.btn_action);
        imageView = findViewById(R.id.image);
        messageView = findViewById(R.id.message_view);

        // The intent must carry extras, since getExtras is dereferenced directly; a missing key
        // just yields null.
        String message = (String) getIntent().getExtras().get("message");
        String title = (String) getIntent().getExtras().get("title");
        String badge = (String) getIntent().getExtras().get("badge");
        String pushType = (String) getIntent().getExtras().get("pushType");

        // These intent values stay visible only until a stored record, if any, overwrites them in
        // showNotification.
        titleView.setText(title);
        messageView.setText(message);

        // The default image shows while a badge URL loads and whenever no badge is given.
        imageView.setDefaultImageResId(R.drawable.normal_logo_rect);
        if (badge != null)
            imageView.setImageUrl(badge);

        showNotification();

        Bundle bundle = new Bundle();
        // Item name joins the intent title and type, e.g. title "Sale" and type "link" give
        // "Sale--->link"; the type comes from the intent, not from the stored record.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME
                , title + "--->" + pushType);

        logEvent("push_opend", bundle);
    }

    @SuppressLint("CheckResult")
    private void showNotification() {

        // Asks for record 1 and uses only the first element of the emitted list; an empty list
        // leaves the intent text in place and the button without a listener.
        notifRepository.getNotif(1).subscribe(pushNotifications -> {

            if (pushNotifications.size() > 0 && pushNotifications.get(0) != null ) {
                notification = pushNotifications.get(0);
                titleView.setText(notification.getTitle());
                messageView.setText(notification.getMessage());
                // Each branch sets the image, button text and listener; every branch except
                // promotion also deletes record 1.
                switch (notification.getPushType()) {
                    case "promotion":
                        int price = 0;
                        try {
                            // Price text that is not a plain integer leaves price at 0, e.g.
                            // "25000" gives 25000 but "25,000" gives 0.
                            price = Integer.parseInt(notification.getPrice());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // The package is built only from notification fields and handed to the
                        // dialog below.
                        final PackageResponse.Package pack = new PackageResponse.Package();
                        pack.title = "promotion";
                        pack.type = notification.getPackageTitle();
                        pack.onetimePrice = price;
                        pack.promotionText = notification.getOffPercentage();
                        imageView.setImageUrl(notification.getBadge());


                        // Promotion keeps record 1 stored and stamps when it was seen instead of
                        // deleting it.
                        notification.setLatestSeen(new Date());
                        notifRepository.updateNotif(notification).subscribe();

                        actionButton.setText("ادامه");
                        actionButton.setOnClickListener(v -> {

                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, pack.title);
                            bundle.putString(FirebaseAnalytics.Param.PRICE,
                                    String.valueOf(pack
                                            .onetimePrice));
                            logEvent("push_opend_android", bundle);

                            // The dialog gets the package itself and a price line built from
                            // formatNumber of onetimePrice.
                            RateUsDialog.newInstance(PaymentModalType.PROMOTION_PACKAGE,
                                    " مبلغ بسته: " + CommonUtils.formatNumber(pack.onetimePrice) + " تومان ",
                                    "خرید بسته هیجان انگیز",
                                    pack).showRateDialog(getSupportFragmentManager());

                        });
                        break;
                    case "promotionPublic":


                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.START_DATE, new Date().toString());
                            // The campaign id is appended to the event name, e.g. id "7" logs
                            // "notification_opened_android-_-7"; a logging failure is caught so
                            // the button is still set up.
                            logEvent("notification_opened_android-_-" + notification.getCampaignId(), bundle);

                        }catch (Exception e){e.printStackTrace();}

                        imageView.setImageResource(R.drawable.normal_logo_rect);
                        actionButton.setText("ادامه");
                        actionButton.setOnClickListener(v -> {

                            try {
                                Bundle bundle = new Bundle();
                                bundle.putString(FirebaseAnalytics.Param.START_DATE, new Date().toString());
                                logEvent("notification_view_packages_android-_-" + notification.getCampaignId(), bundle);

                            }catch (Exception e){e.printStackTrace();}

                            // Hands result code 1 back to a caller that started this screen for a
                            // result.
                            setResult(1);
                            finish();
                        });

                        notifRepository.deleteNotifById(1).subscribe(() -> {
                        });

                        break;
                    case "link":
                        imageView.setImageResource(R.drawable.normal_logo_rect);
                        actionButton.setText("مشاهده لینک");
                        actionButton.setOnClickListener(v -> {
                            // The stored link is parsed only when tapped, and the system chooses
                            // the app that views it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getLink()));
                            startActivity(intent);
                        });

                        notifRepository.deleteNotifById(1).subscribe(() -> {
                        });
                        break;
                    case "inApp":

                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.START_DATE, new Date().toString());
                            logEvent("notification_inApp_opened_android-_-" + notification.getCampaignId(), bundle);

                        }catch (Exception e){e.printStackTrace();}

                        imageView.setImageResource(R.drawable.normal_logo_rect);
                        actionButton.setText("عضویت");
                        actionButton.setOnClickListener(v -> {
                            try {
                                Bundle bundle = new Bundle();
                                bundle.putString(FirebaseAnalytics.Param.START_DATE, new Date().toString());
                                logEvent("notification_inApp_clicked_android-_-" + notification.getCampaignId(), bundle);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The server call goes through the presenter; on success it calls
                            // onPushCompleted, which closes this screen.
                            presenter.submitCampaign(notification.getCampaignId());
                        });

                        notifRepository.deleteNotifById(1).subscribe(() -> {
                        });
                        break;
                    default:
                        imageView.setImageResource(R.drawable.normal_logo_rect);
                        // No button text is set here, so the text from the layout remains.
                        actionButton.setOnClickListener(v -> finish());
                        notifRepository.deleteNotifById(1).subscribe(() -> {
                        });
                        break;
                }
            }
        });

    }

    /**
     * Result -1, which is RESULT_OK, and finish run only after the delete completes.
     */
    public void finishWithOk() {
        notifRepository.deleteNotifById(1).subscribe(() -> {
            setResult(-1);
            finish();
        });
    }

    @Override
    public void onPushCompleted() {
        // Reached after the presenter reports a successful campaign submission.
        setResult(42123);
        finish();
    }



    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these three request codes are handled; any other code gets just the super call.
        if (requestCode == 9132 || requestCode == 1243 || requestCode == 123) {
            if (resultCode == RESULT_OK && data != null) {
                // With RESULT_OK and non-null data, record 1 is deleted and the screen finishes
                // once the delete completes; any other result, or null data, shows a message
                // instead.
                notifRepository.deleteNotifById(1).subscribe(this::finish);
            }else{
                showMessageText("پرداخت لغو شد");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first and ends the screen; the read below then logs a close event only if
        // record 1 is still stored, as after a promotion.
        super.onBackPressed();

        try {
            notifRepository.getNotif(1).subscribe(pushNotifications -> {
                try {
                    if (pushNotifications.size() > 0 && pushNotifications.get(0) != null ) {
                        notification = pushNotifications.get(0);
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.START_DATE, new Date().toString());
                        logEvent("notification_closed_android-_-" + notification.getCampaignId(), bundle);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }catch (Exception e){e.printStackTrace();}

    }
}
