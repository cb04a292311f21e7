// Stand-in for garlandview (not served): HeaderItem, a page with a header over an inner list.
// The one-letter members are named as the callers name them. Written from the callers in this
// project (ui/main/extrapackage/festival/main/outer/OuterItem).
package com.ramotion.garlandview.header;

import android.view.View;
import android.view.ViewGroup;

import com.ramotion.garlandview.TailItem;

public abstract class HeaderItem extends TailItem {

    public HeaderItem(View itemView) {
        super(itemView);
    }

    /**
     * True while the page's inner list is scrolling.
     */
    public abstract boolean y();

    /**
     * The header view.
     */
    public abstract View A();

    /**
     * The shade over the header, faded in as the page moves off centre.
     */
    public abstract View B();

    /**
     * The page's inner list.
     */
    public abstract ViewGroup D();
}
