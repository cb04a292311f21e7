/*
 * Supplies the objects that activity screens depend on: an RxJava CompositeDisposable, a
 * SchedulerProvider, list adapters, an Android Handler, and presenter bindings that hand back a
 * concrete presenter under its MVP presenter interface. The ActivityModule_Provide…Factory classes
 * in this package each hold one instance of this module. They call its package-private methods
 * from their get methods and pass each result through a null check before returning it. Each
 * create method builds a new object on every call, so whether an instance is reused is decided by
 * whoever calls the factories.
 */
package com.welmevan.mytvshow.di.module;

import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.welmevan.mytvshow.ui.aboutus.AboutUsMvpPresenter;
import com.welmevan.mytvshow.ui.aboutus.AboutUsMvpView;
import com.welmevan.mytvshow.ui.aboutus.AboutUsPresenter;
import com.welmevan.mytvshow.ui.contactus.DialogsMvpPresenter;
import com.welmevan.mytvshow.ui.contactus.DialogsMvpView;
import com.welmevan.mytvshow.ui.contactus.DialogsPresenter;
import com.welmevan.mytvshow.ui.contactus.contact.ContactUsMvpPresenter;
import com.welmevan.mytvshow.ui.contactus.contact.ContactUsMvpView;
import com.welmevan.mytvshow.ui.contactus.contact.ContactUsPresenter;
import com.welmevan.mytvshow.ui.contactus.messages.MessageMvpPresenter;
import com.welmevan.mytvshow.ui.contactus.messages.MessageMvpView;
import com.welmevan.mytvshow.ui.contactus.messages.MessagePresenter;
import com.welmevan.mytvshow.ui.festivalquiz.FestivalQuizMvpPresenter;
import com.welmevan.mytvshow.ui.festivalquiz.FestivalQuizMvpView;
import com.welmevan.mytvshow.ui.festivalquiz.FestivalQuizPresenter;
import com.welmevan.mytvshow.ui.login.LoginMvpPresenter;
import com.welmevan.mytvshow.ui.login.LoginMvpView;
import com.welmevan.mytvshow.ui.login.LoginPresenter;
import com.welmevan.mytvshow.ui.main.MainMvpPresenter;
import com.welmevan.mytvshow.ui.main.MainMvpView;
import com.welmevan.mytvshow.ui.main.MainPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraAdapter;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraMvpPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraMvpView;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalAdapter;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalMvpPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalMvpView;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.details.DetailsMvpPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.details.DetailsMvpView;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.details.DetailsPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.GarlandMvpPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.GarlandMvpView;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.GarlandPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage.PackagesAdapter;
import com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage.PackagesMvpPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage.PackagesMvpView;
import com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage.PackagesPresenter;
import com.welmevan.mytvshow.ui.main.gallery.GalleryAdapter;
import com.welmevan.mytvshow.ui.main.gallery.GalleryMvpPresenter;
import com.welmevan.mytvshow.ui.main.gallery.GalleryMvpView;
import com.welmevan.mytvshow.ui.main.gallery.GalleryPresenter;
import com.welmevan.mytvshow.ui.main.home.HomeAdapter;
import com.welmevan.mytvshow.ui.main.home.HomeMvpPresenter;
import com.welmevan.mytvshow.ui.main.home.HomeMvpView;
import com.welmevan.mytvshow.ui.main.home.HomePresenter;
import com.welmevan.mytvshow.ui.main.news.NewsAdapter;
import com.welmevan.mytvshow.ui.main.news.NewsMvpPresenter;
import com.welmevan.mytvshow.ui.main.news.NewsMvpView;
import com.welmevan.mytvshow.ui.main.news.NewsPresenter;
import com.welmevan.mytvshow.ui.main.ranking.RankingMvpPresenter;
import com.welmevan.mytvshow.ui.main.ranking.RankingMvpView;
import com.welmevan.mytvshow.ui.main.ranking.RankingPresenter;
import com.welmevan.mytvshow.ui.main.rating.RatingDialogMvpPresenter;
import com.welmevan.mytvshow.ui.main.rating.RatingDialogMvpView;
import com.welmevan.mytvshow.ui.main.rating.RatingDialogPresenter;
import com.welmevan.mytvshow.ui.main.score.ScoreAdapter;
import com.welmevan.mytvshow.ui.main.score.ScoreMvpPresenter;
import com.welmevan.mytvshow.ui.main.score.ScoreMvpView;
import com.welmevan.mytvshow.ui.main.score.ScorePresenter;
import com.welmevan.mytvshow.ui.profile.ProfileEditorMvpPresenter;
import com.welmevan.mytvshow.ui.profile.ProfileEditorMvpView;
import com.welmevan.mytvshow.ui.profile.ProfileEditorPresenter;
import com.welmevan.mytvshow.ui.quiz.QuizMvpPresenter;
import com.welmevan.mytvshow.ui.quiz.QuizMvpView;
import com.welmevan.mytvshow.ui.quiz.QuizPresenter;
import com.welmevan.mytvshow.ui.splash.SplashMvpPresenter;
import com.welmevan.mytvshow.ui.splash.SplashMvpView;
import com.welmevan.mytvshow.ui.splash.SplashPresenter;
import com.welmevan.mytvshow.ui.splash.pushnotif.PublicPushMvpPresenter;
import com.welmevan.mytvshow.ui.splash.pushnotif.PublicPushMvpView;
import com.welmevan.mytvshow.ui.splash.pushnotif.PublicPushPresenter;
import com.welmevan.mytvshow.ui.splash.understructure.UnderBuildMvpPresenter;
import com.welmevan.mytvshow.ui.splash.understructure.UnderBuildMvpView;
import com.welmevan.mytvshow.ui.splash.understructure.UnderBuildPresenter;
import com.welmevan.mytvshow.utils.rx.AppSchedulerProvider;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * Methods have package access only, which is enough because every factory that calls them sits in
 * the same package.
 */
public class ActivityModule {
    /**
     * Set once by the constructor and not reassigned by any method shown here.
     */
    private AppCompatActivity activity;

    /**
     * Stores the activity exactly as given; no null check is made at this point.
     */
    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new AppSchedulerProvider typed as the SchedulerProvider interface. Consumers
     * depend only on the interface, so the implementation can be changed in this one method.
     */
    SchedulerProvider createSchedulerProvider() {
        return new AppSchedulerProvider();
    }

    /**
     * Each call returns a new, empty container. Disposables added to it can be released together
     * with clear() or dispose(). Once dispose() has been called, anything added afterwards is
     * disposed immediately.
     */
    CompositeDisposable createCompositeDisposable() {
        return new CompositeDisposable();
    }

    /**
     * Builds the adapter over a new empty ArrayList, so it starts with zero items and its backing
     * list is never shared with an adapter returned by another call.
     */
    PackagesAdapter createPackagesAdapter() {
        return new PackagesAdapter(new ArrayList<>());
    }

    /**
     * Uses the same empty-list construction as the packages adapter. Each FestivalAdapter gets its
     * own list instance.
     */
    FestivalAdapter createFestivalAdapter() {
        return new FestivalAdapter(new ArrayList<>());
    }

    /**
     * Starts with no items. A second call yields a separate adapter backed by a separate list.
     */
    ExtraAdapter createExtraAdapter() {
        return new ExtraAdapter(new ArrayList<>());
    }

    /**
     * Every call creates a new empty ArrayList for the gallery adapter, so gallery adapters from
     * different requests do not share data.
     */
    GalleryAdapter createGalleryAdapter() {
        return new GalleryAdapter(new ArrayList<>());
    }

    /**
     * Starts empty, like the other adapters here. Nothing is preloaded into the list.
     */
    HomeAdapter createHomeAdapter() {
        return new HomeAdapter(new ArrayList<>());
    }

    /**
     * Builds a news adapter over its own empty list.
     */
    NewsAdapter createNewsAdapter() {
        return new NewsAdapter(new ArrayList<>());
    }

    /**
     * Creates the score adapter with a new empty list. This is the last adapter built this way in
     * the module.
     */
    ScoreAdapter createScoreAdapter() {
        return new ScoreAdapter(new ArrayList<>());
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that calls it. This
     * method must therefore run on a thread that has a Looper, such as the main thread, or the
     * constructor throws.
     */
    Handler createHandler() {
        return new Handler();
    }

    /**
     * Returns its argument unchanged, exposing the concrete AboutUsPresenter through the
     * AboutUsMvpPresenter interface. The presenter instance comes from the Provider held by the
     * matching factory. If it is null, that factory's checkNotNull throws.
     */
    AboutUsMvpPresenter<AboutUsMvpView> bindAboutUsPresenter(
            AboutUsPresenter<AboutUsMvpView> presenter) {
        return presenter;
    }

    /**
     * Pass-through binding: DialogsPresenter is handed back as DialogsMvpPresenter. The view type
     * parameter is fixed to DialogsMvpView on both sides.
     */
    DialogsMvpPresenter<DialogsMvpView> bindDialogsPresenter(
            DialogsPresenter<DialogsMvpView> presenter) {
        return presenter;
    }

    /**
     * Same identity binding for the contact screen; no wrapping or copying happens here.
     */
    ContactUsMvpPresenter<ContactUsMvpView> bindContactUsPresenter(
            ContactUsPresenter<ContactUsMvpView> presenter) {
        return presenter;
    }

    /**
     * Returns the message presenter as received, typed by its interface.
     */
    MessageMvpPresenter<MessageMvpView> bindMessagePresenter(
            MessagePresenter<MessageMvpView> presenter) {
        return presenter;
    }

    /**
     * Identity binding for the festival quiz presenter.
     */
    FestivalQuizMvpPresenter<FestivalQuizMvpView> bindFestivalQuizPresenter(
            FestivalQuizPresenter<FestivalQuizMvpView> presenter) {
        return presenter;
    }

    /**
     * Exposes LoginPresenter as LoginMvpPresenter without changing the object.
     */
    LoginMvpPresenter<LoginMvpView> bindLoginPresenter(
            LoginPresenter<LoginMvpView> presenter) {
        return presenter;
    }

    /**
     * Pass-through for the main screen presenter.
     */
    MainMvpPresenter<MainMvpView> bindMainPresenter(
            MainPresenter<MainMvpView> presenter) {
        return presenter;
    }

    /**
     * Returns the extra presenter unchanged under its MVP interface.
     */
    ExtraMvpPresenter<ExtraMvpView> bindExtraPresenter(
            ExtraPresenter<ExtraMvpView> presenter) {
        return presenter;
    }

    /**
     * Festival presenter binding; it is reached from
     * ActivityModule_ProvideFestivalPresenterFactory.
     */
    FestivalMvpPresenter<FestivalMvpView> bindFestivalPresenter(
            FestivalPresenter<FestivalMvpView> presenter) {
        return presenter;
    }

    /**
     * Details presenter binding; it is called by ActivityModule_ProvideDetailsPresenterFactory.
     */
    DetailsMvpPresenter<DetailsMvpView> bindDetailsPresenter(
            DetailsPresenter<DetailsMvpView> presenter) {
        return presenter;
    }

    /**
     * Identity binding for the Garland presenter.
     */
    GarlandMvpPresenter<GarlandMvpView> bindGarlandPresenter(
            GarlandPresenter<GarlandMvpView> presenter) {
        return presenter;
    }

    /**
     * Returns the packages presenter as given.
     */
    PackagesMvpPresenter<PackagesMvpView> bindPackagesPresenter(
            PackagesPresenter<PackagesMvpView> presenter) {
        return presenter;
    }

    /**
     * Gallery presenter binding, which follows the same pass-through rule.
     */
    GalleryMvpPresenter<GalleryMvpView> bindGalleryPresenter(
            GalleryPresenter<GalleryMvpView> presenter) {
        return presenter;
    }

    /**
     * Home presenter returned unchanged.
     */
    HomeMvpPresenter<HomeMvpView> bindHomePresenter(
            HomePresenter<HomeMvpView> presenter) {
        return presenter;
    }

    /**
     * News presenter exposed through NewsMvpPresenter.
     */
    NewsMvpPresenter<NewsMvpView> bindNewsPresenter(
            NewsPresenter<NewsMvpView> presenter) {
        return presenter;
    }

    /**
     * Ranking presenter binding.
     */
    RankingMvpPresenter<RankingMvpView> bindRankingPresenter(
            RankingPresenter<RankingMvpView> presenter) {
        return presenter;
    }

    /**
     * Returns the rating dialog presenter typed by its interface.
     */
    RatingDialogMvpPresenter<RatingDialogMvpView> bindRatingDialogPresenter(
            RatingDialogPresenter<RatingDialogMvpView> presenter) {
        return presenter;
    }

    /**
     * Score presenter binding.
     */
    ScoreMvpPresenter<ScoreMvpView> bindScorePresenter(
            ScorePresenter<ScoreMvpView> presenter) {
        return presenter;
    }

    /**
     * Exposes the profile editor presenter through its interface.
     */
    ProfileEditorMvpPresenter<ProfileEditorMvpView> bindProfileEditorPresenter(
            ProfileEditorPresenter<ProfileEditorMvpView> presenter) {
        return presenter;
    }

    /**
     * Quiz presenter binding.
     */
    QuizMvpPresenter<QuizMvpView> bindQuizPresenter(
            QuizPresenter<QuizMvpView> presenter) {
        return presenter;
    }

    /**
     * Splash presenter returned as given.
     */
    SplashMvpPresenter<SplashMvpView> bindSplashPresenter(
            SplashPresenter<SplashMvpView> presenter) {
        return presenter;
    }

    /**
     * Public push presenter binding.
     */
    PublicPushMvpPresenter<PublicPushMvpView> bindPublicPushPresenter(
            PublicPushPresenter<PublicPushMvpView> presenter) {
        return presenter;
    }

    /**
     * Final binding in the module: UnderBuildPresenter is returned under UnderBuildMvpPresenter.
     */
    UnderBuildMvpPresenter<UnderBuildMvpView> bindUnderBuildPresenter(
            UnderBuildPresenter<UnderBuildMvpView> presenter) {
        return presenter;
    }
}
