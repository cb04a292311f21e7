/*
 * Dagger members injector that sets the presenter's package-private notifRepository field from a
 * provider, after construction.
 */
package com.welmevan.mytvshow.ui.festivalquiz;

import com.welmevan.mytvshow.data.db.model.NotifRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FestivalQuizPresenter_MembersInjector<V extends FestivalQuizMvpView> implements MembersInjector<FestivalQuizPresenter<V>> {
    private final Provider<NotifRepository> notifRepositoryProvider;

    public FestivalQuizPresenter_MembersInjector(Provider<NotifRepository> notifRepositoryProvider) {
        assert notifRepositoryProvider != null;
        this.notifRepositoryProvider = notifRepositoryProvider;
    }

    public static <V extends FestivalQuizMvpView> MembersInjector<FestivalQuizPresenter<V>> create(Provider<NotifRepository> notifRepositoryProvider) {
        return new FestivalQuizPresenter_MembersInjector<V>(notifRepositoryProvider);
    }

    @Override
    public void injectMembers(FestivalQuizPresenter<V> instance) {
        // A null instance throws at once instead of failing later at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assigned straight into the field, which is why notifRepository has package access and
        // this class shares the presenter's package.
        instance.notifRepository = notifRepositoryProvider.get();
    }
}
