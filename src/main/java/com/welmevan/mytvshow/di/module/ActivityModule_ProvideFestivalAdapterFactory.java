/*
 * Delivers FestivalAdapter objects by delegating each get to ActivityModule.createFestivalAdapter.
 * That method builds a fresh adapter with an empty list every time.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideFestivalAdapterFactory implements Factory<FestivalAdapter> {
  private static final boolean $assertionsOff;
  
  private final ActivityModule module;
  
  static {
    // With this true, the constructor stores module even when it is null.
    $assertionsOff = true;
  }
  
  public ActivityModule_ProvideFestivalAdapterFactory(ActivityModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    } else {
      this.module = module;
      return;
    }
  }
  
  public static Factory<FestivalAdapter> create(ActivityModule module) {
    return new ActivityModule_ProvideFestivalAdapterFactory(module);
  }
  
  @Override
  public FestivalAdapter get() {
    return provideFestivalAdapter();
  }
  
  public FestivalAdapter provideFestivalAdapter() {
    // checkNotNull passes the adapter through, or throws NullPointerException with this message if
    // the module returns null.
    return Preconditions.checkNotNull(this.module.createFestivalAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
