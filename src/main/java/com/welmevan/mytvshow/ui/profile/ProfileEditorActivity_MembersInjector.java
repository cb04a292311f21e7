/*
 * Dagger-style members injector for ProfileEditorActivity. It holds one provider for each injected
 * dependency. On injectMembers it sets the base activity's user repository through
 * BaseActivity_MembersInjector, then writes the presenter and handler fields directly.
 */
package com.welmevan.mytvshow.ui.profile;

import android.os.Handler;

import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileEditorActivity_MembersInjector
    implements MembersInjector<ProfileEditorActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProfileEditorMvpPresenter<ProfileEditorMvpView>> presenterProvider;

  private final Provider<Handler> handlerProvider;

  public ProfileEditorActivity_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileEditorMvpPresenter<ProfileEditorMvpView>> presenterProvider,
      Provider<Handler> handlerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider shows
    // up only when get is called on it.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  public static MembersInjector<ProfileEditorActivity> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileEditorMvpPresenter<ProfileEditorMvpView>> presenterProvider,
      Provider<Handler> handlerProvider) {
    return new ProfileEditorActivity_MembersInjector(
        userRepositoryProvider, presenterProvider, handlerProvider);
  }

  @Override
  public void injectMembers(ProfileEditorActivity instance) {
    // A null instance fails at once with a clear message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider);
    // Each injection asks the providers again, so whether the presenter and handler are shared is
    // decided by the providers, not here.
    instance.presenter = presenterProvider.get();
    instance.handler = handlerProvider.get();
  }
}
