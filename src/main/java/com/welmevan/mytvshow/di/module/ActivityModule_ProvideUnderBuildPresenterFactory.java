/*
 * Supplies the UnderBuild screen's presenter, declared against its interface type, through a
 * provider for the concrete UnderBuildPresenter and the activity module's binding method. Only
 * references are kept, so each get() goes back to both the provider and the module.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.splash.understructure.UnderBuildMvpPresenter;
import com.welmevan.mytvshow.ui.splash.understructure.UnderBuildMvpView;
import com.welmevan.mytvshow.ui.splash.understructure.UnderBuildPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() pulls a UnderBuildPresenter from presenterProvider and returns what bindUnderBuildPresenter makes of it,
 * typed as UnderBuildMvpPresenter.
 */
public final class ActivityModule_ProvideUnderBuildPresenterFactory
    implements Factory<UnderBuildMvpPresenter<UnderBuildMvpView>> {
  private final ActivityModule module;

  /**
   * Its get() is invoked once for each call to this factory's get().
   */
  private final Provider<UnderBuildPresenter<UnderBuildMvpView>> presenterProvider;

  public ActivityModule_ProvideUnderBuildPresenterFactory(
      ActivityModule module,
      Provider<UnderBuildPresenter<UnderBuildMvpView>> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UnderBuildMvpPresenter<UnderBuildMvpView> get() {
    // Runs in this order: the provider first, the module binding second, the null check last. A
    // null at the end raises NullPointerException.
    return Preconditions.checkNotNull(
        module.bindUnderBuildPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<UnderBuildMvpPresenter<UnderBuildMvpView>> create(
      ActivityModule module,
      Provider<UnderBuildPresenter<UnderBuildMvpView>> presenterProvider) {
    return new ActivityModule_ProvideUnderBuildPresenterFactory(module, presenterProvider);
  }
}
