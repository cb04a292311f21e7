// Stand-in for garlandview (not served): HeaderTransformer, the page transformer of a garland:
// as a page moves off centre its header lags behind (parallax), its shade darkens and its inner
// list fades. A page whose inner list is scrolling is left as it is. Written from the callers in
// this project (ui/main/extrapackage/festival/main/GarlandFragment).
package com.ramotion.garlandview.header;

import android.view.View;

import com.ramotion.garlandview.TailLayoutManager;

public class HeaderTransformer implements TailLayoutManager.PageTransformer<HeaderItem> {

    @Override
    public void transformPage(HeaderItem item, float position) {
        if (item.y()) {
            return;
        }
        float offset = Math.min(1f, Math.abs(position));

        View header = item.A();
        if (header != null) {
            header.setTranslationX(-position * header.getWidth() / 2f);
        }
        View shade = item.B();
        if (shade != null) {
            shade.setAlpha(offset);
        }
        View inner = item.D();
        if (inner != null) {
            inner.setAlpha(1f - offset / 2f);
        }
    }
}
