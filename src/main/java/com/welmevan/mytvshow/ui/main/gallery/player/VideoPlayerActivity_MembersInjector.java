/*
 * Dagger members injector for the video player activity. injectMembers rejects a null instance,
 * then hands its UserRepository provider to BaseActivity's injector so the inherited repository
 * field is filled.
 */
package com.welmevan.mytvshow.ui.main.gallery.player;

import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPlayerActivity_MembersInjector
    implements MembersInjector<VideoPlayerActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public VideoPlayerActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    // The assert only runs when assertions are enabled, so without them a null provider is stored
    // and surfaces at injection time.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<VideoPlayerActivity> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new VideoPlayerActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(VideoPlayerActivity instance) {
    // A null target fails at once with a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider);
  }
}
