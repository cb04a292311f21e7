package com.welmevan.mytvshow.ui.base;

/**
 * Presenter that can be attached to an MvpView.
 */
public interface MvpPresenter<V extends MvpView> {

    void attachView(V mvpView);

    /**
     * After this, async callbacks must check the view is still attached before using it.
     */
    void detachView();
}
