/*
 * Dagger member injector for the application. The component calls injectMembers with the app
 * object, which takes one value from each provider and assigns it directly to the matching
 * package-visible field.
 */
package com.welmevan.mytvshow;

import com.welmevan.mytvshow.data.DataManager;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Writes dataManager and calligraphyConfig straight into the app's fields, so they must stay
 * non-private and in this package.
 */
public final class MytvshowApp_MembersInjector implements MembersInjector<MytvshowApp> {
  private final Provider<DataManager> dataManager;

  private final Provider<CalligraphyConfig> calligraphyConfig;

  public MytvshowApp_MembersInjector(
      Provider<DataManager> dataManager, Provider<CalligraphyConfig> calligraphyConfig) {
    // The asserts run only when assertions are enabled; otherwise a null provider surfaces later,
    // when injectMembers calls get on it.
    assert dataManager != null;
    this.dataManager = dataManager;
    assert calligraphyConfig != null;
    this.calligraphyConfig = calligraphyConfig;
  }

  public static MembersInjector<MytvshowApp> create(
      Provider<DataManager> dataManager, Provider<CalligraphyConfig> calligraphyConfig) {
    return new MytvshowApp_MembersInjector(dataManager, calligraphyConfig);
  }

  /**
   * Overwrites both fields on each call; whether get returns a shared or a fresh object depends on
   * the provider's scope.
   */
  @Override
  public void injectMembers(MytvshowApp instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManager.get();
    instance.calligraphyConfig = calligraphyConfig.get();
  }
}
