/*
 * Produces the about-us presenter on request. It takes a concrete presenter from the stored
 * Provider and passes it through ActivityModule.bindAboutUsPresenter. create is a static shortcut
 * to the constructor. get delegates to provideAboutPresenter, which throws NullPointerException if
 * the result is null.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.aboutus.AboutUsMvpPresenter;
import com.welmevan.mytvshow.ui.aboutus.AboutUsMvpView;
import com.welmevan.mytvshow.ui.aboutus.AboutUsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideAboutPresenterFactory implements Factory<AboutUsMvpPresenter<AboutUsMvpView>> {
  /**
   * Set to true in the static block, so both constructor checks short-circuit. A null module or
   * provider is accepted and only fails later, when get dereferences it.
   */
  private static final boolean $assertionsOff;
  
  private final ActivityModule module;
  
  private final Provider<AboutUsPresenter<AboutUsMvpView>> provider;
  
  static {
    $assertionsOff = true;
  }
  
  public ActivityModule_ProvideAboutPresenterFactory(ActivityModule module, Provider<AboutUsPresenter<AboutUsMvpView>> provider) {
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
  
  public static Factory<AboutUsMvpPresenter<AboutUsMvpView>> create(ActivityModule module, Provider<AboutUsPresenter<AboutUsMvpView>> provider) {
    return new ActivityModule_ProvideAboutPresenterFactory(module, provider);
  }
  
  @Override
  public AboutUsMvpPresenter<AboutUsMvpView> get() {
    return provideAboutPresenter();
  }
  
  public AboutUsMvpPresenter<AboutUsMvpView> provideAboutPresenter() {
    // The provider is queried on every call, so whether repeated calls return the same presenter
    // depends on that provider.
    return Preconditions.checkNotNull(this.module.bindAboutUsPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
