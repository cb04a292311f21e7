/*
 * Shows an editable profile form. onCreate binds the views, injects its dependencies, attaches the
 * presenter and asks it to fetch the profile. The presenter then calls showUser with the user and
 * showProvinces with the province list, and these can come in either order. The province and city
 * spinners are filled from that list. A "province;city" location is selected once both have
 * arrived, and pendingLocation carries it over when the user comes first. A picked image is shrunk
 * to about 1.2 million pixels and kept as Base64 JPEG in avatarBase64; Save hands the form
 * widgets, the held user and avatarBase64 to the presenter.
 */
package com.welmevan.mytvshow.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewCompat;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.welmevan.mytvshow.data.network.model.response.UserResponse;
import com.welmevan.mytvshow.ui.base.BaseActivity;
import com.welmevan.mytvshow.ui.custom.RoundedImageView;
import com.welmevan.mytvshow.ui.custom.tedbottompicker.TedBottomPicker;
import com.welmevan.mytvshow.ui.main.rating.RateUsDialog;
import com.welmevan.mytvshow.utils.AnimationUtils;
import com.welmevan.mytvshow.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import sylaren.ir.ikpay.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements ProfileEditorMvpView, so the presenter can push the profile and provinces to this
 * screen and close it through finish.
 */
public class ProfileEditorActivity extends BaseActivity implements ProfileEditorMvpView {

    private static int MODE_GALLERY = 1;
    private static int MODE_CAMERA = 2;

    @Inject
    ProfileEditorMvpPresenter<ProfileEditorMvpView> presenter;
    @Inject
    Handler handler;

    RadioGroup genderGroup;
    EditText firstNameInput;
    EditText lastNameInput;
    EditText phoneInput;
    EditText nationalCodeInput;
    EditText emailInput;
    EditText addressInput;
    EditText locationInput;
    TextView titleText;
    TextView subtitleText;
    TextView ageText;
    TextView followersCountText;
    TextView followingCountText;
    TextView watchedCountText;
    RoundedImageView avatarImage;
    RelativeLayout rootLayout;
    ImageView closeButton;
    ImageView saveButton;
    Spinner provinceSpinner;
    Spinner citySpinner;
    View firstFieldView;
    View lastFieldView;

    private AppBarLayout appBarLayout;
    /**
     * Set by showUser from the latest profile shown; saveProfile writes the form values into this
     * object and sends it.
     */
    private UserResponse.User user;
    /**
     * provinceNames and provinces share indexes: spinner position i names provinces.get(i), which
     * showCities relies on when it looks up cities.
     */
    private List<String> provinceNames;
    /**
     * Names of the cities now in citySpinner, replaced on each showCities fill; null until the
     * first fill, which showUser and showProvinces test before selecting a location.
     */
    private List<String> cityNames;
    private List<ProvinceModel> provinces;
    /**
     * Index of the province whose cities fill citySpinner, -1 before the first fill.
     */
    private int cityProvinceIndex = -1;
    private int phoneLength = 11;
    private int pendingIndex = 0;
    /**
     * Location of the loaded profile, kept until showProvinces has filled the name lists.
     */
    private String pendingLocation;
    /**
     * Base64 JPEG sent on save: taken from the loaded profile in showUser, and replaced by
     * processSelectedImage when an image is picked.
     */
    String avatarBase64 = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile_edit);
        // Must come before the handler and presenter are used below, because both fields stay null
        // until injection.
        getActivityComponent().inject(this);
        // The presenter hides the loading indicator when a local or network profile result
        // arrives.
        showLoading();

        rootLayout = findViewById(R.id.rootLayout);
        firstNameInput = findViewById(R.id.firstNameInput);
        lastNameInput = findViewById(R.id.lastNameInput);
        locationInput = findViewById(R.id.locationInput);
        phoneInput = findViewById(R.id.phoneInput);
        nationalCodeInput = findViewById(R.id.nationalCodeInput);
        emailInput = findViewById(R.id.email);
        titleText = findViewById(R.id.titleText);
        subtitleText = findViewById(R.id.subtitleText);
        ageText = findViewById(R.id.ageText);
        avatarImage = findViewById(R.id.image);
        addressInput = findViewById(R.id.addressInput);
        provinceSpinner = findViewById(R.id.provinceSpinner);
        citySpinner = findViewById(R.id.citySpinner);
        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(v -> finish());
        followersCountText = findViewById(R.id.followersCountText);
        followingCountText = findViewById(R.id.followingCountText);
        watchedCountText = findViewById(R.id.watchedCountText);
        appBarLayout = findViewById(R.id.appBarLayout);
        genderGroup = findViewById(R.id.genderGroup);
        firstFieldView = findViewById(R.id.firstFieldView);
        lastFieldView = findViewById(R.id.lastFieldView);
        // The lambda reads saveButton only when clicked, and by then the next line has set it, so
        // this button repeats the save action.
        findViewById(R.id.helpButton).setOnClickListener(v -> saveButton.performClick());
        saveButton = findViewById(R.id.saveButton);
        // The presenter reads the widgets when the click happens, so the saved values are whatever
        // the form holds at that moment.
        saveButton.setOnClickListener(v -> presenter.saveProfile(user, genderGroup, firstNameInput, lastNameInput, avatarBase64, provinceSpinner, citySpinner, nationalCodeInput, emailInput, addressInput, phoneInput, locationInput));

        // Each field starts its slide-in 100 ms after the one before it, from 0 ms up to 600 ms.
        fadeInAfterDelay(firstNameInput, 0);
        fadeInAfterDelay(lastNameInput, 100);
        fadeInAfterDelay(phoneInput, 200);
        fadeInAfterDelay(emailInput, 300);
        fadeInAfterDelay(addressInput, 400);
        fadeInAfterDelay(locationInput, 500);
        fadeInAfterDelay(lastFieldView, 600);

        findViewById(R.id.openTutorialBtn).setOnClickListener(v -> {
            RateUsDialog rateDialog = RateUsDialog.newInstance(com.welmevan.mytvshow.data.db.model.Enum.PaymentModalType.CREDIT, "مبلغ دلخواه خود را وارد نمایید.", " افزایش اعتبار", null);
            rateDialog.showRateDialog(getSupportFragmentManager());
        });
        // Tapping the avatar opens the image picker, and the picked image ends up in
        // processSelectedImage.
        avatarImage.setOnClickListener(this::loadImagefromGallery);
        scaleAvatarOnCollapse();
        // Attaching also makes the presenter load provinces, so showProvinces may run before or
        // after showUser.
        presenter.attachView(this);
        // The user can arrive through showUser twice: once from local storage if that comes first,
        // and once from the network.
        presenter.fetchProfile();
    }

    /**
     * Hides the view at once, so it is not seen before its slide-in starts after delayMillis.
     */
    private void fadeInAfterDelay(View v, int delayMillis) {
        v.setVisibility(View.INVISIBLE);
        handler.postDelayed(() -> AnimationUtils.slideInFromLeft(v, 500), delayMillis);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detaching, presenter callbacks that check isViewAttached leave the view alone.
        presenter.detachView();
    }

    /**
     * Scales the avatar with the app bar. verticalOffset is 0 when the bar is fully expanded and
     * grows more negative as it collapses. With a minimum height of 100 px, maxScroll is 200: an
     * offset of -100 gives a scale of 0.5, and -150 gives 0.25. That is under the 0.30 floor, so
     * the avatar is scaled to 0 and disappears rather than shrinking further.
     */
    private void scaleAvatarOnCollapse() {
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int maxScroll = ViewCompat.getMinimumHeight(collapsingToolbarLayout) * 2;
            float percentage = (float) (verticalOffset + maxScroll) / maxScroll;
            avatarImage.setScaleX(percentage >= 0.30 ? percentage : 0);
            avatarImage.setScaleY(percentage >= 0.30 ? percentage : 0);
        });
    }

    @Override
    public void showUser(UserResponse.User model) {
        // Any exception stops filling the form at that point and is only printed.
        try {
            // this.user, not model, is the object saveProfile later fills and sends.
            this.user = new UserResponse.User(model);
            firstNameInput.setText(model.getFirstName());
            lastNameInput.setText(model.getLastName());

            locationInput.setText(model.getLocation());
            // Only a location that contains a semicolon is split into province and city; any other
            // value stays only in locationInput.
            if (model.getLocation() != null && model.getLocation().contains(";")) {
                if (cityNames != null && provinceNames != null) {
                    String[] splitted = AppUtils.splitOnSemicolon(model.getLocation());
                    // The loop does not stop at a match, so with duplicate names the last matching
                    // province is selected; with no match the selection stays as it was.
                    for (int i = 0; i < provinceNames.size(); i++) {
                        String city = provinceNames.get(i);
                        if (city.equals(splitted[0])) {
                            provinceSpinner.setSelection(i);
                        }
                    }
                    // Index 1 is the part after the semicolon; selectCity refills the city list
                    // for the chosen province before it looks for this name.
                    selectCity(splitted[1]);
                } else {
                    // the lists are not loaded yet, showProvinces selects the location once they are
                    pendingLocation = model.getLocation();
                }
            }
            phoneInput.setText(String.valueOf(model.getPhone()));
            nationalCodeInput.setText(model.getNationalCode());
            emailInput.setText(model.getEmail());
            titleText.setText(model.getUsername());
            subtitleText.setText(model.getNationalCode());
            ageText.setText(model.getCredit() + "تومان");
            addressInput.setText(model.getAddress());
            // The first gender literal checks the group's first radio button and the second
            // literal checks the second; any other value leaves the group unchanged.
            if ("مرد".equals(model.getGender())) {
                ((RadioButton) genderGroup.getChildAt(0)).setChecked(true);
            } else if ("زن".equals(model.getGender())) {
                ((RadioButton) genderGroup.getChildAt(1)).setChecked(true);
            }
            // Keeping the loaded avatar means a save without a new image sends the existing one
            // back.
            avatarBase64 = this.user.getAvatar();
            // The avatar arrives as Base64 text; Glide loads the decoded bytes and shows the
            // default avatar drawable until they are ready.
            byte[] decodedString = Base64.decode(model.getAvatar(), Base64.DEFAULT);
            Glide.with(getApplicationContext())
                    .load(decodedString)
                    .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.ic_avatar))
                    .into(avatarImage);

            AnimationUtils.animateNumberText(followersCountText, model.getFollowersCount().longValue(), "");
            AnimationUtils.animateNumberText(followingCountText, model.getFollowingCount().longValue(), "");
            AnimationUtils.animateNumberText(watchedCountText, model.getWatchedCount().longValue(), "");
            // Expanding the bar sends an offset of 0 to the listener, which brings the avatar back
            // to full size.
            appBarLayout.setExpanded(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Matches cityName against the refreshed cityNames. As with provinces, the last match wins,
     * and no match leaves the city spinner on its current item.
     */
    private void selectCity(String cityName) {
        // The city list must belong to the province just selected in showUser.
        showCities(provinceSpinner.getSelectedItemPosition());
        for (int i = 0; i < cityNames.size(); i++) {
            String city = cityNames.get(i);
            if (city.equals(cityName)) {
                citySpinner.setSelection(i);
            }
        }
    }

    @Override
    public void showProvinces(List<ProvinceModel> provinces, List<String> provinceNames) {
        // The lists are stored first so that showCities and the pending-location step below can
        // index them.
        this.provinceNames = provinceNames;
        this.provinces = provinces;
        // The city list starts with the first province because a new province adapter starts at
        // position 0. An empty province list leaves cityNames null, which also blocks the
        // pending-location step.
        if (!provinces.isEmpty()) {
            showCities(0);
        }

        ArrayAdapter<String> adapter = new
                ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line,
                provinceNames.toArray(new String[provinceNames.size()]));
        provinceSpinner.setAdapter(adapter);
        // Later selections refill the city list. showCities ignores a repeat of the current
        // province, so the callback that follows a setSelection in code does not reset the chosen
        // city.
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showCities(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Applies a location that showUser received before the lists existed; pendingLocation is
        // cleared first so the location is applied only once.
        if (pendingLocation != null && cityNames != null) {
            String[] splitted = AppUtils.splitOnSemicolon(pendingLocation);
            pendingLocation = null;
            for (int i = 0; i < provinceNames.size(); i++) {
                if (provinceNames.get(i).equals(splitted[0])) {
                    provinceSpinner.setSelection(i);
                }
            }
            selectCity(splitted[1]);
        }


    }

    /**
     * Fills citySpinner with the cities of the province at position, unless they are shown already.
     */
    private void showCities(int position) {
        // Rejects positions outside provinces, such as -1 from a spinner with no selection, and
        // rejects the province already shown so the current city choice survives repeat calls.
        if (position < 0 || position >= provinces.size() || position == cityProvinceIndex) {
            return;
        }
        // Recorded before filling, so a later call for this province returns early.
        cityProvinceIndex = position;
        List<String> names = new ArrayList<>();
        List<CityModel> cities = provinces.get(position).cities;
        // A province with null cities gets an empty list, so cityNames is never null after a fill.
        if (cities != null) {
            for (CityModel city : cities) {
                names.add(city.name);
            }
        }
        cityNames = names;
        // Setting a new adapter resets the city spinner's selection.
        citySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, names));
    }

    /**
     * Opens the TedBottomPicker, whose callback passes the chosen Uri to processSelectedImage. If
     * building or showing it throws, the system image picker starts with request code 2123, which
     * onActivityResult sends to the same method.
     */
    public void loadImagefromGallery(View view) {
        try {
            new TedBottomPicker.Builder(this)
                    .b("تایید")
                    .e(650)
                    .d(40)
                    .a("انتخاب تصویر")
                    .a(lUri -> {
                        processSelectedImage(lUri);
                    })
                    .a().a(getSupportFragmentManager());
        } catch (Exception e) {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK);
            galleryIntent.setType("image/*");
            startActivityForResult(galleryIntent, 2123);
        }


    }

    /**
     * Decodes the image at uri to about desiredBitmapSize pixels, keeping its aspect ratio, then
     * stores it as Base64 JPEG and shows it. A failure before encoding is logged and leaves
     * avatarBase64 unchanged.
     */
    private void processSelectedImage(Uri uri) {
        try {
            int desiredBitmapSize = 1_200_000; // 1.2M
            String logTag = "ProfileEditorActivity";

            InputStream input = getContentResolver().openInputStream(uri); // take uri as parameter
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions into options, without loading the pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(input, null, options);
            input.close();

            // calculate scale size to decode bitmap
            int scale = 1;
            // Finds the smallest whole scale at which the pixel count divided by scale squared is
            // at most 1.2 million. For a 4000 by 3000 image (12M pixels) this gives 12M, then 3M,
            // then 1.33M at scale 3, then 0.75M at scale 4, where the loop stops.
            while ((options.outWidth * options.outHeight * (1 / Math.pow(scale, 2))) > desiredBitmapSize) {
                scale++;
            }
            Log.d(logTag, "scale = " + scale + ", orig-width: " + options.outWidth + ",orig-height: " + options.outHeight);

            Bitmap resultBitmap = null;
            // The first stream was used up by the bounds pass and closed, so the image is opened
            // again for the real decode.
            InputStream in = getContentResolver().openInputStream(uri);
            if (scale > 1) {
                // In the example this steps back from 4 to 3, and the resize below then makes the
                // exact fit.
                scale--;
                // scale to max possible inSampleSize that still yields an image larger than target
                options = new BitmapFactory.Options();
                options.inSampleSize = scale;
                resultBitmap = BitmapFactory.decodeStream(in, null, options); // to 1st scale operation

                // resize to desired dimensions
                int height = resultBitmap.getHeight();
                int width = resultBitmap.getWidth();
                Log.d(logTag, "1th scale operation dimenions - width: " + width + ",height: " + height);

                // Solves x times y = desiredBitmapSize with x/y equal to the decoded aspect ratio.
                // For a 4:3 image, y = sqrt(1,200,000 / 1.333) ≈ 948.7 and x ≈ 1264.9, truncated
                // to 1264 by 948.
                double y = Math.sqrt(desiredBitmapSize
                        / (((double) width) / height));
                double x = (y / height) * width;

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(resultBitmap, (int) x,
                        (int) y, true);
                // The intermediate bitmap is released as soon as the scaled copy exists, to free
                // its pixel memory.
                resultBitmap.recycle();
                resultBitmap = scaledBitmap;

                System.gc();


            } else {
                // At scale 1 the image already fits the pixel budget, so it is decoded at full
                // size.
                resultBitmap = BitmapFactory.decodeStream(in);
            }
            in.close();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The same JPEG bytes are encoded for saving and also passed to Glide for display.
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] b = baos.toByteArray();
            avatarBase64 = Base64.encodeToString(b, Base64.DEFAULT);

            Glide.with(this)
                    .load(b)
                    .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.ic_avatar))
                    .into(avatarImage);

            Log.d(logTag, "bitmap size - width: " + resultBitmap.getWidth() + ", height: " +
                    resultBitmap.getHeight());
        } catch (IOException e) {
            Log.e("ProfileEditorActivity", e.getMessage(), e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request codes 9132, 1243 and 123 refresh the profile when the result is OK and has data, and
     * otherwise show a fixed message. Code 2123, from the fallback picker in loadImagefromGallery,
     * passes the picked Uri to processSelectedImage on OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9132 || requestCode == 1243 || requestCode == 123) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                presenter.fetchProfile();
            } else {
                showMessageText("پرداخت لغو شد");
            }
        }
        if (requestCode == 2123 && resultCode == Activity.RESULT_OK) {
            processSelectedImage(data.getData());

        }
    }
}
