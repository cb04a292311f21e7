/*
 * Connects the splash screen's concrete presenter to the interface type its view layer asks for.
 * Construction only stores the module and the provider. All the work, including getting the
 * presenter, happens lazily when get() is called.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.splash.SplashMvpPresenter;
import com.welmevan.mytvshow.ui.splash.SplashMvpView;
import com.welmevan.mytvshow.ui.splash.SplashPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() pulls a SplashPresenter from presenterProvider and returns what bindSplashPresenter makes of it,
 * typed as SplashMvpPresenter.
 */
public final class ActivityModule_ProvideSplashPresenterFactory
    implements Factory<SplashMvpPresenter<SplashMvpView>> {
  private final ActivityModule module;

  private final Provider<SplashPresenter<SplashMvpView>> presenterProvider;

  public ActivityModule_ProvideSplashPresenterFactory(
      ActivityModule module,
      Provider<SplashPresenter<SplashMvpView>> presenterProvider) {
    // These assertions guard only when enabled at runtime; with them off, nulls pass through and
    // fail later inside get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SplashMvpPresenter<SplashMvpView> get() {
    // Throws NullPointerException with the message below if the binding yields null.
    return Preconditions.checkNotNull(
        module.bindSplashPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Interchangeable with calling the constructor.
   */
  public static Factory<SplashMvpPresenter<SplashMvpView>> create(
      ActivityModule module,
      Provider<SplashPresenter<SplashMvpView>> presenterProvider) {
    return new ActivityModule_ProvideSplashPresenterFactory(module, presenterProvider);
  }
}
