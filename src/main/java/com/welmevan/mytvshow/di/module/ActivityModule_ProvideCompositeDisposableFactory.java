/*
 * Hands out CompositeDisposable instances by calling ActivityModule.createCompositeDisposable each
 * time get runs. Because that method builds a new container per call, every request receives a
 * separate one.
 */
package com.welmevan.mytvshow.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class ActivityModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private static final boolean $assertionsOff;
  
  private final ActivityModule module;
  
  static {
    // Always true, so the null check on module in the constructor never throws.
    $assertionsOff = true;
  }
  
  public ActivityModule_ProvideCompositeDisposableFactory(ActivityModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    } else {
      this.module = module;
      return;
    }
  }
  
  public static Factory<CompositeDisposable> create(ActivityModule module) {
    return new ActivityModule_ProvideCompositeDisposableFactory(module);
  }
  
  @Override
  public CompositeDisposable get() {
    return provideCompositeDisposable();
  }
  
  public CompositeDisposable provideCompositeDisposable() {
    // checkNotNull returns the value as is, or throws NullPointerException with this message if
    // the module returned null.
    return Preconditions.checkNotNull(this.module.createCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
