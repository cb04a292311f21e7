/*
 * Fills a NewsFragment's presenter and adapter fields from two providers, asking each provider
 * again on every injectMembers call. create is a static shortcut for the constructor.
 */
package com.welmevan.mytvshow.ui.main.news;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<NewsMvpPresenter<NewsMvpView>> presenterProvider;

  private final Provider<NewsAdapter> adapterProvider;

  public NewsFragment_MembersInjector(
      Provider<NewsMvpPresenter<NewsMvpView>> presenterProvider,
      Provider<NewsAdapter> adapterProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider shows up
    // later, inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<NewsFragment> create(
      Provider<NewsMvpPresenter<NewsMvpView>> presenterProvider,
      Provider<NewsAdapter> adapterProvider) {
    return new NewsFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // A null target fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
