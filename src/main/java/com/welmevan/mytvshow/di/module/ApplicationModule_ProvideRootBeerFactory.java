/*
 * Dagger factory that builds a RootBeer by passing the Context from its provider to the module's
 * provideRootBeer, and rejects a null result.
 */
package com.welmevan.mytvshow.di.module;

import android.content.Context;

import com.scottyab.rootbeer.RootBeer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRootBeerFactory
    implements Factory<RootBeer> {
  private final ApplicationModule module;

  private final Provider<Context> context;

  public ApplicationModule_ProvideRootBeerFactory(
      ApplicationModule module, Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  @Override
  public RootBeer get() {
    // Nothing is cached here: each get reads the Context provider and calls provideRootBeer again.
    return Preconditions.checkNotNull(
        module.provideRootBeer(context.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RootBeer> create(
      ApplicationModule module, Provider<Context> context) {
    return new ApplicationModule_ProvideRootBeerFactory(module, context);
  }
}
