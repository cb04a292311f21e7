/*
 * Looks up the fragment's Lottie animation view in the given root view and stores it in the
 * fragment's field, and unbind later nulls that field.
 */
package com.welmevan.mytvshow.ui.main.score;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.welmevan.mytvshow.R;

public class ScoreFragment_ViewBinding implements Unbinder {
  private ScoreFragment target;

  public ScoreFragment_ViewBinding(ScoreFragment target, View source) {
    this.target = target;

    target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottieView, "field 'lottieView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    ScoreFragment target = this.target;
    // A second unbind call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieView = null;
  }
}
