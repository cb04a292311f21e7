/*
 * Supplies the home screen presenter typed as HomeMvpPresenter<HomeMvpView>. get() fetches a
 * HomePresenter from presenterProvider, passes it to ActivityModule.bindHomePresenter and returns
 * that value after a null check. The factory holds no presenter itself, so each call repeats the
 * lookup.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.main.home.HomeMvpPresenter;
import com.welmevan.mytvshow.ui.main.home.HomeMvpView;
import com.welmevan.mytvshow.ui.main.home.HomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideHomePresenterFactory
    implements Factory<HomeMvpPresenter<HomeMvpView>> {
  private final ActivityModule module;

  /**
   * This provider yields the concrete presenter that the module method converts to the interface
   * type.
   */
  private final Provider<HomePresenter<HomeMvpView>> presenterProvider;

  public ActivityModule_ProvideHomePresenterFactory(
      ActivityModule module,
      Provider<HomePresenter<HomeMvpView>> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HomeMvpPresenter<HomeMvpView> get() {
    // The two steps run in a fixed order: provider first, then the module. A null from the module
    // ends in NullPointerException.
    return Preconditions.checkNotNull(
        module.bindHomePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeMvpPresenter<HomeMvpView>> create(
      ActivityModule module,
      Provider<HomePresenter<HomeMvpView>> presenterProvider) {
    return new ActivityModule_ProvideHomePresenterFactory(module, presenterProvider);
  }
}
