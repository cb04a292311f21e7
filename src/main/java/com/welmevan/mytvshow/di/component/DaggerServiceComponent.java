/*
 * Fills the members of SyncService and MyFirebaseMessagingService with objects taken from an
 * ApplicationComponent given to the Builder. initialize wraps three component getters in small
 * Factory objects and hands them to members injectors, so nothing is fetched until inject runs.
 * These factories cache nothing themselves, and sharing depends on the component. A
 * DaggerApplicationComponent returns its DoubleCheck-held instances, so the services and the app
 * see the same DataManager and repositories.
 */
package com.welmevan.mytvshow.di.component;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.db.model.NotifRepository;
import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.service.SyncService;
import com.welmevan.mytvshow.service.SyncService_MembersInjector;
import com.welmevan.mytvshow.service.fcm.MyFirebaseMessagingService;
import com.welmevan.mytvshow.service.fcm.MyFirebaseMessagingService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerServiceComponent implements ServiceComponent {
    private Provider<DataManager> dataManagerProvider;

    private MembersInjector<SyncService> syncServiceMembersInjector;

    private Provider<NotifRepository> notifRepositoryProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private MembersInjector<MyFirebaseMessagingService> firebaseMessagingServiceMembersInjector;

    private DaggerServiceComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.dataManagerProvider =
                new Factory<DataManager>() {
                    // Copies the builder's component into the factory, so get goes to the
                    // component fixed at initialize time; a null result fails with a
                    // NullPointerException carrying the message below.
                    private final ApplicationComponent component = builder.component;

                    @Override
                    public DataManager get() {
                        return Preconditions.checkNotNull(
                                component.getDataManager(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        // The same dataManagerProvider serves both injectors, so SyncService and the messaging
        // service ask the component for the same DataManager.
        this.syncServiceMembersInjector = SyncService_MembersInjector.create(dataManagerProvider);
        this.notifRepositoryProvider =
                new Factory<NotifRepository>() {
                    private final ApplicationComponent component = builder.component;

                    @Override
                    public NotifRepository get() {
                        return Preconditions.checkNotNull(
                                component.getNotifRepository(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.userRepositoryProvider =
                new Factory<UserRepository>() {
                    private final ApplicationComponent component = builder.component;

                    @Override
                    public UserRepository get() {
                        return Preconditions.checkNotNull(
                                component.getUserRepository(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.firebaseMessagingServiceMembersInjector =
                MyFirebaseMessagingService_MembersInjector.create(notifRepositoryProvider, userRepositoryProvider, dataManagerProvider);
    }

    @Override
    public void inject(SyncService syncService) {
        syncServiceMembersInjector.injectMembers(syncService);
    }

    @Override
    public void inject(MyFirebaseMessagingService firebaseMessagingService) {
        firebaseMessagingServiceMembersInjector.injectMembers(firebaseMessagingService);
    }

    public static final class Builder {
        private ApplicationComponent component;

        private Builder() {
        }

        /**
         * Rejects a missing component with IllegalStateException; without it every factory above
         * would call methods on null.
         */
        public ServiceComponent build() {
            if (component == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerServiceComponent(this);
        }

        public Builder component(ApplicationComponent component) {
            // Null is refused here with NullPointerException, so build's check only catches a
            // component that was never set.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
