/*
 * Supplies the quiz presenter typed as QuizMvpPresenter<QuizMvpView>. get() fetches a
 * QuizPresenter from presenterProvider, passes it to ActivityModule.bindQuizPresenter and returns
 * the result after a null check. Both steps repeat on every call, since the factory caches
 * nothing.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.quiz.QuizMvpPresenter;
import com.welmevan.mytvshow.ui.quiz.QuizMvpView;
import com.welmevan.mytvshow.ui.quiz.QuizPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideQuizPresenterFactory
    implements Factory<QuizMvpPresenter<QuizMvpView>> {
  private final ActivityModule module;

  /**
   * Supplies the concrete QuizPresenter. Any reuse across calls is up to this provider.
   */
  private final Provider<QuizPresenter<QuizMvpView>> presenterProvider;

  public ActivityModule_ProvideQuizPresenterFactory(
      ActivityModule module,
      Provider<QuizPresenter<QuizMvpView>> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public QuizMvpPresenter<QuizMvpView> get() {
    // If bindQuizPresenter returns null, NullPointerException is thrown with this message.
    return Preconditions.checkNotNull(
        module.bindQuizPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuizMvpPresenter<QuizMvpView>> create(
      ActivityModule module, Provider<QuizPresenter<QuizMvpView>> presenterProvider) {
    return new ActivityModule_ProvideQuizPresenterFactory(module, presenterProvider);
  }
}
