package com.welmevan.mytvshow.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.login.LoginScreens;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * What the main-screen tests share: a logged-in user on the main screen (from LoginScreens), a
 * card shown and opened by its title, the texts of the views the screens fill, and the right
 * answer to a seed question.
 */
public abstract class MainScreens extends LoginScreens {

    /** Turns the pager until the card with this title shows, waiting for the pager and its cards. */
    protected void showCard(int pagerId, String title) {
        host.waitUntil(() -> host.top().findViewById(pagerId) != null, WAIT);
        ViewPager pager = host.top().findViewById(pagerId);
        int[] page = {0};
        host.waitUntil(() -> {
            if (host.find(title) == null && pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
                pager.setCurrentItem(page[0]++ % pager.getAdapter().getCount(), false);
            }
            return host.find(title) != null;
        }, WAIT);
    }

    /** Shows the card with this title, then clicks the card's button. */
    protected void clickCard(int pagerId, String title, int buttonId) {
        showCard(pagerId, title);
        clickButtonOf(title, buttonId);
    }

    /** Taps the button of the home card with this title, paging the cards until it shows. */
    protected void openHomeCard(String title) {
        clickCard(R.id.view_pager, title, R.id.action);
    }

    /** The 1-based right answer to the question whose first answer reads this, from the seed. */
    protected int correctAnswerFor(String firstAnswer) {
        JsonObject seed = new JsonParser().parse(new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("standin/backend/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (q.getAsJsonArray("answers").get(0).getAsString().equals(firstAnswer)) {
                return q.get("correct").getAsInt();
            }
        }
        throw new AssertionError("not a seed question: " + firstAnswer);
    }

    /** Clicks the button with this id inside the page that shows this text. */
    protected void clickButtonOf(String text, int buttonId) {
        View view = host.find(text);
        if (view == null) throw new AssertionError("no " + text + "\n" + host.show());
        View button = null;
        while (button == null && view.getParent() instanceof ViewGroup) {
            view = (View) view.getParent();
            button = view.findViewById(buttonId);
        }
        button.performClick();
        host.run(50);
    }

    protected String text(int id) {
        View view = host.top().findViewById(id);
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
    }

    protected long requests(String path) {
        return backend.requests().stream().filter(r -> r.contains(path)).count();
    }
}
