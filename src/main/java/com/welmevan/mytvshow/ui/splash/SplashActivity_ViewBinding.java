/*
 * Finds the splash screen's progress bar and logo image in the given root view and stores them in
 * the activity, and unbind nulls both fields so the activity no longer holds them.
 */
package com.welmevan.mytvshow.ui.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmevan.mytvshow.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.prgWaiting = Utils.findRequiredViewAsType(source, R.id.prgWaiting, "field 'prgWaiting'", ProgressBar.class);
    target.logoImgView = Utils.findRequiredViewAsType(source, R.id.logoImgView, "field 'logoImgView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Unbind works only once: after target is set to null, another call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prgWaiting = null;
    target.logoImgView = null;
  }
}
