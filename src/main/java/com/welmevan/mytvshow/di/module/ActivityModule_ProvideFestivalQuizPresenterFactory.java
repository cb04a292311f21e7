/*
 * Supplies the festival quiz presenter to the injection graph, typed as its
 * FestivalQuizMvpPresenter interface. Each get() first asks presenterProvider for a concrete
 * FestivalQuizPresenter and then passes it through ActivityModule.bindFestivalQuizPresenter. A
 * null result is rejected. Nothing is cached in this class, so every call repeats both steps.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.festivalquiz.FestivalQuizMvpPresenter;
import com.welmevan.mytvshow.ui.festivalquiz.FestivalQuizMvpView;
import com.welmevan.mytvshow.ui.festivalquiz.FestivalQuizPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideFestivalQuizPresenterFactory
    implements Factory<FestivalQuizMvpPresenter<FestivalQuizMvpView>> {
  private final ActivityModule module;

  private final Provider<FestivalQuizPresenter<FestivalQuizMvpView>> presenterProvider;

  public ActivityModule_ProvideFestivalQuizPresenterFactory(
      ActivityModule module,
      Provider<FestivalQuizPresenter<FestivalQuizMvpView>> presenterProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null module or provider
    // is stored and fails later, inside get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FestivalQuizMvpPresenter<FestivalQuizMvpView> get() {
    return Preconditions.checkNotNull(
        module.bindFestivalQuizPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FestivalQuizMvpPresenter<FestivalQuizMvpView>> create(
      ActivityModule module,
      Provider<FestivalQuizPresenter<FestivalQuizMvpView>> presenterProvider) {
    return new ActivityModule_ProvideFestivalQuizPresenterFactory(module, presenterProvider);
  }
}
