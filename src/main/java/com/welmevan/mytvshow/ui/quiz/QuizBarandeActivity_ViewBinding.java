/*
 * Looks up fourteen views of the quiz screen in the given root view and stores each in a field of
 * the activity, and unbind then nulls those same fields and drops the activity reference. The
 * constructor and unbind must list the same fields, or a field keeps its view after unbinding.
 * Unbind runs at most once per binding.
 */
package com.welmevan.mytvshow.ui.quiz;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.ui.custom.CardStack.CardStackView;
import com.welmevan.mytvshow.ui.custom.FunnyBtn.Funny;
import com.welmevan.mytvshow.ui.custom.FunnyBtn.FunnyButton;

public class QuizBarandeActivity_ViewBinding implements Unbinder {
  private QuizBarandeActivity target;

  /**
   * Each required lookup throws if its id is absent from source, so the layout must contain every
   * id below.
   */
  public QuizBarandeActivity_ViewBinding(QuizBarandeActivity target, View source) {
    this.target = target;

    target.funny = Utils.findRequiredViewAsType(source, R.id.funny, "field 'funny'", Funny.class);
    target.funnyButton = Utils.findRequiredViewAsType(source, R.id.funnyButton, "field 'funnyButton'", FunnyButton.class);
    target.funnyContainer = Utils.findRequiredViewAsType(source, R.id.funnyContainer, "field 'funnyContainer'", ConstraintLayout.class);
    target.skipLy = Utils.findRequiredViewAsType(source, R.id.skipLy, "field 'skipLy'", LinearLayout.class);
    target.descriotion = Utils.findRequiredViewAsType(source, R.id.descriotion, "field 'descriotion'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    // These three use the untyped lookup, so btnBack, btnSkip and lables accept any view class.
    target.btnBack = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnSkip = Utils.findRequiredView(source, R.id.btnSkip, "field 'btnSkip'");
    target.lables = Utils.findRequiredView(source, R.id.lables, "field 'lables'");
    // The field logoImage is filled from the view with id image, not from an id of its own name.
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'logoImage'", ImageView.class);
    target.cardStackView = Utils.findRequiredViewAsType(source, R.id.card_stack_view, "field 'cardStackView'", CardStackView.class);
  }

  @Override
  public void unbind() {
    QuizBarandeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.funny = null;
    target.funnyButton = null;
    target.funnyContainer = null;
    target.skipLy = null;
    target.descriotion = null;
    target.progress = null;
    target.score = null;
    target.rank = null;
    target.counter = null;
    target.btnBack = null;
    target.btnSkip = null;
    target.lables = null;
    target.logoImage = null;
    target.cardStackView = null;
  }
}
