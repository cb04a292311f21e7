// Stand-in for the push-messaging service's message (short names as the code calls them), written from the callers in this project.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A data message: a() (getData) gives its key/value pairs. The host builds one and hands it to the
 * service's onMessageReceived.
 */
public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data == null ? Collections.emptyMap() : data));
    }

    public Map<String, String> a() {
        return data;
    }
}
