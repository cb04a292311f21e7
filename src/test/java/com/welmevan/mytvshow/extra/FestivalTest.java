package com.welmevan.mytvshow.extra;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.details.DetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Festivals: the list, a festival's campaigns, joining one, a membership's details. */
public class FestivalTest extends ExtraScreens {

    /** Extras -> festival card -> the festival list. */
    private void openFestivalList() {
        openExtras();
        clickCard(R.id.viewPager, "جشنواره ها", R.id.btnAction);
        // Only the fragment is awaited, with no row, so the empty-list test can reuse this step.
        host.waitUntil(() -> fragment("FESTIVAL_FRAGMENT") != null, WAIT);
    }

    private void openFestivals() {
        openFestivalList();
        host.waitUntil(() -> host.find("جشنواره\u200cی بهار") != null, WAIT);
    }

    /** The festival list -> the first festival's campaigns. */
    private void openSpringCampaigns() {
        openFestivals();
        host.click("جشنواره\u200cی بهار");
        host.waitUntil(() -> fragment("GarlandFragment") != null && host.find("چالش دانش عمومی") != null, WAIT);
    }

    @Test
    public void festivalCardListsTheStandInsFestivals() {
        openFestivals();
        assertNotNull(host.find("جشنواره\u200cی تابستان"));
        RecyclerView list = host.top().findViewById(R.id.festival_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aFestivalOpensItsCampaigns() {
        openSpringCampaigns();
        // The request log must show the campaign index call that the tap on the festival
        // triggered.
        assertTrue(backend.requests().toString().contains("marketing/festival/campaign/index"));
        // festival 2's campaign is not among festival 1's
        assertEquals(null, host.find("چالش ادبیات"));
    }

    @Test
    public void joiningACampaignIsRecordedAndTheListReloadsWithIt() {
        openSpringCampaigns();
        // The fragment from before the join is kept so the later wait can tell a reloaded fragment
        // apart from the one already shown.
        Object shown = fragment("GarlandFragment");
        host.click("join_button");
        host.waitUntil(() -> !backend.joinsFor(PHONE).isEmpty(), WAIT);
        assertEquals("c1", backend.joinsFor(PHONE).get(0));
        // The list counts as reloaded once a different GarlandFragment instance is attached and
        // shows a membership title.
        host.waitUntil(() -> fragment("GarlandFragment") != null && fragment("GarlandFragment") != shown
                && host.find("titleText") != null, WAIT);
    }

    @Test
    public void aMembershipOpensItsDetails() {
        openSpringCampaigns();
        host.click("join_button");
        host.waitUntil(() -> host.find("titleText") != null, WAIT);
        host.click("titleText");
        DetailsActivity details = host.waitFor(DetailsActivity.class, WAIT);
        // The campaign id reaches the details screen as an intent extra under this key.
        assertEquals("c1", details.getIntent().getStringExtra("BUNDLE_campaignId"));
        assertEquals("چالش دانش عمومی", text(R.id.activity_details_congratulate_text_view));
    }

    @Test
    public void anEmptyFestivalListShowsTheEmptyState() {
        // The flag is set before opening, so the very first festival request already gets an empty
        // answer.
        backend.noFestivals = true;
        openFestivalList();
        host.waitUntil(() -> host.top().findViewById(R.id.festival_empty_view).getVisibility() == View.VISIBLE, WAIT);
        // With no festivals the recycler is hidden entirely rather than shown empty, and the empty
        // view carries the app's own text resource.
        assertEquals(View.GONE, host.top().findViewById(R.id.festival_recycler).getVisibility());
        assertNotNull(host.find(host.top().getString(R.string.festival_empty_text)));
    }
}
