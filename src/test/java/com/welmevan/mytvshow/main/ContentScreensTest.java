package com.welmevan.mytvshow.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.ui.main.gallery.player.VideoPlayerActivity;
import com.welmevan.mytvshow.ui.main.news.newsdetail.NewsDetailActivity;
import com.welmevan.mytvshow.ui.main.ranking.RankingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** News, gallery and ranking, filled from the stand-in's lists. */
public class ContentScreensTest extends MainScreens {

    @Test
    public void newsListsTheStandInsItemsAndAnItemOpensItsDetail() {
        logIn();
        openDrawerEntry("اخبار");
        host.waitUntil(() -> host.find("آغاز فصل جدید مسابقه") != null, WAIT);
        assertEquals(2, ((android.support.v4.view.ViewPager) host.top().findViewById(R.id.news_view_pager)).getAdapter().getCount());
        // The pager is moved first so that the second item's button is on screen to be tapped.
        host.page("news_view_pager", 2);
        clickButtonOf("برندگان هفته\u200cی گذشته", R.id.news_button);
        NewsDetailActivity detail = host.waitFor(NewsDetailActivity.class, WAIT);
        // the toolbar's title, then the item's own
        assertNotNull(host.find("اخبار"));
        assertNotNull(host.find("برندگان هفته\u200cی گذشته"));
        assertEquals("نام برندگان قرعه\u200cکشی هفته\u200cی گذشته اعلام شد.", text(R.id.description));
        assertEquals("/static/news-2.png", detail.getIntent().getStringExtra("news_image_url_key"));
    }

    @Test
    public void galleryListsTheVideosAndAnItemOpensThePlayerWithItsAddress() {
        logIn();
        openHomeCard("ویدئوهای برنامه");
        host.waitUntil(() -> host.find("btn_show") != null, WAIT);
        // the stand-in's image entry is left out
        assertEquals(2, ((android.support.v4.view.ViewPager) host.top().findViewById(R.id.viewPager)).getAdapter().getCount());
        // As with the news, the pager is moved so the second video's button can be tapped.
        host.page("viewPager", 2);
        clickButtonOf("لحظه\u200cهای به\u200cیادماندنی", R.id.btn_show);
        VideoPlayerActivity player = host.waitFor(VideoPlayerActivity.class, WAIT);
        assertEquals("/static/video-2.mp4", player.getIntent().getStringExtra("media"));
    }

    @Test
    public void rankingShowsTheTopListAndTheUsersOwnRank() {
        logIn();
        openDrawerEntry("رتبه بندی");
        RankingActivity ranking = host.waitFor(RankingActivity.class, WAIT);
        RecyclerView rows = ranking.findViewById(R.id.ranking_recycler);
        // Rows are read only after at least three are laid out and the progress container is gone,
        // so the text checked below is the loaded data.
        host.waitUntil(() -> rows.getAdapter() != null && rows.getChildCount() >= 3
                && ranking.findViewById(R.id.progress_container).getVisibility() == View.GONE, WAIT);
        // the stand-in's three top users, lowest rate first (the user itself may follow)
        assertTrue(rows.getAdapter().getItemCount() >= 3);
        // The first row's name is expected in its masked form, showing only the start and end of
        // the number.
        assertEquals("0912***0001", ((TextView) rows.getChildAt(0).findViewById(R.id.rank_name)).getText().toString());
        assertEquals("350", ((TextView) rows.getChildAt(1).findViewById(R.id.rank_score)).getText().toString());
        // The user's own rank lives in separate views outside the list and can fill in later,
        // hence this extra wait.
        host.waitUntil(() -> text(R.id.rate).length() > 0, WAIT);
        assertEquals("4", text(R.id.rate));
        assertEquals("0", text(R.id.score));
    }

    @Test
    public void withTheStandInDownTheNewsShowTheNetworkError() {
        logIn();
        backend.stop();
        openDrawerEntry("اخبار");
        host.waitUntil(() -> ShadowToast.getLatestToast() != null
                && host.top().getString(R.string.error_network).equals(ShadowToast.getTextOfLatestToast()), WAIT);
        // After the error the news fragment is still attached, so the screen stays open rather
        // than closing.
        assertTrue(((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentByTag("NEWS_FRAGMENT") != null);
    }
}
