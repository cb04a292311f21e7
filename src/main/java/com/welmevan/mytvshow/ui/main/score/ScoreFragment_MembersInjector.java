/*
 * Fills ScoreFragment's presenter and adapter fields from two providers. injectMembers throws
 * NullPointerException for a null fragment and otherwise asks each provider for a value on every
 * call.
 */
package com.welmevan.mytvshow.ui.main.score;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoreFragment_MembersInjector implements MembersInjector<ScoreFragment> {
    private final Provider<ScoreMvpPresenter<ScoreMvpView>> presenterProvider;

    private final Provider<ScoreAdapter> adapterProvider;

    public ScoreFragment_MembersInjector(
            Provider<ScoreMvpPresenter<ScoreMvpView>> presenterProvider,
            Provider<ScoreAdapter> adapterProvider) {
        // These asserts check only when the JVM runs with assertions enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<ScoreFragment> create(
            Provider<ScoreMvpPresenter<ScoreMvpView>> presenterProvider,
            Provider<ScoreAdapter> adapterProvider) {
        return new ScoreFragment_MembersInjector(presenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(ScoreFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.adapter = adapterProvider.get();
    }
}
