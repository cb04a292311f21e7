/*
 * Pager adapter that shows one gallery entry per page: it inflates a page layout, binds the
 * entry's title and image, and forwards button taps to a registered Callback. The adapter keeps
 * the caller's list reference and grows it in place through addGalleries, so the page count
 * follows that list.
 */
package com.welmevan.mytvshow.ui.main.gallery;

import com.welmevan.mytvshow.di.module.ApplicationModule;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.androidnetworking.widget.ANImageView;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.network.model.response.GalleryResponse.Gallery;
import com.welmevan.mytvshow.ui.base.BaseViewHolder;
import com.welmevan.mytvshow.ui.custom.RecycledPagerAdapter;

import java.util.List;

public class GalleryAdapter extends RecycledPagerAdapter<BaseViewHolder> {

    /**
     * Holds the list passed to the constructor itself, not a copy, so outside changes to that list
     * change the pages shown.
     */
    private List<Gallery> galleries;
    private Callback callback;
    private Context context;

    public GalleryAdapter(List<Gallery> galleryResponseList) {
        galleries = galleryResponseList;
    }


    @Override
    public BaseViewHolder createViewHolder(ViewGroup container) {
        context = container.getContext();
        return new ViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.layout_gallery_adapter_item, container, false));
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, int position) {
        viewHolder.bind(position);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void addGalleries(List<Gallery> galleryFiles) {
        // Appends to the backing list, then notifies the pager so it recounts pages through
        // getCount.
        galleries.addAll(galleryFiles);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of an exception.
        if (galleries != null && galleries.size() > 0)
            return galleries.size();
        return 0;
    }

    public interface Callback {
        void onGalleryClicked(Gallery gallery);
    }

    public class ViewHolder extends BaseViewHolder {
        ANImageView image;
        Button button;
        TextView title;

        public ViewHolder(View inflate) {
            super(inflate);
            image = inflate.findViewById(R.id.image);
            title = inflate.findViewById(R.id.title);
            button = inflate.findViewById(R.id.btn_show);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            // The entry is captured once at bind time, so the click listener reports the item this
            // page was bound to.
            final Gallery item = galleries.get(position);
            title.setText(item.title);
            button.setOnClickListener(view -> {
                // Taps before setCallback is called are ignored.
                if (callback != null) {
                    callback.onGalleryClicked(item);
                }
            });
            // The image URL is the base from the system property named by
            // ApplicationModule.MEDIA_URL_SETTING, or a built-in default when that property is
            // unset, followed directly by the entry's link. Nothing is inserted between them, so
            // any separator has to come from one of the two parts.
            image.setImageUrl(System.getProperty(ApplicationModule.MEDIA_URL_SETTING, "https://media.example") + item.link);
        }

        @Override
        public void onBind() {
        }

    }

}
