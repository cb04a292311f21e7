// Stand-in for the analytics library's Tracker (its implementation is not served): hits are kept in
// memory and logged, never sent. Written from the callers in this project (sylaren.ir.ikpay).
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final int KEPT = 100;

    private final int configResId;
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    /** Sends a hit (here: keeps and logs it). */
    public void a(Map<String, String> hit) {
        send(hit);
    }

    /** Sends a hit (here: keeps and logs it). */
    public void send(Map<String, String> hit) {
        synchronized (hits) {
            if (hits.size() == KEPT) hits.remove(0);
            hits.add(new HashMap<>(hit));
        }
        Log.d("Tracker", "hit " + hit);
    }

    /** The hits kept so far, oldest first. */
    public List<Map<String, String>> getHits() {
        synchronized (hits) {
            return Collections.unmodifiableList(new ArrayList<>(hits));
        }
    }
}
