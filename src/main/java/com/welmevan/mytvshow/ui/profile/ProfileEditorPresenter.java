/*
 * Loads, shows and saves the user profile for a ProfileEditorMvpView. fetchProfile starts a local
 * repository read and a network fetch at the same time, both observed on the UI scheduler.
 * currentUser holds the first profile shown and is replaced by the network result, which is also
 * written back locally. saveProfile copies the form into the given user and stops if its hashCode
 * equals currentUser's; otherwise confirmAndUpdate asks for confirmation before sending the
 * update. Attaching a view also starts loading provinces, and the result goes to showProvinces.
 */
package com.welmevan.mytvshow.ui.profile;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.db.model.User;
import com.welmevan.mytvshow.data.network.model.response.UserResponse;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.utils.AppUtils;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import sylaren.ir.ikpay.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProfileEditorPresenter<V extends ProfileEditorMvpView> extends BasePresenter<V>
        implements ProfileEditorMvpPresenter<V> {

    /**
     * The last profile shown from either source; saveProfile compares the edited user against it,
     * so fetchProfile must have set it before a save.
     */
    private UserResponse.User currentUser;

    @Inject
    public ProfileEditorPresenter(DataManager dataManager,
                                  SchedulerProvider schedulerProvider,
                                  CompositeDisposable compositeDisposable,
                                  AppEncryptionHelper encryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, encryptionHelper);
    }

    @Override
    public void fetchProfile() {
        // The local and network requests run in parallel, so their results can arrive in either
        // order; every subscription is added to the composite disposable.
        getCompositeDisposable().add(getDataManager().getUserRepository().getUser()
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(user -> {
                    getView().hideLoading();
                    // With no stored user, the form stays empty until the network result arrives.
                    // A network result that came first is not overwritten by the older local copy.
                    if (user != null && currentUser == null) {
                        currentUser = user.toResponseUserModel();
                        getView().showUser(currentUser);
                    }
                }, e -> e.printStackTrace()));
        getCompositeDisposable().add(getDataManager().getApiHelper()
                .fetchUser(true)
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                    // A result that arrives after the view detached is dropped, and so is the
                    // local write below.
                    if (!isViewAttached()) {
                        return;
                    }
                    this.currentUser = response.getUser();
                    // Copies the network user field by field into the local User entity so it can
                    // be stored.
                    User dbUser = new User(
                            currentUser.getId(),
                            currentUser.getUsername(),
                            currentUser.getMobileNumber(),
                            currentUser.getFirstName(),
                            currentUser.getLastName(),
                            currentUser.getGender(),
                            currentUser.getEmail(),
                            currentUser.getNationalCode(),
                            currentUser.getBirthDate(),
                            currentUser.getAvatar(),
                            currentUser.getJobTitle(),
                            currentUser.getLocation(),
                            currentUser.getFollowingCount(),
                            currentUser.getFollowersCount(),
                            currentUser.getWatchedCount(),
                            currentUser.getPoints(),
                            currentUser.getPhone(),
                            currentUser.getCredit(),
                            currentUser.getAddress());
                    getView().hideLoading();
                    // The local write runs on the io scheduler and its completion is ignored; the
                    // form is filled from the network object without waiting for it.
                    getCompositeDisposable().add(getDataManager().getUserRepository().updateUser(dbUser)
                            .subscribeOn(getSchedulerProvider().ioScheduler())
                            .observeOn(getSchedulerProvider().uiScheduler())
                            .subscribe(() -> {

                            }));
                    // Shown even if the local copy was already displayed, so the network data is
                    // what ends up on screen.
                    getView().showUser(response.getUser());

                }, e -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // Only a network failure reaches the user; a failed local read is just
                    // printed.
                    getView().showMessage(R.string.msg_connection_lost);
                }));
    }

    /**
     * Shows a confirmation dialog. The callback passed last dismisses it, shows loading and sends
     * user to the server.
     */
    public void confirmAndUpdate(UserResponse.User user) {
        getView().getAlertDialog()
                .a(3)
                .a("توجه")
                .c(true)
                .d(false)
                .b("صحت اطلاعات فوق را تأیید می کنم و عواقب ناشی از عدم صحت آن ها را می پذیرم.")
                .d("بلی")
                .c("خیر")
                .a(SweetAlertDialog::dismiss)
                .b(d -> {
                    d.dismiss();
                    getView().showLoading();
                    getCompositeDisposable().add(getDataManager().getApiHelper()
                            .updateUserProfile(user)
                            .subscribeOn(getSchedulerProvider().ioScheduler())
                            .observeOn(getSchedulerProvider().uiScheduler())
                            .subscribe(response -> {
                                // The returned user is saved locally before the screen reacts,
                                // whether or not the response reports success. After that the view
                                // finishes on success or shows the server's message.
                                getCompositeDisposable().add(getDataManager().saveUser(response.getUser())
                                        .subscribe(() -> {
                                            if (isViewAttached()) {
                                                getView().hideLoading();
                                                if (response.isSuccess()) {
                                                    getView().finish();
                                                } else {
                                                    getView().showToast(response.getMessage());
                                                }
                                            }
                                        }, e -> {
                                            if (isViewAttached()) {
                                                getView().hideLoading();
                                                getView().showMessageText(e.getMessage());
                                            }
                                        }));
                            }, e -> {
                                if (!isViewAttached()) {
                                    return;
                                }
                                getView().hideLoading();
                                // The retry action opens the confirmation dialog again for the
                                // same user instead of sending it straight away.
                                getView().showMessageTextAction(e.getMessage(), v -> {
                                    confirmAndUpdate(user);
                                });
                            }));
                }).show();
    }

    @Override
    public void saveProfile(UserResponse.User user, RadioGroup genderGroup, EditText firstNameInput, EditText lastNameInput, String avatarBase64, Spinner provinceSpinner, Spinner citySpinner, EditText nationalCodeInput, EditText emailInput, EditText addressInput, EditText phoneInput, EditText locationInput) {
        // getCheckedRadioButtonId is -1 when no button is checked, and the lookup then gives null,
        // which the gender line turns into an empty string.
        RadioButton selectedRadioButton = genderGroup.findViewById(genderGroup.getCheckedRadioButtonId());
        user.setFirstName(firstNameInput.getText().toString());
        user.setLastName(lastNameInput.getText().toString());
        user.setAvatar(avatarBase64);
        user.setGender(null == selectedRadioButton ? "" : selectedRadioButton.getText().toString());
        user.setLocation(locationInput.getText().toString());
        user.setNationalCode(nationalCodeInput.getText().toString());
        user.setEmail(emailInput.getText().toString());
        user.setAddress(addressInput.getText().toString());
        try {
            // Digits pass through toEnglishDigits before parsing. An empty or non-numeric field
            // throws NumberFormatException, which is printed, and the user keeps its previous
            // phone.
            user.setPhone(Long.parseLong(AppUtils.toEnglishDigits(phoneInput.getText().toString())));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Equal hashCode values are taken to mean nothing changed, so no request is sent and a
        // fixed message is shown.
        if (user.hashCode() == currentUser.hashCode()) {
            getView().showMessageText("تغییری برای ذخیره پیدا نشد");
            return;
        }

        confirmAndUpdate(user);
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // Every attach starts a new province request, so the view gets showProvinces after
        // attaching whenever that request succeeds.
        loadProvinces();
    }

    private void loadProvinces() {
        getCompositeDisposable().add(getDataManager().getApiHelper().getParentProvinces()
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(provinceResponseModel -> {
                    // Names are built in the same order as provinces, so index i in both lists
                    // refers to the same province, which the view's spinner positions rely on.
                    List<String> provinceNames = new ArrayList<>();
                    for (int i = 0; i < provinceResponseModel.provinces.size(); i++) {
                        provinceNames.add(provinceResponseModel.provinces.get(i).provinceName);
                    }
                    getView().showProvinces(provinceResponseModel.provinces, provinceNames);
                }, e -> {
                    // A failed province request is only printed, and showProvinces is not called.
                    e.printStackTrace();
                }));
    }

}
