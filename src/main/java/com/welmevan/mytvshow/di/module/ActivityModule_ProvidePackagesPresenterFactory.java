/*
 * Supplies the packages presenter as PackagesMvpPresenter<PackagesMvpView>. On each get(), it
 * fetches a PackagesPresenter from presenterProvider, hands it to
 * ActivityModule.bindPackagesPresenter, and returns that value once it is checked for null. The
 * factory stores only the module and the provider, never a presenter.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage.PackagesMvpPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage.PackagesMvpView;
import com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage.PackagesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidePackagesPresenterFactory
    implements Factory<PackagesMvpPresenter<PackagesMvpView>> {
  private final ActivityModule module;

  private final Provider<PackagesPresenter<PackagesMvpView>> presenterProvider;

  public ActivityModule_ProvidePackagesPresenterFactory(
      ActivityModule module,
      Provider<PackagesPresenter<PackagesMvpView>> presenterProvider) {
    // These guards apply only when assertions are enabled. With assertions off, a null argument
    // surfaces later, in get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PackagesMvpPresenter<PackagesMvpView> get() {
    // If bindPackagesPresenter returns null, checkNotNull throws NullPointerException with this
    // message rather than returning null.
    return Preconditions.checkNotNull(
        module.bindPackagesPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PackagesMvpPresenter<PackagesMvpView>> create(
      ActivityModule module,
      Provider<PackagesPresenter<PackagesMvpView>> presenterProvider) {
    return new ActivityModule_ProvidePackagesPresenterFactory(module, presenterProvider);
  }
}
