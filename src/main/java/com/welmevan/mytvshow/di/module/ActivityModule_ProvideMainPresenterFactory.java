/*
 * Supplies the main screen presenter as MainMvpPresenter<MainMvpView>. Every get() asks
 * presenterProvider for a MainPresenter, passes it to ActivityModule.bindMainPresenter and
 * null-checks what comes back. No instance is kept between calls.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.main.MainMvpPresenter;
import com.welmevan.mytvshow.ui.main.MainMvpView;
import com.welmevan.mytvshow.ui.main.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideMainPresenterFactory
    implements Factory<MainMvpPresenter<MainMvpView>> {
  private final ActivityModule module;

  /**
   * Holds the concrete MainPresenter source. Any scoping or reuse belongs to this provider, not to
   * the factory.
   */
  private final Provider<MainPresenter<MainMvpView>> presenterProvider;

  public ActivityModule_ProvideMainPresenterFactory(
      ActivityModule module,
      Provider<MainPresenter<MainMvpView>> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MainMvpPresenter<MainMvpView> get() {
    // If bindMainPresenter returns null, checkNotNull throws NullPointerException with this
    // message instead of returning null.
    return Preconditions.checkNotNull(
        module.bindMainPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainMvpPresenter<MainMvpView>> create(
      ActivityModule module,
      Provider<MainPresenter<MainMvpView>> presenterProvider) {
    return new ActivityModule_ProvideMainPresenterFactory(module, presenterProvider);
  }
}
