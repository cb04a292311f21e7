/*
 * Drives a view property from a spring: on each spring update it writes the spring's current
 * value, narrowed from double to float, into the property on the view. Rest, activation and
 * end-state events do nothing.
 */
package com.tumblr.backboard.performer;

import android.util.Property;
import android.view.View;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringListener;

public class Performer implements SpringListener {
    protected View view;
    protected Property<View, Float> property;

    public Performer(View view, Property<View, Float> property)
    {
        this.view = view;
        this.property = property;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // A null view or null property turns each update into a no-op instead of throwing.
        if(property == null || view == null) return;

        property.set(view, (float) spring.getCurrentValue());
    }

    @Override
    public void onSpringAtRest(Spring spring) {

    }

    @Override
    public void onSpringActivate(Spring spring) {

    }

    @Override
    public void onSpringEndStateChange(Spring spring) {

    }
}
