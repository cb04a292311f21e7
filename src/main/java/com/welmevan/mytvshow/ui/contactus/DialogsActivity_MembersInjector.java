/*
 * Dagger members injector for DialogsActivity: it keeps a UserRepository provider and a presenter
 * provider, and injectMembers fills the inherited BaseActivity field through
 * BaseActivity_MembersInjector before writing the presenter field.
 */
package com.welmevan.mytvshow.ui.contactus;

import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DialogsActivity_MembersInjector implements MembersInjector<DialogsActivity> {
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<DialogsMvpPresenter<DialogsMvpView>> presenterProvider;

  public DialogsActivity_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DialogsMvpPresenter<DialogsMvpView>> presenterProvider) {
    // These null checks run only when assertions are enabled; otherwise the providers are stored
    // as given.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DialogsActivity> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DialogsMvpPresenter<DialogsMvpView>> presenterProvider) {
      return new DialogsActivity_MembersInjector(userRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DialogsActivity instance) {
    // Rejects a null target with a clear message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider);
    // The direct write works because presenter has package access in this same package; each
    // injection takes a new get() from the provider, whose scoping decides whether instances are
    // shared.
    instance.presenter = presenterProvider.get();
  }
}
