/*
 * Operations the extra screen asks of its presenter: an invite code, the preferences, and a
 * purchase by key.
 */
package com.welmevan.mytvshow.ui.main.extrapackage;

import com.welmevan.mytvshow.ui.base.MvpPresenter;

public interface ExtraMvpPresenter<V extends ExtraMvpView> extends MvpPresenter<V> {
    void requestInviteCode(String prefix);
    void loadPreferences();
    void purchasePackage(String packageName);
}
