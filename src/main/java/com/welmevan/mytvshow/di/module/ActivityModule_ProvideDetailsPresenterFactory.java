/*
 * Creates the details presenter for the festival details screen. It pulls a DetailsPresenter from
 * the injected Provider, passes it through ActivityModule.bindDetailsPresenter, and fails with
 * NullPointerException on a null result. get and provideDetailsPresenter return the same thing.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.main.extrapackage.festival.details.DetailsMvpPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.details.DetailsMvpView;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.details.DetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideDetailsPresenterFactory implements Factory<DetailsMvpPresenter<DetailsMvpView>> {
  private static final boolean $assertionsOff;
  
  private final ActivityModule module;
  
  private final Provider<DetailsPresenter<DetailsMvpView>> provider;
  
  static {
    // Because this is true, a null module or provider passes the constructor and surfaces only as
    // a NullPointerException inside provideDetailsPresenter.
    $assertionsOff = true;
  }
  
  public ActivityModule_ProvideDetailsPresenterFactory(ActivityModule module, Provider<DetailsPresenter<DetailsMvpView>> provider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    } else {
      this.module = module;
      if (!$assertionsOff && provider == null) {
        throw new AssertionError();
      } else {
        this.provider = provider;
        return;
      }
    }
  }
  
  public static Factory<DetailsMvpPresenter<DetailsMvpView>> create(ActivityModule module, Provider<DetailsPresenter<DetailsMvpView>> provider) {
    return new ActivityModule_ProvideDetailsPresenterFactory(module, provider);
  }
  
  @Override
  public DetailsMvpPresenter<DetailsMvpView> get() {
    return provideDetailsPresenter();
  }
  
  /**
   * Each call repeats the whole chain (provider lookup, bind, null check); no result is cached in
   * this class.
   */
  public DetailsMvpPresenter<DetailsMvpView> provideDetailsPresenter() {
    return Preconditions.checkNotNull(this.module.bindDetailsPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
