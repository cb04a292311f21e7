/*
 * Callbacks through which the presenter hands over preferences, opens a URL in another app, or
 * shares text.
 */
package com.welmevan.mytvshow.ui.main.extrapackage;

import com.welmevan.mytvshow.data.network.model.response.PreferenceResponse;
import com.welmevan.mytvshow.ui.base.MvpView;

import java.util.List;

public interface ExtraMvpView extends MvpView {
    void showPreferences(List<PreferenceResponse.Preference> preferences);
    void openUrl(String url);
    void shareText(String text);
}
