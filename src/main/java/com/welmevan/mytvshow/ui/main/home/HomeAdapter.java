/*
 * Pager adapter that shows one page per ExtraModel: a title, a looping Lottie animation and an
 * action button. createViewHolder inflates a page, and bindViewHolder delegates to the holder's
 * bind. Both read the shared items list, which addItems extends before asking the pager to
 * refresh. Button taps go to an optional Callback registered through setCallback.
 */
package com.welmevan.mytvshow.ui.main.home;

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

public class HomeAdapter extends RecycledPagerAdapter<BaseViewHolder> {

    private ArrayList<ExtraModel> items;
    private Callback callback;

    /**
     * The list reference is kept as is, so addItems also grows the caller's list. It must be
     * non-null before addItems or bind runs.
     */
    public HomeAdapter(ArrayList<ExtraModel> items) {
        this.items = items;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup container) {
        return new ViewHolder(
                LayoutInflater.from(container.getContext()).inflate(com.welmevan.mytvshow.R.layout.item_home_pager, container, false));
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, so the pager shows no pages until items are added.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void addItems(ArrayList<ExtraModel> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }


    public interface Callback {

        void onItemClick(ExtraModel extraModel);

    }

    public class ViewHolder extends BaseViewHolder {

        LottieAnimationView animationView;
        TextView titleView;
        Button actionButton;

        public ViewHolder(View itemView) {
            super(itemView);
            animationView = itemView.findViewById(com.welmevan.mytvshow.R.id.lottie_view);
            // The title id comes from the imported library R class, while the other two ids come
            // from the app's own R.
            titleView = itemView.findViewById(R.id.title);
            actionButton = itemView.findViewById(com.welmevan.mytvshow.R.id.action);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            // The click listener captures this model, so a tap reports whatever the page was last
            // bound to. Rebinding replaces the listener.
            ExtraModel model = items.get(position);
            titleView.setText(model.title);
            // With a string argument Lottie loads that file from assets, for example done.json for
            // the first home entry.
            animationView.setAnimation(model.url);
            animationView.loop(true);
            animationView.playAnimation();
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no callback registered, taps are ignored.
                    if (callback != null)
                        callback.onItemClick(model);
                }
            });
        }

        @Override
        public void onBind() {

        }
    }

}
