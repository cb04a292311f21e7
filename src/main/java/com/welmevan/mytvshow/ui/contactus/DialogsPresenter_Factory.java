/*
 * Dagger factory for DialogsPresenter. It holds a members injector and four providers; each get
 * call builds a new presenter from fresh provider values passed to the constructor, then runs the
 * members injector on that instance before returning it. The view type V is fixed by whoever
 * creates the factory, so one factory yields presenters for one view type only. create and the
 * constructor are equivalent ways to build it.
 */
package com.welmevan.mytvshow.ui.contactus;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DialogsPresenter_Factory<V extends DialogsMvpView> implements Factory<DialogsPresenter<V>> {
  private final MembersInjector<DialogsPresenter<V>> dialogsPresenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;
  private final Provider<AppEncryptionHelper> encryptionHelperProvider;

  public DialogsPresenter_Factory(
      MembersInjector<DialogsPresenter<V>> dialogsPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> encryptionHelperProvider)  {  
    // Checked only when assertions are enabled; otherwise each argument is stored as given.
    assert dialogsPresenterMembersInjector != null;
      this.dialogsPresenterMembersInjector = dialogsPresenterMembersInjector;  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
    assert encryptionHelperProvider != null;
    this.encryptionHelperProvider = encryptionHelperProvider;
  }

  @Override
  public DialogsPresenter<V> get() {  
    // Provider values are taken in constructor parameter order: data manager, schedulers,
    // disposables, encryption helper; MembersInjectors.injectMembers returns the same presenter
    // after injecting its members.
    return MembersInjectors.injectMembers(dialogsPresenterMembersInjector, new DialogsPresenter<V>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get(), encryptionHelperProvider.get()));
  }

  // Same as calling the constructor, but lets the caller fix V by type inference.
  public static <V extends DialogsMvpView> Factory<DialogsPresenter<V>> create(
      MembersInjector<DialogsPresenter<V>> dialogsPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> encryptionHelperProvider) {  
      return new DialogsPresenter_Factory<V>(dialogsPresenterMembersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider, encryptionHelperProvider);
  }
}
