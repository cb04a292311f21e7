/*
 * Contract between the profile editor screen and its presenter. fetchProfile loads the user for
 * display. saveProfile receives the held user, the Base64 avatar and the form widgets themselves,
 * so the presenter copies their current values into the user when save is pressed.
 */
package com.welmevan.mytvshow.ui.profile;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.welmevan.mytvshow.data.network.model.response.UserResponse;
import com.welmevan.mytvshow.ui.base.MvpPresenter;

public interface ProfileEditorMvpPresenter<V extends ProfileEditorMvpView> extends MvpPresenter<V> {

    void fetchProfile();

    void saveProfile(UserResponse.User user,
                     RadioGroup genderGroup,
                     EditText firstNameInput,
                     EditText lastNameInput,
                     String avatarBase64,
                     Spinner provinceSpinner,
                     Spinner citySpinner,
                     EditText nationalCodeInput,
                     EditText emailInput,
                     EditText addressInput,
                     EditText phoneInput,
                     EditText locationInput);
}
