/*
 * Sets the presenter and adapter fields of a GalleryFragment from two providers, drawing a fresh
 * value from each on every injectMembers call.
 */
package com.welmevan.mytvshow.ui.main.gallery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryFragment_MembersInjector implements MembersInjector<GalleryFragment> {
  private final Provider<GalleryMvpPresenter<GalleryMvpView>> presenterProvider;

  private final Provider<GalleryAdapter> adapterProvider;

  public GalleryFragment_MembersInjector(
      Provider<GalleryMvpPresenter<GalleryMvpView>> presenterProvider,
      Provider<GalleryAdapter> adapterProvider) {
    // These are assertion-only checks; with assertions disabled, a null provider surfaces as an
    // exception during injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<GalleryFragment> create(
      Provider<GalleryMvpPresenter<GalleryMvpView>> presenterProvider,
      Provider<GalleryAdapter> adapterProvider) {
    return new GalleryFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(GalleryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes are why these fields in GalleryFragment are not private.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
