/*
 * Supplies the garland presenter under its GarlandMvpPresenter<GarlandMvpView> interface. get()
 * takes a concrete GarlandPresenter from presenterProvider, lets
 * ActivityModule.bindGarlandPresenter turn it into the interface type, and checks the result for
 * null. Each call does this afresh, because the factory keeps no instance of its own.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.GarlandMvpPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.GarlandMvpView;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.GarlandPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideGarlandPresenterFactory
    implements Factory<GarlandMvpPresenter<GarlandMvpView>> {
  private final ActivityModule module;

  private final Provider<GarlandPresenter<GarlandMvpView>> presenterProvider;

  public ActivityModule_ProvideGarlandPresenterFactory(
      ActivityModule module,
      Provider<GarlandPresenter<GarlandMvpView>> presenterProvider) {
    // This is checked only with assertions enabled, so it is not a guaranteed runtime guard.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GarlandMvpPresenter<GarlandMvpView> get() {
    // If bindGarlandPresenter returns null, checkNotNull throws NullPointerException with the
    // message given here, rather than handing null to the injection site.
    return Preconditions.checkNotNull(
        module.bindGarlandPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GarlandMvpPresenter<GarlandMvpView>> create(
      ActivityModule module,
      Provider<GarlandPresenter<GarlandMvpView>> presenterProvider) {
    return new ActivityModule_ProvideGarlandPresenterFactory(module, presenterProvider);
  }
}
