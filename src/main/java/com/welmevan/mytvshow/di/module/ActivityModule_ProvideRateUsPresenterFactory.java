/*
 * Wires the rating dialog's presenter. The class is named for a rate-us binding, but the module
 * method it calls is bindRatingDialogPresenter, which is fed from a provider of the concrete
 * RatingDialogPresenter. Nothing is stored between calls, so every get() repeats both the lookup
 * and the binding.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.main.rating.RatingDialogMvpPresenter;
import com.welmevan.mytvshow.ui.main.rating.RatingDialogMvpView;
import com.welmevan.mytvshow.ui.main.rating.RatingDialogPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() pulls a RatingDialogPresenter from presenterProvider and returns what bindRatingDialogPresenter makes of it,
 * typed as RatingDialogMvpPresenter.
 */
public final class ActivityModule_ProvideRateUsPresenterFactory
    implements Factory<RatingDialogMvpPresenter<RatingDialogMvpView>> {
  private final ActivityModule module;

  private final Provider<RatingDialogPresenter<RatingDialogMvpView>> presenterProvider;

  public ActivityModule_ProvideRateUsPresenterFactory(
      ActivityModule module,
      Provider<RatingDialogPresenter<RatingDialogMvpView>> presenterProvider) {
    // With assertions disabled these lines check nothing, and a null module or provider shows up
    // only as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RatingDialogMvpPresenter<RatingDialogMvpView> get() {
    return Preconditions.checkNotNull(
        module.bindRatingDialogPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RatingDialogMvpPresenter<RatingDialogMvpView>> create(
      ActivityModule module,
      Provider<RatingDialogPresenter<RatingDialogMvpView>> presenterProvider) {
    // Builds the same wiring as the constructor, for callers that hold only the Factory type.
    return new ActivityModule_ProvideRateUsPresenterFactory(module, presenterProvider);
  }
}
