/*
 * Serves the dialogs presenter: get delegates to provideDialogsPresenter. That method asks the
 * Provider for a DialogsPresenter, hands it to ActivityModule.bindDialogsPresenter, and checks the
 * result for null before returning it.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.contactus.DialogsMvpPresenter;
import com.welmevan.mytvshow.ui.contactus.DialogsMvpView;
import com.welmevan.mytvshow.ui.contactus.DialogsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideDialogsPresenterFactory implements Factory<DialogsMvpPresenter<DialogsMvpView>> {
  private static final boolean $assertionsOff;
  
  private final ActivityModule module;
  
  /**
   * Source of concrete DialogsPresenter instances. It is consulted on each request rather than
   * stored as a single instance.
   */
  private final Provider<DialogsPresenter<DialogsMvpView>> provider;
  
  static {
    // Always true, so neither AssertionError branch in the constructor can be reached.
    $assertionsOff = true;
  }
  
  public ActivityModule_ProvideDialogsPresenterFactory(ActivityModule module, Provider<DialogsPresenter<DialogsMvpView>> provider) {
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
  
  public static Factory<DialogsMvpPresenter<DialogsMvpView>> create(ActivityModule module, Provider<DialogsPresenter<DialogsMvpView>> provider) {
    return new ActivityModule_ProvideDialogsPresenterFactory(module, provider);
  }
  
  @Override
  public DialogsMvpPresenter<DialogsMvpView> get() {
    return provideDialogsPresenter();
  }
  
  public DialogsMvpPresenter<DialogsMvpView> provideDialogsPresenter() {
    // A null from the bind method becomes a NullPointerException carrying this message instead of
    // being returned.
    return Preconditions.checkNotNull(this.module.bindDialogsPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
