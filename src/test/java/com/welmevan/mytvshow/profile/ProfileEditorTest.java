/*
 * Logs in, edits the profile through its form and checks that the values come back from the
 * backend when the profile is opened again. openProfile records how many profile requests the
 * backend has seen before it opens the drawer entry. Its wait therefore holds only after a new
 * fetch, and only once the form's last field is shown. The test also picks a province and waits
 * for the city spinner to be refilled for that province.
 */
package com.welmevan.mytvshow.profile;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.login.LoginScreens;
import com.welmevan.mytvshow.ui.main.MainBarandeActivity;
import com.welmevan.mytvshow.ui.profile.ProfileEditorActivity;

import org.junit.Test;

public class ProfileEditorTest extends LoginScreens {

    /** Opens the profile from the drawer and waits for the stand-in's copy to be shown. */
    private ProfileEditorActivity openProfile() {
        // Counted before opening, so an earlier fetch cannot satisfy the wait below.
        long fetched = profileFetches();
        openDrawerEntry("پروفایل");
        ProfileEditorActivity profile = host.waitFor(ProfileEditorActivity.class, WAIT);
        host.waitUntil(() -> profileFetches() > fetched && host.find("firstNameInput") != null
                && profile.findViewById(R.id.lastFieldView).isShown(), WAIT);
        // The extra 300 ms lets the fetched values settle in the fields before the caller reads or
        // types over them.
        host.run(300);
        return profile;
    }

    private long profileFetches() {
        return backend.requests().stream().filter(r -> r.contains("account/auth/user/profile")).count();
    }

    private String field(ProfileEditorActivity profile, int id) {
        return ((EditText) profile.findViewById(id)).getText().toString();
    }

    @Test
    public void editedProfileIsStoredAndShownAgainAndProvincesFillTheCities() {
        logIn();
        ProfileEditorActivity profile = openProfile();
        // The phone field holds the logged-in PHONE once the fetched profile has been bound to the
        // form.
        host.waitUntil(() -> PHONE.equals(field(profile, R.id.phoneInput)), WAIT);

        Spinner provinces = profile.findViewById(R.id.provinceSpinner);
        Spinner cities = profile.findViewById(R.id.citySpinner);
        host.waitUntil(() -> provinces.getAdapter() != null && provinces.getAdapter().getCount() == 3, WAIT);
        // Selecting the second of three provinces refills the cities with two entries, the second
        // being the city checked by name.
        provinces.setSelection(1);
        host.waitUntil(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 2
                && "کاشان".equals(cities.getAdapter().getItem(1)), WAIT);

        host.type("firstNameInput", "مریم");
        host.type("lastNameInput", "احمدی");
        host.click("saveButton");
        host.click("بلی");
        host.waitFor(MainBarandeActivity.class, WAIT);

        // Reopening waits for a fresh fetch, so the names asserted below come from the backend and
        // not from the form that was just edited.
        ProfileEditorActivity reopened = openProfile();
        assertEquals("مریم", field(reopened, R.id.firstNameInput));
        assertEquals("احمدی", field(reopened, R.id.lastNameInput));
    }
}
