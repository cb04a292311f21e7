/*
 * Shows one festival membership's details. The static start method copies the membership fields
 * into intent extras and launches the screen, and onCreate reads them back to fill in the price,
 * title, badge images, description and an action button whose label and visibility depend on the
 * status string. The buy button opens the festival quiz only when status is "1" and otherwise
 * shows the status description as a toast. When the quiz returns its result code to
 * onActivityResult, that code is passed back to whatever started this screen. The presenter is
 * injected and attached in onCreate and adds no behaviour beyond its base interface.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival.details;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.network.model.response.CampaignResponse;
import com.welmevan.mytvshow.ui.base.BaseActivity;
import com.welmevan.mytvshow.ui.festivalquiz.FestivalQuizActivity;
import com.welmevan.mytvshow.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class DetailsActivity extends BaseActivity implements DetailsMvpView {
    /**
     * Request code used when this screen launches the quiz; onActivityResult acts only when this
     * code and RESULT_CODE_FESTIVAL_QUIZ both match.
     */
    private static final int REQUEST_CODE_FESTIVAL_QUIZ = 1992;
    private static final int RESULT_CODE_FESTIVAL_QUIZ = 12442;
    private String status = "";
    private String statusDescription = "";
    private String campaignId = "";
    private TextView statusText;
    private View footerView;
    private String type = "";
    private String membership = "";
    private String description = "";
    private String title = "";
    private String price;
    DetailsMvpPresenter<DetailsMvpView> presenter;



    @Override
    protected void initViews() {

    }

    private final ArrayList<DetailsData> items = new ArrayList<>();


    /**
     * The caller gets its result back under request code 14323. Every extra except the explicit
     * arguments comes from membership's fields, so membership must be non-null. On Lollipop and
     * later, container and starsImageView join a shared-element transition under the two
     * transition names from resources, so the target layout must use the same names.
     */
    public static void start(int festivalId, Activity activity, CampaignResponse.JoinedCampaign.Membership membership, String backBadgeUrl, String subtitle, View container, View starsImageView, ImageView iconImageView, String festivalTitle, final String introMusic) {
        Intent intent = new Intent(activity, DetailsActivity.class);
        intent.putExtra("BUNDLE_campaignId", membership.campaignId);
        intent.putExtra("BUNDLE_invoiceId", membership.invoiceId);
        intent.putExtra("BUNDLE_status", membership.status);
        intent.putExtra("BUNDLE_statusDescription", membership.statusDescription);
        intent.putExtra("BUNDLE_score", membership.score);
        intent.putExtra("BUNDLE_steps", membership.steps);
        intent.putExtra("BUNDLE_price", membership.price);
        intent.putExtra("BUNDLE_startTime", membership.startTime);
        intent.putExtra("BUNDLE_expireTime", membership.expireTime);
        intent.putExtra("BUNDLE_type", membership.type);
        intent.putExtra("BUNDLE_membership", membership.membershipId);
        intent.putExtra("BUNDLE_badge", membership.badge);
        intent.putExtra("BUNDLE_backBadgeUrl", backBadgeUrl);
        intent.putExtra("BUNDLE_title", festivalTitle);
        intent.putExtra("BUNDLE_chance", subtitle);
        intent.putExtra("BUNDLE_description", membership.info);
        intent.putExtra("BUNDLE_FESTIVAL_ID", festivalId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivityForResult(intent, 14323,
                    ActivityOptions.makeSceneTransitionAnimation(activity, Pair.create(container, activity.getString(R.string.transition_festival_quiz_container)), Pair.create(starsImageView, activity.getString(R.string.transition_festival_icon_image_view))).toBundle());

        } else {
            activity.startActivityForResult(intent, 14323);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the same result code on lets the caller tell a finished quiz apart from a plain
        // close.
        if (requestCode == REQUEST_CODE_FESTIVAL_QUIZ && resultCode == RESULT_CODE_FESTIVAL_QUIZ) {
            setResult(RESULT_CODE_FESTIVAL_QUIZ);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_details);
        getActivityComponent().inject(this);
        presenter.attachView(this);
        final Bundle bundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        price = getIntent().getStringExtra("BUNDLE_price");
        description = getIntent().getStringExtra("BUNDLE_description");

        title = getIntent().getStringExtra("BUNDLE_title");
        statusText = findViewById(R.id.festival_quiz_status_text_view);

        footerView = findViewById(R.id.footer);

        TextView txt_price = findViewById(R.id.activity_details_price_text_view);
        TextView txt_desc = findViewById(R.id.activity_details_congratulate_text_view);

        txt_desc.setText(getIntent().getStringExtra("BUNDLE_title"));
        // The price extra must hold a plain integer string: a null or non-numeric value makes
        // Integer.valueOf throw NumberFormatException. CommonUtils.formatNumber groups the parsed
        // number, and the result sits between the label and the currency text.
        txt_price.setText("قیمت : " + CommonUtils.formatNumber(Integer.valueOf(price)) + " تومان ");
        campaignId = getIntent().getStringExtra("BUNDLE_campaignId");
        status = getIntent().getStringExtra("BUNDLE_status");
        statusDescription = getIntent().getStringExtra("BUNDLE_statusDescription");
        membership = getIntent().getStringExtra("BUNDLE_membership");
        type = getIntent().getStringExtra("BUNDLE_type");


        Glide.with(this).load(getIntent().getStringExtra("BUNDLE_badge"))
                .apply(new RequestOptions().placeholder(R.drawable.ic_badge_placeholder))
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).into((ImageView) findViewById(R.id.activity_details_icon_badge_image_view));

        Glide.with(this).load(getIntent().getStringExtra("BUNDLE_backBadgeUrl")).into((ImageView) findViewById(R.id.background_festival));

        // This local variable hides the title field; the field still holds the festival title that
        // onDetailsClick shows.
        TextView title = findViewById(R.id.activity_details_title_text_view);

        title.setText(statusDescription);
        // The label set here is the default for any status the switch does not list; a null status
        // throws NullPointerException at the switch.
        statusText.setText("شروع مسابقه");
        switch (this.status) {
            case "1": {
                statusText.setText("شروع مسابقه");
                break;
            }
            // Status "2" hides the footer with INVISIBLE, so the footer still takes up its layout
            // space, and the label keeps its default text.
            case "2":{
                footerView.setVisibility(View.INVISIBLE);
                break;
            }
            case "3": {
                statusText.setText("شروع مسابقه");
                break;
            }
            case "0": {
                statusText.setText("فعالسازی");
                break;
            }
            case "-1": {
                statusText.setText("فعالسازی");
            }
        }

        // When description is null or empty, the body text keeps whatever the layout gives it.
        if ((description != null) && (!description.isEmpty())) {
            TextView textView = findViewById(R.id.activity_details_body_txt);
            textView.setText(description);
        }

    }

    public void onBuyClick(View view) {
        // Putting the constant first keeps a null status from throwing here. After launching the
        // quiz, this screen sets result code 21123 with its own launch intent and finishes at
        // once, so its caller receives that code.
        if("1".equals(status)) {
            startActivityForResult(FestivalQuizActivity.createIntent(this, this.campaignId, this.membership), REQUEST_CODE_FESTIVAL_QUIZ);
            setResult(21123, getIntent());
            finish();
        }else{
            Toast.makeText(this, statusDescription, Toast.LENGTH_SHORT).show();
        }
    }

    public void onCloseClick(View view) {
        super.onBackPressed();
    }

    public void onDetailsClick(View view) {
        // The dialog shows the festival title and the description, or a fixed fallback text when
        // description is null; the two cancel settings mean neither an outside touch nor the back
        // key dismisses it.
        SweetAlertDialog pDialog = new SweetAlertDialog(DetailsActivity.this, SweetAlertDialog.WARNING_TYPE);
        pDialog.a(title)
                .d("باشه")
                .b(description != null ? description : "همیشه برنده شو")
                .a(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }
}
