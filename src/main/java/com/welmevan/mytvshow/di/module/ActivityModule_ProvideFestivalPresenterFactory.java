/*
 * Provides the festival presenter. Each get fetches a FestivalPresenter from the Provider,
 * converts it to FestivalMvpPresenter via ActivityModule.bindFestivalPresenter, and throws
 * NullPointerException if the result is null. create and the constructor both produce a factory
 * holding the same two references.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalMvpPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalMvpView;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideFestivalPresenterFactory implements Factory<FestivalMvpPresenter<FestivalMvpView>> {
  private static final boolean $assertionsOff;
  
  private final ActivityModule module;
  
  private final Provider<FestivalPresenter<FestivalMvpView>> provider;
  
  static {
    // Always true, so the checks on module and provider never fire. Null inputs fail later, on the
    // first get.
    $assertionsOff = true;
  }
  
  public ActivityModule_ProvideFestivalPresenterFactory(ActivityModule module, Provider<FestivalPresenter<FestivalMvpView>> provider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    } else {
      this.module = module;
      if (!$assertionsOff && provider == null) {
        throw new AssertionError();
      } else {
        // Kept for later; the provider is not called until a presenter is requested.
        this.provider = provider;
        return;
      }
    }
  }
  
  public static Factory<FestivalMvpPresenter<FestivalMvpView>> create(ActivityModule module, Provider<FestivalPresenter<FestivalMvpView>> provider) {
    return new ActivityModule_ProvideFestivalPresenterFactory(module, provider);
  }
  
  @Override
  public FestivalMvpPresenter<FestivalMvpView> get() {
    return provideFestivalPresenter();
  }
  
  public FestivalMvpPresenter<FestivalMvpView> provideFestivalPresenter() {
    // Steps run in this order: provider lookup, then binding, then the null check, with nothing
    // cached between calls.
    return Preconditions.checkNotNull(this.module.bindFestivalPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
