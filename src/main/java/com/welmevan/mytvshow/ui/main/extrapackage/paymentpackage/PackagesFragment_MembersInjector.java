/*
 * Fills a PackagesFragment's presenter and adapter fields from two providers, asking each provider
 * once per injectMembers call. create is a static factory that calls the same constructor. The
 * asserts check for null providers only when assertions are enabled, and a null fragment throws
 * NullPointerException.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PackagesFragment_MembersInjector implements MembersInjector<PackagesFragment> {
  private final Provider<PackagesMvpPresenter<PackagesMvpView>> presenterProvider;

  private final Provider<PackagesAdapter> adapterProvider;

  public PackagesFragment_MembersInjector(
      Provider<PackagesMvpPresenter<PackagesMvpView>> presenterProvider,
      Provider<PackagesAdapter> adapterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<PackagesFragment> create(
      Provider<PackagesMvpPresenter<PackagesMvpView>> presenterProvider,
      Provider<PackagesAdapter> adapterProvider) {
    return new PackagesFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(PackagesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
