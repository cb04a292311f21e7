/*
 * Supplies the message presenter under MessageMvpPresenter<MessageMvpView>. get() draws a
 * MessagePresenter from presenterProvider, gives it to ActivityModule.bindMessagePresenter and
 * returns the module's value once it is confirmed non-null. Both steps run again on every call.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.contactus.messages.MessageMvpPresenter;
import com.welmevan.mytvshow.ui.contactus.messages.MessageMvpView;
import com.welmevan.mytvshow.ui.contactus.messages.MessagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideMessagePresenterFactory
    implements Factory<MessageMvpPresenter<MessageMvpView>> {
  private final ActivityModule module;

  private final Provider<MessagePresenter<MessageMvpView>> presenterProvider;

  public ActivityModule_ProvideMessagePresenterFactory(
      ActivityModule module,
      Provider<MessagePresenter<MessageMvpView>> presenterProvider) {
    // The constructor checks module and provider only through asserts, which are skipped when
    // assertions are disabled.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MessageMvpPresenter<MessageMvpView> get() {
    // A null from bindMessagePresenter raises NullPointerException with the given message. An
    // exception thrown by the provider propagates unchanged.
    return Preconditions.checkNotNull(
        module.bindMessagePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageMvpPresenter<MessageMvpView>> create(
      ActivityModule module,
      Provider<MessagePresenter<MessageMvpView>> presenterProvider) {
    return new ActivityModule_ProvideMessagePresenterFactory(module, presenterProvider);
  }
}
