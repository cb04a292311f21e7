/*
 * Yields the extra presenter on request. provideExtraPresenter takes an ExtraPresenter from the
 * stored Provider, routes it through ActivityModule.bindExtraPresenter, and null-checks the
 * outcome. get simply forwards to it.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.main.extrapackage.ExtraMvpPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraMvpView;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideExtraPresenterFactory implements Factory<ExtraMvpPresenter<ExtraMvpView>> {
  private static final boolean $assertionsOff;
  
  private final ActivityModule module;
  
  /**
   * Called once per request; this class keeps no reference to earlier presenters.
   */
  private final Provider<ExtraPresenter<ExtraMvpView>> provider;
  
  static {
    // Constant true; the constructor's null guards are therefore skipped every time.
    $assertionsOff = true;
  }
  
  public ActivityModule_ProvideExtraPresenterFactory(ActivityModule module, Provider<ExtraPresenter<ExtraMvpView>> provider) {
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
  
  public static Factory<ExtraMvpPresenter<ExtraMvpView>> create(ActivityModule module, Provider<ExtraPresenter<ExtraMvpView>> provider) {
    return new ActivityModule_ProvideExtraPresenterFactory(module, provider);
  }
  
  @Override
  public ExtraMvpPresenter<ExtraMvpView> get() {
    return provideExtraPresenter();
  }
  
  public ExtraMvpPresenter<ExtraMvpView> provideExtraPresenter() {
    // If the provider returns null, bindExtraPresenter passes it back and checkNotNull throws
    // here.
    return Preconditions.checkNotNull(this.module.bindExtraPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
