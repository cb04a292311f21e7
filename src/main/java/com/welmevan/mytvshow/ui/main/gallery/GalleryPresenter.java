/*
 * Fetches the gallery from the API on the IO scheduler, drops image entries, and passes the rest
 * to the attached view on the UI scheduler. On failure, the view shows a generic error message
 * instead.
 */
package com.welmevan.mytvshow.ui.main.gallery;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.network.model.response.GalleryResponse;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class GalleryPresenter<V extends GalleryMvpView> extends BasePresenter<V> implements GalleryMvpPresenter<V> {


    public GalleryPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, AppEncryptionHelper appEncryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, appEncryptionHelper);
    }

    @Override
    public void loadGalleries() {
        // The subscription joins the shared CompositeDisposable, so clearing that container
        // cancels a pending request.
        getCompositeDisposable().add(getDataManager().getApiHelper()
                .getGallery()
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(galleryResponse -> {
                    // Results can arrive after the view detaches, so both callbacks check
                    // attachment before touching it.
                    if (!isViewAttached())
                        return;
                    List<GalleryResponse.Gallery> galleryResponseList = new ArrayList<>();
                    for (GalleryResponse.Gallery gallery : galleryResponse.galleryFiles) {
                        // Keeps every entry whose type is not "image"; for types image, video,
                        // image, the view gets one entry.
                        if(!gallery.type.equals("image"))
                            galleryResponseList.add(gallery);
                    }
                    getView().showGalleries(galleryResponseList);
                }, throwable -> {
                    if (!isViewAttached())
                        return;
                    getView().showMessage(R.string.something_was_wrong);
                }));
    }
}
