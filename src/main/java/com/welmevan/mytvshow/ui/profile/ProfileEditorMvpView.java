/*
 * Callbacks the profile presenter drives: show the user, show provinces with their names at
 * matching indexes, and close the screen.
 */
package com.welmevan.mytvshow.ui.profile;

import com.welmevan.mytvshow.data.network.model.response.UserResponse;
import com.welmevan.mytvshow.ui.base.MvpView;

import java.util.List;

public interface ProfileEditorMvpView extends MvpView {

    void showUser(UserResponse.User user);

    void showProvinces(List<ProvinceModel> provinces,List<String> provinceNames);

    void finish();
}
