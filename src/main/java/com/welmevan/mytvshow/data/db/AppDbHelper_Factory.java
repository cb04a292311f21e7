/*
 * Builds AppDbHelper for Dagger: each get makes a new instance with the no-argument constructor,
 * then has the members injector fill its fields before returning it.
 */
package com.welmevan.mytvshow.data.db;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppDbHelper_Factory implements Factory<AppDbHelper> {
  private final MembersInjector<AppDbHelper> appDbHelperMembersInjector;

  public AppDbHelper_Factory(MembersInjector<AppDbHelper> appDbHelperMembersInjector) {
    assert appDbHelperMembersInjector != null;
    this.appDbHelperMembersInjector = appDbHelperMembersInjector;
  }

  @Override
  public AppDbHelper get() {
    // injectMembers returns the same instance it was given, now with userRepository set.
    return MembersInjectors.injectMembers(appDbHelperMembersInjector, new AppDbHelper());
  }

  public static Factory<AppDbHelper> create(MembersInjector<AppDbHelper> appDbHelperMembersInjector) {
    return new AppDbHelper_Factory(appDbHelperMembersInjector);
  }
}
