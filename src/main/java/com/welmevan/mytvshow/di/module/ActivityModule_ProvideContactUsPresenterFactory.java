/*
 * Supplies the contact-us presenter. get calls provideContactUsPresenter, which fetches a
 * ContactUsPresenter from the Provider, hands it to bindContactUsPresenter and rejects a null
 * result. Construction goes through the constructor or the static create method.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.contactus.contact.ContactUsMvpPresenter;
import com.welmevan.mytvshow.ui.contactus.contact.ContactUsMvpView;
import com.welmevan.mytvshow.ui.contactus.contact.ContactUsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideContactUsPresenterFactory implements Factory<ContactUsMvpPresenter<ContactUsMvpView>> {
  private static final boolean $assertionsOff;
  
  private final ActivityModule module;
  
  private final Provider<ContactUsPresenter<ContactUsMvpView>> provider;
  
  static {
    // Fixed at true, which disables both null assertions in the constructor.
    $assertionsOff = true;
  }
  
  public ActivityModule_ProvideContactUsPresenterFactory(ActivityModule module, Provider<ContactUsPresenter<ContactUsMvpView>> provider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    } else {
      this.module = module;
      if (!$assertionsOff && provider == null) {
        throw new AssertionError();
      } else {
        // This provider is read on every get call, not just once here in the constructor.
        this.provider = provider;
        return;
      }
    }
  }
  
  public static Factory<ContactUsMvpPresenter<ContactUsMvpView>> create(ActivityModule module, Provider<ContactUsPresenter<ContactUsMvpView>> provider) {
    return new ActivityModule_ProvideContactUsPresenterFactory(module, provider);
  }
  
  @Override
  public ContactUsMvpPresenter<ContactUsMvpView> get() {
    return provideContactUsPresenter();
  }
  
  public ContactUsMvpPresenter<ContactUsMvpView> provideContactUsPresenter() {
    // The order matters: provider.get() runs first, then the module's bind method, then the null
    // check on what the bind method returned.
    return Preconditions.checkNotNull(this.module.bindContactUsPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
