/*
 * Supplies the profile editor presenter under ProfileEditorMvpPresenter<ProfileEditorMvpView>.
 * get() obtains a ProfileEditorPresenter from presenterProvider, converts it through
 * ActivityModule.bindProfileEditorPresenter and returns it after a null check. Nothing is cached,
 * so both steps run again on every call.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.profile.ProfileEditorMvpPresenter;
import com.welmevan.mytvshow.ui.profile.ProfileEditorMvpView;
import com.welmevan.mytvshow.ui.profile.ProfileEditorPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideProfileEditorPresenterFactory
    implements Factory<ProfileEditorMvpPresenter<ProfileEditorMvpView>> {
  private final ActivityModule module;

  /**
   * This provider is the source of the concrete presenter. It alone decides whether instances are
   * fresh or shared.
   */
  private final Provider<ProfileEditorPresenter<ProfileEditorMvpView>> presenterProvider;

  public ActivityModule_ProvideProfileEditorPresenterFactory(
      ActivityModule module,
      Provider<ProfileEditorPresenter<ProfileEditorMvpView>> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ProfileEditorMvpPresenter<ProfileEditorMvpView> get() {
    // The order is fixed: provider first, then the module method. A null return ends in
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.bindProfileEditorPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileEditorMvpPresenter<ProfileEditorMvpView>> create(
      ActivityModule module,
      Provider<ProfileEditorPresenter<ProfileEditorMvpView>> presenterProvider) {
    return new ActivityModule_ProvideProfileEditorPresenterFactory(module, presenterProvider);
  }
}
