/*
 * Fills a TransactionActivity's injected fields. The user repository declared on BaseActivity is
 * set through BaseActivity's own injector, then the presenter declared on the activity itself is
 * set. The presenter is typed by the concrete TransactionPresenter class, not by an interface.
 */
package com.welmevan.mytvshow.ui.transaction;

import com.welmevan.mytvshow.data.db.model.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionActivity_MembersInjector
    implements MembersInjector<TransactionActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TransactionPresenter<TransactionMvpView>> presenterProvider;

  public TransactionActivity_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<TransactionPresenter<TransactionMvpView>> presenterProvider) {
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TransactionActivity> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<TransactionPresenter<TransactionMvpView>> presenterProvider) {
    return new TransactionActivity_MembersInjector(userRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TransactionActivity instance) {
    // A null target fails fast with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.welmevan.mytvshow.ui.base.BaseActivity_MembersInjector.injectUserRepository(
        instance, userRepositoryProvider);
    // Each call draws a value from the provider, so injecting again replaces the activity's
    // presenter field.
    instance.presenter = presenterProvider.get();
  }
}
