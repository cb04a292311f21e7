/*
 * View holder for one membership card inside a festival page. The constructor finds the text,
 * image and action views. It also makes the card's first child publish the holder itself on RxBus
 * when tapped, and the presenter picks it up from there. bind fills the views from a membership
 * and loads its badge with Glide. recycle clears the image and the membership, and the adapter
 * sets campaign right after binding.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival.main.inner;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmevan.mytvshow.data.network.model.response.CampaignResponse;
import com.welmevan.mytvshow.utils.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import sylaren.ir.ikpay.R;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class InnerItem extends com.ramotion.garlandview.inner.InnerItem {

    /**
     * The first child of the root view; the constructor's cast throws ClassCastException if the
     * root is not a ViewGroup.
     */
    private final View clickableView;

    public final ImageView imageView;

    public final View imageContainer;

    public final TextView titleText;

    public final TextView priceText;

    public final TextView subtitleText;

    public final TextView descriptionText;

    TextView lotteryCodeText;

    public final View actionView;

    /**
     * Null before bind and after recycle; onInnerItemClicked checks for that.
     */
    private CampaignResponse.JoinedCampaign.Membership membership;

    public CampaignResponse.JoinedCampaign.Campaign campaign;

    /**
     * bind cancels any earlier timer.
     */
    public CountDownTimer countDownTimer;

    public InnerItem(View itemView) {
        super(itemView);

        // Clicks are listened for on this child.
        clickableView = ((ViewGroup) itemView).getChildAt(0);

        lotteryCodeText = itemView.findViewById(R.id.lotteryCodeText);
        priceText = itemView.findViewById(R.id.priceText);
        titleText = itemView.findViewById(R.id.titleText);
        subtitleText = itemView.findViewById(R.id.degreeOfSatisfactionText);
        imageView = itemView.findViewById(R.id.imageView);
        imageContainer = itemView.findViewById(R.id.imageContainer);
        descriptionText = itemView.findViewById(R.id.descriptionText);
        actionView = itemView.findViewById(R.id.actionButton);

        // Clicks are published on the bus and handled by the presenter
        clickableView.setOnClickListener(v -> RxBus.getInstance().send(InnerItem.this));
    }

    @Override
    protected View y() {
        // Hands the clickable child to the base class.
        return clickableView;
    }

    public CampaignResponse.JoinedCampaign.Membership getMembership() {
        return membership;
    }

    public void recycle() {
        // Clearing the Glide request stops a pending badge load from landing in a reused view.
        Glide.with(imageView).clear(imageView);

        membership = null;
    }

    void bind(CampaignResponse.JoinedCampaign.Membership membership) {
        this.membership = membership;

        if (countDownTimer != null)
            countDownTimer.cancel();

        // Built by string concatenation, so a null lotteryCode or price shows as the text "null".
        lotteryCodeText.setText("تعداد کد قرعه کشی: " + membership.lotteryCode);
        priceText.setText("قیمت: " + membership.price + " تومان ");

        titleText.setText(this.membership.steps);
        subtitleText.setText(this.membership.score);

        // Shows the cup placeholder until the badge loads, then crops the badge to a circle.
        Glide.with(itemView.getContext()).load(membership.badge)
                .apply(new RequestOptions().placeholder(R.drawable.ic_cup))
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                .into(imageView);

        descriptionText.setText(this.membership.statusTitle);
        // The color is set again on every bind, so a reused view never keeps a different color.
        descriptionText.setTextColor(ContextCompat.getColor(descriptionText.getContext(), R.color.colorPrimaryDark));
    }

}
