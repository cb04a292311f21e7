/*
 * Implements Dagger's MembersInjector for GarlandFragment: each injectMembers call sets the
 * fragment's package-private presenter field from the stored Provider.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GarlandFragment_MembersInjector
        implements MembersInjector<GarlandFragment> {
    private final Provider<GarlandMvpPresenter<GarlandMvpView>>
            presenterProvider;

    public GarlandFragment_MembersInjector(Provider<GarlandMvpPresenter<GarlandMvpView>> presenterProvider) {
        // The assert runs only when JVM assertions are on; otherwise a null provider is stored and
        // fails at the first injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GarlandFragment> create(
            Provider<GarlandMvpPresenter<GarlandMvpView>> presenterProvider) {
        return new GarlandFragment_MembersInjector(
                presenterProvider);
    }

    @Override
    public void injectMembers(GarlandFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() again on every injection; whether this yields a new presenter depends on the
        // provider's scope.
        instance.presenter = presenterProvider.get();
    }
}
