/*
 * Binds the top-rated entries to horizontal list rows. Each row shows an entry's telephone value
 * in the name field, its score, and a rank icon chosen from the row's position. The adapter keeps
 * the list reference it is given rather than copying it. Because the presenter sorts by ascending
 * rate, position 0 holds the lowest rate.
 */
package com.welmevan.mytvshow.ui.main.ranking;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.network.model.response.TopRatedResponse;

import java.util.List;

public class RankingStatsAdapter extends RecyclerView.Adapter<RankingStatsAdapter.ViewHolder>{
    private Context context;

    private List<TopRatedResponse.TopRated> rankings;

    public RankingStatsAdapter(Context context, List<TopRatedResponse.TopRated> rankings) {
        this.context = context;
        this.rankings = rankings;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item layout's root layout_ attributes are not
        // resolved against the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_ranking_stat, null, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The name slot shows the entry's telephone field.
        holder.nameView.setText(rankings.get(position).telephone);
        holder.scoreView.setText(String.valueOf(rankings.get(position).score));
        // The icon follows the position, not the rate: position 4 gets ic_rank_5, and positions 9
        // and beyond all get ic_rank_10.
        switch (position) {
            case 0:
                holder.rankImage.setImageResource(R.drawable.ic_rank_1);
                break;
            case 1:
                holder.rankImage.setImageResource(R.drawable.ic_rank_2);
                break;
            case 2:
                holder.rankImage.setImageResource(R.drawable.ic_rank_3);
                break;
            case 3:
                holder.rankImage.setImageResource(R.drawable.ic_rank_4);
                break;
            case 4:
                holder.rankImage.setImageResource(R.drawable.ic_rank_5);
                break;
            case 5:
                holder.rankImage.setImageResource(R.drawable.ic_rank_6);
                break;
            case 6:
                holder.rankImage.setImageResource(R.drawable.ic_rank_7);
                break;
            case 7:
                holder.rankImage.setImageResource(R.drawable.ic_rank_8);
                break;
            case 8:
                holder.rankImage.setImageResource(R.drawable.ic_rank_9);
                break;
            case 9:
                holder.rankImage.setImageResource(R.drawable.ic_rank_10);
                break;
            default:
                holder.rankImage.setImageResource(R.drawable.ic_rank_10);
                break;
        }
        holder.itemView.setOnClickListener(view -> {

        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return rankings.size();
    }
    /**
     * Caches the three child views, looked up once per inflated row. Its public itemView field
     * hides the base class field but is assigned the same view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView rankImage;
        public TextView nameView;
        public TextView scoreView;
        public ViewHolder(View itemView) {
            super(itemView);
            rankImage = itemView.findViewById(R.id.rank_image);
            nameView = itemView.findViewById(R.id.rank_name);
            scoreView = itemView.findViewById(R.id.rank_score);
            this.itemView = itemView;
        }
    }
}
