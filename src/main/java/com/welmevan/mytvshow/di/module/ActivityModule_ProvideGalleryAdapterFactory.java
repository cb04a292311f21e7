/*
 * Supplies a GalleryAdapter by calling ActivityModule.createGalleryAdapter on every get(), with no
 * caching. If the module returns null, it throws NullPointerException with the message below.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.main.gallery.GalleryAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideGalleryAdapterFactory
    implements Factory<GalleryAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProvideGalleryAdapterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GalleryAdapter get() {
    return Preconditions.checkNotNull(
        module.createGalleryAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor, returned as the Factory interface.
   */
  public static Factory<GalleryAdapter> create(ActivityModule module) {
    return new ActivityModule_ProvideGalleryAdapterFactory(module);
  }
}
