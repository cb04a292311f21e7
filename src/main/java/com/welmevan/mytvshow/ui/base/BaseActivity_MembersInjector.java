/*
 * Injects a UserRepository from a provider into a BaseActivity, either through injectMembers or
 * through the static injectUserRepository.
 */
package com.welmevan.mytvshow.ui.base;

import com.welmevan.mytvshow.data.db.model.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Writes userRepository straight into the field, so that field must stay non-private and in this
 * package. Every screen's injector calls injectUserRepository.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public BaseActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<UserRepository> userRepositoryProvider) {
    return new BaseActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is rejected here; injectUserRepository has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes the provider's current value, so whether screens share one repository
    // depends on how the provider is scoped.
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectUserRepository(
      BaseActivity instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
