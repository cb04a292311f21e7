/*
 * Dagger members injector that sets QuizPresenter's notifRepository and context fields from their
 * providers after the factory has constructed the presenter.
 */
package com.welmevan.mytvshow.ui.quiz;

import android.content.Context;

import com.welmevan.mytvshow.data.db.model.NotifRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class QuizPresenter_MembersInjector<V extends QuizMvpView> implements MembersInjector<QuizPresenter<V>> {
  private final Provider<NotifRepository> notifRepositoryProvider;

  private final Provider<Context> contextProvider;

  public QuizPresenter_MembersInjector(
      Provider<NotifRepository> notifRepositoryProvider,
      Provider<Context> contextProvider) {
    assert notifRepositoryProvider != null;
    this.notifRepositoryProvider = notifRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static <V extends QuizMvpView> MembersInjector<QuizPresenter<V>> create(
      Provider<NotifRepository> notifRepositoryProvider,
      Provider<Context> contextProvider) {
    return new QuizPresenter_MembersInjector<V>(
        notifRepositoryProvider, contextProvider);
  }

  @Override
  public void injectMembers(QuizPresenter<V> instance) {
    // A null instance fails at once, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked on each call, so the binding scopes decide whether presenters share
    // one repository.
    instance.notifRepository = notifRepositoryProvider.get();
    instance.context = contextProvider.get();
  }
}
