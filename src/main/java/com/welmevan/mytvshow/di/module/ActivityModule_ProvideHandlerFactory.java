/*
 * Supplies an android.os.Handler by calling ActivityModule.createHandler each time get() runs. A
 * null return becomes a NullPointerException carrying the message below.
 */
package com.welmevan.mytvshow.di.module;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideHandlerFactory implements Factory<Handler> {
  private final ActivityModule module;

  public ActivityModule_ProvideHandlerFactory(ActivityModule module) {
    // This is enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Handler get() {
    return Preconditions.checkNotNull(
        module.createHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Handler> create(ActivityModule module) {
    return new ActivityModule_ProvideHandlerFactory(module);
  }
}
