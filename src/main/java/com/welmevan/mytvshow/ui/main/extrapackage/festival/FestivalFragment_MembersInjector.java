/*
 * Fills FestivalFragment's injected fields. Each injectMembers call asks both providers afresh, so
 * how many fragments share a presenter or adapter depends only on how those providers are scoped.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter and adapter fields of FestivalFragment from their providers, in that order.
 */
public final class FestivalFragment_MembersInjector implements MembersInjector<FestivalFragment> {
    private final Provider<FestivalMvpPresenter<FestivalMvpView>> presenterProvider;

    private final Provider<FestivalAdapter> adapterProvider;

    public FestivalFragment_MembersInjector(Provider<FestivalMvpPresenter<FestivalMvpView>> presenterProvider, Provider<FestivalAdapter> adapterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<FestivalFragment> create(Provider<FestivalMvpPresenter<FestivalMvpView>> presenterProvider, Provider<FestivalAdapter> adapterProvider) {
        return new FestivalFragment_MembersInjector(presenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(FestivalFragment instance) {
        // A null fragment fails here, before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are written directly, so they must not be private to FestivalFragment.
        instance.presenter = presenterProvider.get();
        instance.adapter = adapterProvider.get();
    }
}
