/*
 * Supplies ExtraModel score cards to a pager: RecycledPagerAdapter asks for holders through
 * createViewHolder and fills them through bindViewHolder. Each card shows a title, a value and a
 * looping Lottie animation. A click on the action button of the first card goes to the registered
 * Callback.
 */
package com.welmevan.mytvshow.ui.main.score;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.welmevan.mytvshow.ui.base.BaseViewHolder;
import com.welmevan.mytvshow.ui.custom.RecycledPagerAdapter;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraModel;
import com.ramotion.R;

import java.util.ArrayList;
import java.util.List;

public class ScoreAdapter extends RecycledPagerAdapter {

    /**
     * This list is held by reference, so addItems appends to the caller's own list and getCount
     * reads its size.
     */
    private ArrayList<ExtraModel> models;

    /**
     * Receives action-button clicks. It may stay null, and then clicks are ignored.
     */
    private Callback callback;

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup container) {
        return inflateViewHolder(container);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createViewHolder returns the BaseViewHolder made by
        // inflateViewHolder.
        bindItem((BaseViewHolder) holder, position);
    }

    public ScoreAdapter(ArrayList<ExtraModel> models) {
        this.models = models;
    }

    public interface Callback {
        void onItemSelected(ExtraModel ep);
    }

    public BaseViewHolder inflateViewHolder(ViewGroup parent) {
        // Inflates item_score with attachToRoot false, which leaves attaching the view to the
        // pager.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.welmevan.mytvshow.R.layout.item_score, parent, false));
    }

    public void bindItem(BaseViewHolder holder, int position) {
        holder.bind(position);
        // Tags each bound page by its position, for example Score_View_3 for position 3.
        holder.itemView.setTag("Score_View_" + position);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void addItems(List<ExtraModel> episodes) {
        models.addAll(episodes);
        // Appended items show only after this notification makes the pager query getCount again.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero pages, so no size call is made on null.
        return models != null && models.size() > 0 ? models.size() : 0;
    }

    public class ViewHolder extends BaseViewHolder {


        LottieAnimationView animationView;

        TextView titleView;

        Button actionButton;

        TextView valueView;

        public ViewHolder(View view) {
            super(view);
            animationView = view.findViewById(com.welmevan.mytvshow.R.id.lottie_anim);
            valueView = view.findViewById(com.welmevan.mytvshow.R.id.texvalue);
            // Unlike the other views, the title id comes from the imported com.ramotion R class.
            titleView = view.findViewById(R.id.title);
            actionButton = view.findViewById(com.welmevan.mytvshow.R.id.action_button);
        }

        @Override
        public void onBind() {

        }

        @Override
        public void bind(final int position) {
            super.bind(position);

            final ExtraModel model = models.get(position);
            titleView.setText(model.title);
            animationView.setAnimation(model.animation);
            animationView.loop(true);
            animationView.playAnimation();
            valueView.setText(model.value);
            // only the first card offers the action button
            if (position == 0) {
                actionButton.setVisibility(View.VISIBLE);
            } else {
                actionButton.setVisibility(View.INVISIBLE);
            }

            // A fresh listener on every bind makes a recycled holder report the model of its
            // current position.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onItemSelected(model);
                    }

                }
            });

        }

    }
}
