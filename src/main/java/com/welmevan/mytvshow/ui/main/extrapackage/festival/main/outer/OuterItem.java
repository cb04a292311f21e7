/*
 * Holds one campaign card: a header with banner, title, score and status, plus an inner scrolling
 * list of the campaign's memberships. bind fills the views from a JoinedCampaign and stores its
 * Campaign, which the button and support listeners read at click time. clear empties the inner
 * list when the holder is recycled. As the inner list scrolls, the position of its first row
 * drives fades, scales and the details container height. Clicks are published on RxBus: the
 * details button sends the Campaign and the join button sends the holder itself.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival.main.outer;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.welmevan.mytvshow.data.network.model.response.CampaignResponse;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.inner.InnerAdapter;
import com.welmevan.mytvshow.utils.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ramotion.R;
import com.ramotion.garlandview.header.HeaderDecorator;
import com.ramotion.garlandview.header.HeaderItem;
import com.ramotion.garlandview.inner.InnerLayoutManager;
import com.ramotion.garlandview.inner.InnerRecyclerView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OuterItem extends HeaderItem {


    private final View headerView;
    private final View headerAlphaView;
    private final List<View> fadingViews = new ArrayList<>(2);
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView nameText;
    private final TextView scoreText;
    private final ImageView logoImage;
    private final TextView priceText;
    private final View detailsContainer;
    private final TextView descriptionText;
    private final int headerPadding;
    private final int expandedHeight;
    private final int horizontalMargin;
    private final int verticalMargin;
    private final View overlayView;
    Button detailsButton;
    Button joinButton;
    public  final ImageView bannerImage;
    public CampaignResponse.JoinedCampaign.Campaign campaign ;
    public  String imageUrl ;
    private final InnerRecyclerView innerList;
    TextView codeCountText ;
    private final RelativeLayout controlsLayout;
    private boolean isScrolling;

    public OuterItem(final Context context, View root, RecyclerView.RecycledViewPool viewPool) {
        super(root);



         // These pixel sizes are read once here and reused on every scroll frame in
         // updateAnimations.
         headerPadding = root.getContext().getResources().getDimensionPixelSize(R.dimen.festival_header_padding);
         expandedHeight = root.getContext().getResources().getDimensionPixelSize(R.dimen.festival_item_expanded_height);
         horizontalMargin = root.getContext().getResources().getDimensionPixelSize(R.dimen.festival_item_horizontal_margin);
         verticalMargin = root.getContext().getResources().getDimensionPixelSize(R.dimen.festival_item_vertical_margin);
        detailsButton = root.findViewById(R.id.details_button);
        detailsButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the campaign field at click time, so it sends whatever bind stored
                        // last, or null if bind has not run yet.
                        RxBus.getInstance().send(campaign);
                    }
                }
        );

        joinButton = root.findViewById(R.id.join_button);
        joinButton.setOnClickListener(v ->{
            // Sends the holder rather than the campaign, so the receiver gets the public campaign,
            // imageUrl and bannerImage fields together.
            RxBus.getInstance().send(OuterItem.this);

        } );

        headerView = root.findViewById(R.id.header);
        headerAlphaView = root.findViewById(R.id.header_alpha);

        codeCountText = root.findViewById(R.id.code_count);
        titleText = root.findViewById(R.id.title_text);
        subtitleText = root.findViewById(R.id.subtitle_text);
        nameText = root.findViewById(R.id.name_text);
        scoreText = root.findViewById(R.id.score_text);
        bannerImage = root.findViewById(R.id.image);
        logoImage = root.findViewById(R.id.logo);
        priceText = root.findViewById(R.id.price_text);
        controlsLayout = root.findViewById(R.id.controls);
        detailsContainer = root.findViewById(R.id.details_container);
        descriptionText = root.findViewById(R.id.description_text);
        overlayView = root.findViewById(R.id.overlay);

        // Only the parent of nameText is added, so it is the one view that updateAnimations scales
        // and fades as a group.
        fadingViews.add((View) nameText.getParent());

        innerList = root.findViewById(R.id.recycler_view);
        // Sharing the pool lets inner rows created for one card be reused by another card's inner
        // list.
        innerList.setRecycledViewPool(viewPool);
        innerList.setAdapter(new InnerAdapter());

        innerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any non-idle state, dragging or settling, counts as scrolling; y() returns this
                // flag.
                isScrolling = (newState != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateAnimations(recyclerView, dx, dy);
            }
        });

        innerList.addItemDecoration(new HeaderDecorator(
                root.getContext().getResources().getDimensionPixelSize(R.dimen.festival_header_decorator_height),
                root.getContext().getResources().getDimensionPixelSize(R.dimen.festival_header_decorator_offset)));

        View support = root.findViewById(R.id.support_group);
        support.setOnClickListener(v -> {


            // Shows the campaign title and description in a warning dialog and falls back to a
            // fixed text when description is null; touching outside the dialog and pressing back
            // do not close it.
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    .a(campaign.info.title)
                    .d("باشه")
                    .b(campaign.info.description==null ? "همیشه برنده شو" : campaign.info.description)
                    .a(false);
                sweetAlertDialog.setCanceledOnTouchOutside(false);
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.show();
        });

    }

    @Override
    public boolean y() {
        return isScrolling;
    }

    public InnerRecyclerView getInnerList() {
        return innerList;
    }

    @NonNull
    @Override
    public View A() {
        return headerView;
    }

    @NonNull
    @Override
    public View B() {
        return headerAlphaView;
    }

    @Override
    public ViewGroup D() {
        return getInnerList();
    }

    void bind(CampaignResponse.JoinedCampaign campaign ) {
        Context context = this.itemView.getContext();


        this.campaign =campaign.campaign ;
        this.imageUrl = this.campaign.info.badge ;

        // A fresh InnerLayoutManager is set on every bind, replacing the one left from the
        // previous campaign.
        innerList.setLayoutManager( new InnerLayoutManager());
        ((InnerAdapter)innerList.getAdapter()).setCampaign(this.campaign);
        ((InnerAdapter)innerList.getAdapter()).addMemberships(campaign.memberships);
        // Shows a label followed by totalLotteryCode exactly as it comes in the response.
        codeCountText.setText("تعداد کد قرعه کشی: "+this.campaign.info.totalLotteryCode);

        // The badge URL is loaded into the banner with radius 10 rounded corners on the top edge
        // only.
        Glide.with(context)
                .load(imageUrl)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.TOP)))
        .into(bannerImage);
        String title  = this.campaign.info.title ;
        SpannableString stringSpan = new SpannableString("");

        titleText.setText(title);
        subtitleText.setText((title));

        nameText.setText((this.campaign.info.description));

        int sumScore = 0 ;
        int totalScore = 0 ;
        // Each membership score is a numeric string; a non-numeric one makes parseInt throw out of
        // bind.
        for(CampaignResponse.JoinedCampaign.Membership m1 : campaign.memberships){
            sumScore +=Integer.parseInt(m1.score) ;
        }
        // The maximum score is questions × points per question × memberships, with a null count or
        // null points read as 0. For example, 10 questions, 5 points and 2 memberships give 100,
        // so the label shows sumScore out of 100.
        totalScore = Integer.parseInt(this.campaign.packageItem.questionsCount == null ? "0" : this.campaign.packageItem.questionsCount ) *
                Integer.parseInt(this.campaign.info.scorePoints == null ? "0" : this.campaign.info.scorePoints )*
                campaign.memberships.size();


        scoreText.setText("امتیاز کسب شده: "+ sumScore+" از "+totalScore);


        priceText.setTextColor( Color.parseColor("#43A047"));
        descriptionText.setText(this.campaign.info.statusDescription);
        priceText.setText((this.campaign.info.statusDescription));

        // Status "0" hides the status text and shows the details button, and shows the join button
        // only when hasExchange is set. Any other status shows the text and controls and hides
        // both buttons. status must be non-null here.
        if(this.campaign.info.status.equals("0")){
            priceText.setVisibility(View.GONE);
            joinButton.setVisibility(this.campaign.info.hasExchange ? View.VISIBLE : View.GONE);
            detailsButton.setVisibility(View.VISIBLE);
        }
        else{
            priceText.setVisibility(View.VISIBLE);
            controlsLayout.setVisibility(View.VISIBLE);
            joinButton.setVisibility(View.GONE);
            detailsButton.setVisibility(View.GONE);

        }


    }

    void clear() {
        if (logoImage != null) {
            Glide.with(logoImage).clear(logoImage);


        }
        // Empties the InnerAdapter's memberships so the next bind starts from an empty list.
        if(innerList!=null){
            ((InnerAdapter)innerList.getAdapter()).clearMemberships();

        }
    }

    /**
     * Returns how far the first row has moved down as a share of its height; for example, a top of
     * 150 with a height of 200 gives 0.75. If the first visible child is not adapter position 0,
     * the result is 0. If its top is above the list, the result is also 0.
     */
    private float getScrollFraction(@NonNull RecyclerView recyclerView) {
        final View headerView = recyclerView.getChildAt(0);
        final int position = recyclerView.getChildAdapterPosition(headerView);

        if (position != 0) {
            return 0f;
        }

        final int height = headerView.getHeight();
        final float top = headerView.getY();

        return Math.max(0f, top) / height;
    }

    private void updateAnimations(@NonNull RecyclerView recyclerView, int dx, int dy) {
        final float fraction = getScrollFraction(recyclerView);

        // Each value ramps linearly from 0 to 1 over its own band of fraction: overlay over
        // 0.75–1.1, details over 0.75–1, subtitle over 0.4–0.75 and image over about 0.6–0.7. With
        // a fraction of 0.9 they come to about 0.43, 0.6, 1 and 1.
        final float overlayAlpha = Math.max(0f, Math.min(1.1f, fraction) - 0.75f) / 0.35f;
        final float detailsAlpha = Math.max(0f, Math.min(1f, fraction) - 0.75f) / 0.25f;
        final float subtitleAlpha = Math.max(0f, Math.min(0.75f, fraction) - 0.4f) / 0.35f;
        final float imageScale = Math.max(0f, Math.min(0.7f, fraction) - 0.59999996f) / 0.1f;

        // Setting the pivot at the top makes the overlay grow downward as it scales in.
        ViewCompat.setPivotY(overlayView, 0);
        ViewCompat.setScaleY(overlayView, overlayAlpha);
        ViewCompat.setAlpha(overlayView, overlayAlpha);

        // Setting the pivot at the bottom makes the description shrink toward its bottom edge
        // while the title fades in and the subtitle fades out.
        ViewCompat.setPivotY(descriptionText, descriptionText.getHeight());
        ViewCompat.setScaleY(descriptionText, 1f - subtitleAlpha);
        ViewCompat.setAlpha(descriptionText, 1f - subtitleAlpha);

        ViewCompat.setAlpha(titleText, subtitleAlpha);
        ViewCompat.setAlpha(subtitleText, 1f - subtitleAlpha);

        for (View v : fadingViews) {
            ViewCompat.setScaleX(v, detailsAlpha);
            ViewCompat.setScaleY(v, detailsAlpha);
            ViewCompat.setAlpha(v, detailsAlpha);
        }

        final ViewGroup.LayoutParams layoutParams = detailsContainer.getLayoutParams();
        // The height runs from expandedHeight - headerPadding when imageScale is 0 up to
        // expandedHeight when imageScale is 1.
        layoutParams.height = expandedHeight - (int) (headerPadding * (1f - imageScale));
        detailsContainer.setLayoutParams(layoutParams);
    }
}
