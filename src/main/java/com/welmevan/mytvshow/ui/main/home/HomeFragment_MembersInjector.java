/*
 * Dagger injector for HomeFragment. It fills the presenter and adapter fields from their own
 * providers; those fields are package-private, so this class, in the same package, assigns them
 * directly.
 */
package com.welmevan.mytvshow.ui.main.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeMvpPresenter<HomeMvpView>> presenterProvider;

  private final Provider<HomeAdapter> adapterProvider;

  public HomeFragment_MembersInjector(
      Provider<HomeMvpPresenter<HomeMvpView>> presenterProvider,
      Provider<HomeAdapter> adapterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomeMvpPresenter<HomeMvpView>> presenterProvider,
      Provider<HomeAdapter> adapterProvider) {
    return new HomeFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null fragment fails at once rather than leaving its fields unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment gets whatever instance each provider returns, so sharing depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
