// Stand-in for the analytics library's HitBuilders (its implementation is not served): builds the
// hit map of an event. Written from the callers in this project (sylaren.ir.ikpay), which use both
// the short names a/b/c/a() and setCategory/setAction/setLabel/build.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {

        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder() {
            hit.put("&t", "event");
        }

        /** Sets the category. */
        public EventBuilder a(String category) {
            return setCategory(category);
        }

        /** Sets the action. */
        public EventBuilder b(String action) {
            return setAction(action);
        }

        /** Sets the label. */
        public EventBuilder c(String label) {
            return setLabel(label);
        }

        /** Builds the hit. */
        public Map<String, String> a() {
            return build();
        }

        public EventBuilder setCategory(String category) {
            hit.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("&el", label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
