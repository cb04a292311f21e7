/*
 * Supplies the gallery presenter as GalleryMvpPresenter<GalleryMvpView>. get() pulls a
 * GalleryPresenter from presenterProvider, hands it to ActivityModule.bindGalleryPresenter and
 * returns the module's result. It throws NullPointerException if that result is null.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.main.gallery.GalleryMvpPresenter;
import com.welmevan.mytvshow.ui.main.gallery.GalleryMvpView;
import com.welmevan.mytvshow.ui.main.gallery.GalleryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideGalleryPresenterFactory
    implements Factory<GalleryMvpPresenter<GalleryMvpView>> {
  private final ActivityModule module;

  /**
   * Source of the concrete presenter. The provider, not this class, decides whether each call
   * yields a new or a shared instance.
   */
  private final Provider<GalleryPresenter<GalleryMvpView>> presenterProvider;

  public ActivityModule_ProvideGalleryPresenterFactory(
      ActivityModule module,
      Provider<GalleryPresenter<GalleryMvpView>> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GalleryMvpPresenter<GalleryMvpView> get() {
    // The provider is read on every call, before the module method runs. Any exception it throws
    // passes straight out of get().
    return Preconditions.checkNotNull(
        module.bindGalleryPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GalleryMvpPresenter<GalleryMvpView>> create(
      ActivityModule module,
      Provider<GalleryPresenter<GalleryMvpView>> presenterProvider) {
    return new ActivityModule_ProvideGalleryPresenterFactory(module, presenterProvider);
  }
}
