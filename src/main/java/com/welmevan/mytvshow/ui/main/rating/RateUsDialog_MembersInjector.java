/*
 * Fills the presenter field of a RateUsDialog from a Dagger provider: create wraps a provider in a
 * new injector, and injectMembers asks that provider for a value and assigns it to the dialog.
 */
package com.welmevan.mytvshow.ui.main.rating;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateUsDialog_MembersInjector implements MembersInjector<RateUsDialog> {
  private final Provider<RatingDialogMvpPresenter<RatingDialogMvpView>> presenterProvider;

  public RateUsDialog_MembersInjector(
      Provider<RatingDialogMvpPresenter<RatingDialogMvpView>> presenterProvider) {
    // This check runs only when assertions are enabled, so otherwise a null provider fails later,
    // in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RateUsDialog> create(
      Provider<RatingDialogMvpPresenter<RatingDialogMvpView>> presenterProvider) {
    return new RateUsDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RateUsDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
