/*
 * View contract for the transaction screen; it adds no methods to MvpView.
 */
package com.welmevan.mytvshow.ui.transaction;

import com.welmevan.mytvshow.ui.base.MvpView;

public interface TransactionMvpView extends MvpView {
}
