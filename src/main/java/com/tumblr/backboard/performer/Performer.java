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
    public void a(Spring spring) {
        if(property == null || view == null) return;

        property.set(view, (float) spring.b());
    }

    @Override
    public void b(Spring spring) {

    }

    @Override
    public void c(Spring spring) {

    }

    @Override
    public void d(Spring spring) {

    }
}
