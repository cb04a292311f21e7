/*
 * Returns ExtraAdapter instances by calling ActivityModule.createExtraAdapter on each get. Every
 * request therefore yields a new adapter over its own empty list.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.main.extrapackage.ExtraAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideExtraAdapterFactory implements Factory<ExtraAdapter> {
  private static final boolean $assertionsOff;
  
  private final ActivityModule module;
  
  static {
    // True for the life of the class, so a null module is stored without complaint.
    $assertionsOff = true;
  }
  
  public ActivityModule_ProvideExtraAdapterFactory(ActivityModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    } else {
      this.module = module;
      return;
    }
  }
  
  public static Factory<ExtraAdapter> create(ActivityModule module) {
    return new ActivityModule_ProvideExtraAdapterFactory(module);
  }
  
  @Override
  public ExtraAdapter get() {
    return provideExtraAdapter();
  }
  
  public ExtraAdapter provideExtraAdapter() {
    // The message is thrown inside a NullPointerException only when createExtraAdapter returns
    // null.
    return Preconditions.checkNotNull(this.module.createExtraAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
