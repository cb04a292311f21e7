/*
 * Keeps the festival rows in the list passed to its constructor and changes that same list on each
 * refresh. setFestivals clears and refills it, then redraws every row. Each bind fills the texts
 * and loads the badge with Glide. It then puts one listener on both the row and its button, which
 * passes the festival to the Callback if one is set.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.network.model.response.FestivalResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per festival: badge, title, description and end date. Tapping a row or its button passes
 * the festival to the Callback.
 */
public class FestivalAdapter extends RecyclerView.Adapter<FestivalAdapter.ViewHolder> {

    /**
     * This is the constructor's list itself, not a copy, and setFestivals changes it in place.
     */
    private final ArrayList<FestivalResponse.Festival> festivals;
    /**
     * This may stay null, and taps are then ignored.
     */
    private Callback callback;

    public FestivalAdapter(ArrayList<FestivalResponse.Festival> festivals) {
        this.festivals = festivals;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Replaces the rows with the given festivals.
     */
    public void setFestivals(List<FestivalResponse.Festival> festivals) {
        // Clearing first makes the new festivals replace the old rows rather than add to them.
        this.festivals.clear();
        this.festivals.addAll(festivals);
        // This redraws every row, not only the ones that changed.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_festival, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(festivals.get(position));
    }

    @Override
    public int getItemCount() {
        return festivals.size();
    }

    public interface Callback {
        void onFestivalSelected(FestivalResponse.Festival festival);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView badgeImage;
        final TextView titleText;
        final TextView descriptionText;
        final TextView expireText;
        final Button openButton;

        ViewHolder(View itemView) {
            super(itemView);
            badgeImage = itemView.findViewById(R.id.festival_badge);
            titleText = itemView.findViewById(R.id.festival_title);
            descriptionText = itemView.findViewById(R.id.festival_description);
            expireText = itemView.findViewById(R.id.festival_expire_time);
            openButton = itemView.findViewById(R.id.festival_open_button);
        }

        void bind(FestivalResponse.Festival festival) {
            titleText.setText(festival.title);
            descriptionText.setText(festival.description);
            // If the end date is missing, the text is left empty. Otherwise a fixed prefix goes
            // before the date exactly as it was received.
            expireText.setText(festival.expireTime == null ? "" : "تا " + festival.expireTime);
            Glide.with(itemView.getContext()).load(festival.badge).into(badgeImage);

            // callback is read when the tap happens, so a callback set after binding still gets
            // the tap.
            View.OnClickListener open = v -> {
                if (callback != null) callback.onFestivalSelected(festival);
            };
            itemView.setOnClickListener(open);
            openButton.setOnClickListener(open);
        }
    }
}
