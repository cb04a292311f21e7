/*
 * Dagger-style factory that builds a new ProfileEditorPresenter on each get. It takes the data
 * manager, scheduler provider, composite disposable and encryption helper from their providers and
 * constructs the presenter. It then passes the presenter through membersInjector, and
 * MembersInjectors.injectMembers returns it after injection. The static create method wires up
 * these five collaborators, and the type parameter only narrows which view the presenter accepts.
 */
package com.welmevan.mytvshow.ui.profile;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ProfileEditorPresenter_Factory<V extends ProfileEditorMvpView>
    implements Factory<ProfileEditorPresenter<V>> {
  private final MembersInjector<ProfileEditorPresenter<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<AppEncryptionHelper> encryptionHelperProvider;

  public ProfileEditorPresenter_Factory(
      MembersInjector<ProfileEditorPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<AppEncryptionHelper> encryptionHelperProvider) {
    // These asserts run only when assertions are enabled; otherwise null arguments are stored as
    // given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
    assert disposableProvider != null;
    this.disposableProvider = disposableProvider;
    assert encryptionHelperProvider != null;
    this.encryptionHelperProvider = encryptionHelperProvider;
  }

  @Override
  public ProfileEditorPresenter<V> get() {
    // Constructor injection happens first and member injection second, so injected members are set
    // on a presenter whose constructor dependencies are already in place.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ProfileEditorPresenter<V>(
            dataManagerProvider.get(),
            schedulerProviderProvider.get(),
            disposableProvider.get(),
            encryptionHelperProvider.get()));
  }

  /**
   * Does the same as the constructor; it is a generic method so callers keep their view type.
   */
  public static <V extends ProfileEditorMvpView> Factory<ProfileEditorPresenter<V>> create(
      MembersInjector<ProfileEditorPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<AppEncryptionHelper> encryptionHelperProvider) {
    return new ProfileEditorPresenter_Factory<V>(
        membersInjector,
        dataManagerProvider,
        schedulerProviderProvider,
        disposableProvider,
        encryptionHelperProvider);
  }
}
