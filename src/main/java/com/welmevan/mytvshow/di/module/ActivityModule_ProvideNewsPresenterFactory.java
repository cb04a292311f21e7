/*
 * Supplies the news presenter typed as NewsMvpPresenter<NewsMvpView>. get() takes a NewsPresenter
 * from presenterProvider, passes it to ActivityModule.bindNewsPresenter and returns the result
 * after a null check. The factory caches nothing, so each call repeats both steps.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.main.news.NewsMvpPresenter;
import com.welmevan.mytvshow.ui.main.news.NewsMvpView;
import com.welmevan.mytvshow.ui.main.news.NewsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideNewsPresenterFactory
    implements Factory<NewsMvpPresenter<NewsMvpView>> {
  private final ActivityModule module;

  /**
   * This provider supplies the concrete NewsPresenter. Whether repeated calls share an instance
   * depends on it.
   */
  private final Provider<NewsPresenter<NewsMvpView>> presenterProvider;

  public ActivityModule_ProvideNewsPresenterFactory(
      ActivityModule module,
      Provider<NewsPresenter<NewsMvpView>> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public NewsMvpPresenter<NewsMvpView> get() {
    // The provider is called before the module. A null module result becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.bindNewsPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsMvpPresenter<NewsMvpView>> create(
      ActivityModule module,
      Provider<NewsPresenter<NewsMvpView>> presenterProvider) {
    return new ActivityModule_ProvideNewsPresenterFactory(module, presenterProvider);
  }
}
