/*
 * View contract for the gallery screen; it receives the filtered list of gallery entries to
 * display.
 */
package com.welmevan.mytvshow.ui.main.gallery;

import com.welmevan.mytvshow.data.network.model.response.GalleryResponse;
import com.welmevan.mytvshow.ui.base.MvpView;

import java.util.List;

public interface GalleryMvpView extends MvpView {
    void showGalleries(List<GalleryResponse.Gallery> galleryResponseList);
}
