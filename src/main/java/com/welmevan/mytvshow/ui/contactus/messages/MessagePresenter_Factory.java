/*
 * Produces a new message presenter per get call: it fetches each of the four constructor
 * dependencies from its provider, constructs the presenter and then applies the members injector
 * to that instance before returning it. The static create method only forwards its arguments to
 * the constructor, and the class keeps no state beyond its five final references.
 */
package com.welmevan.mytvshow.ui.contactus.messages;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MessagePresenter_Factory<V extends MessageMvpView>
  implements Factory<MessagePresenter<V>> {
  private final MembersInjector<MessagePresenter<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<AppEncryptionHelper> encryptionHelperProvider;

  public MessagePresenter_Factory(
      MembersInjector<MessagePresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<AppEncryptionHelper> encryptionHelperProvider) {
    // The asserts run only with assertions enabled; without them, a null provider fails later, at
    // the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert disposableProvider != null;
    this.disposableProvider = disposableProvider;
    assert encryptionHelperProvider != null;
    this.encryptionHelperProvider = encryptionHelperProvider;
  }

  @Override
  public MessagePresenter<V> get() {
    // Dependencies are fetched on each call, so two presenters share a data manager or disposable
    // only if those providers hand back the same object.
    return MembersInjectors.injectMembers(
          membersInjector,
        new MessagePresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            disposableProvider.get(),
            encryptionHelperProvider.get()));
  }

  /**
   * V is inferred at the call site and only fixes the view type of the produced presenters.
   */
  public static <V extends MessageMvpView> Factory<MessagePresenter<V>> create(
      MembersInjector<MessagePresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider,
      Provider<AppEncryptionHelper> encryptionHelperProvider) {
    return new MessagePresenter_Factory<V>(
      membersInjector,
      dataManagerProvider,
      schedulerProvider,
      disposableProvider,
      encryptionHelperProvider);
  }
}
