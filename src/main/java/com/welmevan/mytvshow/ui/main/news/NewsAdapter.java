/*
 * Feeds a list of news items into a recycled pager. The pager base class asks createViewHolder for
 * a page, which inflates the news item layout into a ViewHolder, then bindViewHolder passes the
 * position to that holder's bind. bind reads the item from the adapter's shared news list and
 * shows its title. It sets the button to hand the item to the registered Callback, and loads the
 * image from a media base URL plus the item's path. addNews appends items and refreshes the pager.
 */
package com.welmevan.mytvshow.ui.main.news;

import com.welmevan.mytvshow.di.module.ApplicationModule;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.androidnetworking.widget.ANImageView;
import com.welmevan.mytvshow.data.network.model.response.NewsResponse;
import com.welmevan.mytvshow.ui.base.BaseViewHolder;
import com.welmevan.mytvshow.ui.custom.RecycledPagerAdapter;
import com.ramotion.R;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecycledPagerAdapter {

    Context context;

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup container) {
        return createNewsViewHolder(container);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    /**
     * Receives the item whose button was tapped; the fragment registers itself through
     * setCallback.
     */
    public interface Callback {
        void onNewsClick(NewsResponse.News news);
    }

    public class ViewHolder extends BaseViewHolder {

        ANImageView image;
        TextView title;
        Button button;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.news_image);
            title = view.findViewById(R.id.title);
            button = view.findViewById(R.id.news_button);
        }

        @Override
        public void onBind() {

        }

        @Override
        public void bind(int position) {
            super.bind(position);
            // Reads the outer adapter's list, so position must be below that list's current size.
            NewsResponse.News news = NewsAdapter.this.news.get(position);
            title.setText(news.title);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no callback registered, taps on the button are ignored.
                    if (callback != null) callback.onNewsClick(news);
                }
            });

            // load news image
            image.setImageUrl(System.getProperty(ApplicationModule.MEDIA_URL_SETTING, "https://media.example") + news.mediaPath);
        }
    }

    private Callback callback;

    private ArrayList<NewsResponse.News> news;

    /**
     * The list is kept as given, not copied, so items added through addNews land in the caller's
     * list too.
     */
    public NewsAdapter(ArrayList<NewsResponse.News> news) {
        this.news = news;
    }

    public BaseViewHolder createNewsViewHolder(ViewGroup container) {
        context = container.getContext();
        return new ViewHolder(LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_news_pager, container, false));
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void addNews(List<NewsResponse.News> news) {
        this.news.addAll(news);
        // Refreshes the pager so the new items get pages, since getCount now reports the larger
        // list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages; otherwise one page per item, so 3 items give 3
        // pages.
        if (news != null && news.size() > 0) {
            return news.size();
        } else {
            return 0;
        }
    }
}
