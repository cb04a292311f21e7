/*
 * Presenter contract for the transaction screen, adding no methods to MvpPresenter.
 */
package com.welmevan.mytvshow.ui.transaction;

import com.welmevan.mytvshow.ui.base.MvpPresenter;

public interface TrasactionMvpPresenter<V extends TransactionMvpView> extends MvpPresenter<V> {
}
