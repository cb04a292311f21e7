/*
 * Supplies the public push presenter as PublicPushMvpPresenter<PublicPushMvpView>. Each get()
 * pulls a PublicPushPresenter from presenterProvider, passes it to
 * ActivityModule.bindPublicPushPresenter and returns the non-null result. No presenter is kept in
 * the factory between calls.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.splash.pushnotif.PublicPushMvpPresenter;
import com.welmevan.mytvshow.ui.splash.pushnotif.PublicPushMvpView;
import com.welmevan.mytvshow.ui.splash.pushnotif.PublicPushPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidePublicPushPresenterFactory
    implements Factory<PublicPushMvpPresenter<PublicPushMvpView>> {
  private final ActivityModule module;

  private final Provider<PublicPushPresenter<PublicPushMvpView>> presenterProvider;

  public ActivityModule_ProvidePublicPushPresenterFactory(
      ActivityModule module,
      Provider<PublicPushPresenter<PublicPushMvpView>> presenterProvider) {
    // These asserts are evaluated only with assertions enabled, so they are not a guaranteed null
    // check.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PublicPushMvpPresenter<PublicPushMvpView> get() {
    // A null from bindPublicPushPresenter is turned into NullPointerException. Exceptions from the
    // provider or the module pass through untouched.
    return Preconditions.checkNotNull(
        module.bindPublicPushPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returned as the Factory interface.
   */
  public static Factory<PublicPushMvpPresenter<PublicPushMvpView>> create(
      ActivityModule module,
      Provider<PublicPushPresenter<PublicPushMvpView>> presenterProvider) {
    return new ActivityModule_ProvidePublicPushPresenterFactory(module, presenterProvider);
  }
}
