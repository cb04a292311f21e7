/*
 * Sets ExtraFragment's presenter and adapter fields from their providers, taking a fresh value
 * from each provider on every injectMembers call.
 */
package com.welmevan.mytvshow.ui.main.extrapackage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExtraFragment_MembersInjector implements MembersInjector<ExtraFragment> {
    private final Provider<ExtraMvpPresenter<ExtraMvpView>> presenterProvider;

    private final Provider<ExtraAdapter> adapterProvider;

    /**
     * The asserts only check for null when assertions are enabled.
     */
    public ExtraFragment_MembersInjector(Provider<ExtraMvpPresenter<ExtraMvpView>> presenterProvider, Provider<ExtraAdapter> adapterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<ExtraFragment> create(Provider<ExtraMvpPresenter<ExtraMvpView>> presenterProvider, Provider<ExtraAdapter> adapterProvider) {
        return new ExtraFragment_MembersInjector(presenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(ExtraFragment instance) {
        // A null fragment fails at once with a message. Otherwise presenter is assigned before
        // adapter.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.adapter = adapterProvider.get();
    }
}
