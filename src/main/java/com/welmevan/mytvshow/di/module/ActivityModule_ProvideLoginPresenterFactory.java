/*
 * Supplies the login presenter as LoginMvpPresenter<LoginMvpView>. On each get(), it obtains a
 * LoginPresenter from presenterProvider, runs it through ActivityModule.bindLoginPresenter and
 * returns the result. If the result is null, it throws NullPointerException with the message
 * shown.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.login.LoginMvpPresenter;
import com.welmevan.mytvshow.ui.login.LoginMvpView;
import com.welmevan.mytvshow.ui.login.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideLoginPresenterFactory
    implements Factory<LoginMvpPresenter<LoginMvpView>> {
  private final ActivityModule module;

  private final Provider<LoginPresenter<LoginMvpView>> presenterProvider;

  public ActivityModule_ProvideLoginPresenterFactory(
      ActivityModule module,
      Provider<LoginPresenter<LoginMvpView>> presenterProvider) {
    // This null check is active only under enabled assertions. Without it, a null reaches get()
    // and fails there.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LoginMvpPresenter<LoginMvpView> get() {
    return Preconditions.checkNotNull(
        module.bindLoginPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method with the same effect as the constructor, exposed as Factory.
   */
  public static Factory<LoginMvpPresenter<LoginMvpView>> create(
      ActivityModule module,
      Provider<LoginPresenter<LoginMvpView>> presenterProvider) {
    return new ActivityModule_ProvideLoginPresenterFactory(module, presenterProvider);
  }
}
