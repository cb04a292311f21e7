package com.welmevan.mytvshow.extra;

import android.content.Intent;

import com.welmevan.mytvshow.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The extras screen: its cards come from the stand-in's preferences; the invite card shares a code. */
public class ExtrasTest extends ExtraScreens {

    @Test
    public void extrasShowsItsCardsFromTheStandIn() {
        openExtras();
        // The request log is turned to text and searched, so this passes if any recorded request
        // contains the preferences path, whatever the order or count.
        assertTrue(backend.requests().toString().contains("account/preferences"));
        showCard(R.id.viewPager, "خرید بسته\u200cی تشویقی");
        assertNotNull(host.find("خرید بسته\u200cی تشویقی"));
        showCard(R.id.viewPager, "دعوت از دوستان");
        // the share preference's score (20) is the card's subtitle
        assertNotNull(host.find("20 سوال رایگان"));
    }

    @Test
    public void inviteCardSharesTheStandInsCodeThroughAChooser() {
        openExtras();
        clickCard(R.id.viewPager, "دعوت از دوستان", R.id.btnAction);
        host.waitUntil(() -> !host.outsideIntents().isEmpty(), WAIT);

        List<Intent> outside = host.outsideIntents();
        // The last outside intent is taken as the one from this tap, since earlier steps may have
        // sent others.
        Intent chooser = outside.get(outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("ارسال کد دعوت", String.valueOf(chooser.getCharSequenceExtra(Intent.EXTRA_TITLE)));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(backend.getBaseUrl() + "invite/"));
    }
}
