// Stand-in for the push-messaging service's topic API (short names as the code calls them): topics are kept locally, nothing remote, written from the callers in this project.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * a() is getInstance, a(topic) is subscribeToTopic.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging a() {
        return INSTANCE;
    }

    public Task<Void> a(String topic) {
        topics.add(topic);
        return new Task<>(null, true);
    }
}
