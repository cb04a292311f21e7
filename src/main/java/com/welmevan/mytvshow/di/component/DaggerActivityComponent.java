/*
 * Builds the wiring that fills the fields of this app's activities, fragments and rating dialog.
 * Each instance builds that wiring once. A Builder collects an ActivityModule and an
 * ApplicationComponent, and both are required; build() passes itself to the private constructor,
 * which runs initialize() to create every provider and members injector before any inject call can
 * happen. Repositories, the data manager, the encryption helper and the context come from the
 * application component. Schedulers, disposables, the handler, adapters and the interface-typed
 * presenter bindings come from the module. Each inject overload forwards its target to the
 * matching members injector, so the providers assigned in initialize() are the only state those
 * calls share.
 */
package com.welmevan.mytvshow.di.component;

import android.content.Context;
import android.os.Handler;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.db.model.NotifRepository;
import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.di.module.ActivityModule;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideAboutPresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideCompositeDisposableFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideContactUsPresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideDetailsPresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideDialogsPresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideExtraAdapterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideExtraPresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideFestivalAdapterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideFestivalPresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideFestivalQuizPresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideGalleryAdapterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideGalleryPresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideGarlandPresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideHandlerFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideHomeAdapterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideHomePresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideLoginPresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideMainPresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideMessagePresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideNewsAdapterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideNewsPresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvidePackagesAdapterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvidePackagesPresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideProfileEditorPresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvidePublicPushPresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideQuizPresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideRankingPresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideRateUsPresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideSchedulerProviderFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideScoreAdapterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideScorePresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideSplashPresenterFactory;
import com.welmevan.mytvshow.di.module.ActivityModule_ProvideUnderBuildPresenterFactory;
import com.welmevan.mytvshow.ui.main.AboutUsWebActivity;
import com.welmevan.mytvshow.ui.main.AboutUsWebActivity_MembersInjector;
import com.welmevan.mytvshow.ui.aboutus.AboutUsMvpPresenter;
import com.welmevan.mytvshow.ui.aboutus.AboutUsMvpView;
import com.welmevan.mytvshow.ui.aboutus.AboutUsPresenter;
import com.welmevan.mytvshow.ui.aboutus.AboutUsPresenter_Factory;
import com.welmevan.mytvshow.ui.base.BaseActivity;
import com.welmevan.mytvshow.ui.base.BaseActivity_MembersInjector;
import com.welmevan.mytvshow.ui.contactus.DialogsActivity;
import com.welmevan.mytvshow.ui.contactus.DialogsActivity_MembersInjector;
import com.welmevan.mytvshow.ui.contactus.DialogsMvpPresenter;
import com.welmevan.mytvshow.ui.contactus.DialogsMvpView;
import com.welmevan.mytvshow.ui.contactus.DialogsPresenter;
import com.welmevan.mytvshow.ui.contactus.DialogsPresenter_Factory;
import com.welmevan.mytvshow.ui.contactus.contact.ContactUsActivity;
import com.welmevan.mytvshow.ui.contactus.contact.ContactUsActivity_MembersInjector;
import com.welmevan.mytvshow.ui.contactus.contact.ContactUsMvpPresenter;
import com.welmevan.mytvshow.ui.contactus.contact.ContactUsMvpView;
import com.welmevan.mytvshow.ui.contactus.contact.ContactUsPresenter;
import com.welmevan.mytvshow.ui.contactus.contact.ContactUsPresenter_Factory;
import com.welmevan.mytvshow.ui.contactus.messages.MessageMvpPresenter;
import com.welmevan.mytvshow.ui.contactus.messages.MessageMvpView;
import com.welmevan.mytvshow.ui.contactus.messages.MessagePresenter;
import com.welmevan.mytvshow.ui.contactus.messages.MessagePresenter_Factory;
import com.welmevan.mytvshow.ui.contactus.messages.MessagesActivity;
import com.welmevan.mytvshow.ui.contactus.messages.MessagesActivity_MembersInjector;
import com.welmevan.mytvshow.ui.festivalquiz.FestivalQuizActivity;
import com.welmevan.mytvshow.ui.festivalquiz.FestivalQuizActivity_MembersInjector;
import com.welmevan.mytvshow.ui.festivalquiz.FestivalQuizMvpPresenter;
import com.welmevan.mytvshow.ui.festivalquiz.FestivalQuizMvpView;
import com.welmevan.mytvshow.ui.festivalquiz.FestivalQuizPresenter;
import com.welmevan.mytvshow.ui.festivalquiz.FestivalQuizPresenter_Factory;
import com.welmevan.mytvshow.ui.festivalquiz.FestivalQuizPresenter_MembersInjector;
import com.welmevan.mytvshow.ui.login.LoginActivity;
import com.welmevan.mytvshow.ui.login.LoginActivity_MembersInjector;
import com.welmevan.mytvshow.ui.login.LoginMvpPresenter;
import com.welmevan.mytvshow.ui.login.LoginMvpView;
import com.welmevan.mytvshow.ui.login.LoginPresenter;
import com.welmevan.mytvshow.ui.login.LoginPresenter_Factory;
import com.welmevan.mytvshow.ui.main.MainBarandeActivity;
import com.welmevan.mytvshow.ui.main.MainBarandeActivity_MembersInjector;
import com.welmevan.mytvshow.ui.main.MainMvpPresenter;
import com.welmevan.mytvshow.ui.main.MainMvpView;
import com.welmevan.mytvshow.ui.main.MainPresenter;
import com.welmevan.mytvshow.ui.main.MainPresenter_Factory;
import com.welmevan.mytvshow.ui.main.MainPresenter_MembersInjector;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraAdapter;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraFragment;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraFragment_MembersInjector;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraMvpPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraMvpView;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraPresenter_Factory;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalAdapter;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalFragment;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalFragment_MembersInjector;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalMvpPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalMvpView;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalPresenter_Factory;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.details.DetailsActivity;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.details.DetailsActivity_MembersInjector;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.details.DetailsMvpPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.details.DetailsMvpView;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.details.DetailsPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.details.DetailsPresenter_Factory;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.GarlandFragment;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.GarlandFragment_MembersInjector;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.GarlandMvpPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.GarlandMvpView;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.GarlandPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.GarlandPresenter_Factory;
import com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage.PackagesAdapter;
import com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage.PackagesFragment;
import com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage.PackagesFragment_MembersInjector;
import com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage.PackagesMvpPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage.PackagesMvpView;
import com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage.PackagesPresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage.PackagesPresenter_Factory;
import com.welmevan.mytvshow.ui.main.gallery.GalleryAdapter;
import com.welmevan.mytvshow.ui.main.gallery.GalleryFragment;
import com.welmevan.mytvshow.ui.main.gallery.GalleryFragment_MembersInjector;
import com.welmevan.mytvshow.ui.main.gallery.GalleryMvpPresenter;
import com.welmevan.mytvshow.ui.main.gallery.GalleryMvpView;
import com.welmevan.mytvshow.ui.main.gallery.GalleryPresenter;
import com.welmevan.mytvshow.ui.main.gallery.GalleryPresenter_Factory;
import com.welmevan.mytvshow.ui.main.gallery.player.VideoPlayerActivity;
import com.welmevan.mytvshow.ui.main.gallery.player.VideoPlayerActivity_MembersInjector;
import com.welmevan.mytvshow.ui.main.home.HomeAdapter;
import com.welmevan.mytvshow.ui.main.home.HomeFragment;
import com.welmevan.mytvshow.ui.main.home.HomeFragment_MembersInjector;
import com.welmevan.mytvshow.ui.main.home.HomeMvpPresenter;
import com.welmevan.mytvshow.ui.main.home.HomeMvpView;
import com.welmevan.mytvshow.ui.main.home.HomePresenter;
import com.welmevan.mytvshow.ui.main.home.HomePresenter_Factory;
import com.welmevan.mytvshow.ui.main.news.NewsAdapter;
import com.welmevan.mytvshow.ui.main.news.NewsFragment;
import com.welmevan.mytvshow.ui.main.news.NewsFragment_MembersInjector;
import com.welmevan.mytvshow.ui.main.news.NewsMvpPresenter;
import com.welmevan.mytvshow.ui.main.news.NewsMvpView;
import com.welmevan.mytvshow.ui.main.news.NewsPresenter;
import com.welmevan.mytvshow.ui.main.news.NewsPresenter_Factory;
import com.welmevan.mytvshow.ui.main.ranking.RankingActivity;
import com.welmevan.mytvshow.ui.main.ranking.RankingActivity_MembersInjector;
import com.welmevan.mytvshow.ui.main.ranking.RankingMvpPresenter;
import com.welmevan.mytvshow.ui.main.ranking.RankingMvpView;
import com.welmevan.mytvshow.ui.main.ranking.RankingPresenter;
import com.welmevan.mytvshow.ui.main.ranking.RankingPresenter_Factory;
import com.welmevan.mytvshow.ui.main.rating.RateUsDialog;
import com.welmevan.mytvshow.ui.main.rating.RateUsDialog_MembersInjector;
import com.welmevan.mytvshow.ui.main.rating.RatingDialogMvpPresenter;
import com.welmevan.mytvshow.ui.main.rating.RatingDialogMvpView;
import com.welmevan.mytvshow.ui.main.rating.RatingDialogPresenter;
import com.welmevan.mytvshow.ui.main.rating.RatingDialogPresenter_Factory;
import com.welmevan.mytvshow.ui.main.score.ScoreAdapter;
import com.welmevan.mytvshow.ui.main.score.ScoreFragment;
import com.welmevan.mytvshow.ui.main.score.ScoreFragment_MembersInjector;
import com.welmevan.mytvshow.ui.main.score.ScoreMvpPresenter;
import com.welmevan.mytvshow.ui.main.score.ScoreMvpView;
import com.welmevan.mytvshow.ui.main.score.ScorePresenter;
import com.welmevan.mytvshow.ui.main.score.ScorePresenter_Factory;
import com.welmevan.mytvshow.ui.profile.ProfileEditorActivity;
import com.welmevan.mytvshow.ui.profile.ProfileEditorActivity_MembersInjector;
import com.welmevan.mytvshow.ui.profile.ProfileEditorMvpPresenter;
import com.welmevan.mytvshow.ui.profile.ProfileEditorMvpView;
import com.welmevan.mytvshow.ui.profile.ProfileEditorPresenter;
import com.welmevan.mytvshow.ui.profile.ProfileEditorPresenter_Factory;
import com.welmevan.mytvshow.ui.quiz.QuizBarandeActivity;
import com.welmevan.mytvshow.ui.quiz.QuizBarandeActivity_MembersInjector;
import com.welmevan.mytvshow.ui.quiz.QuizMvpPresenter;
import com.welmevan.mytvshow.ui.quiz.QuizMvpView;
import com.welmevan.mytvshow.ui.quiz.QuizPresenter;
import com.welmevan.mytvshow.ui.quiz.QuizPresenter_Factory;
import com.welmevan.mytvshow.ui.quiz.QuizPresenter_MembersInjector;
import com.welmevan.mytvshow.ui.splash.SplashActivity;
import com.welmevan.mytvshow.ui.splash.SplashActivity_MembersInjector;
import com.welmevan.mytvshow.ui.splash.SplashMvpPresenter;
import com.welmevan.mytvshow.ui.splash.SplashMvpView;
import com.welmevan.mytvshow.ui.splash.SplashPresenter;
import com.welmevan.mytvshow.ui.splash.SplashPresenter_Factory;
import com.welmevan.mytvshow.ui.splash.SplashPresenter_MembersInjector;
import com.welmevan.mytvshow.ui.splash.pushnotif.PublicPushActivity;
import com.welmevan.mytvshow.ui.splash.pushnotif.PublicPushActivity_MembersInjector;
import com.welmevan.mytvshow.ui.splash.pushnotif.PublicPushMvpPresenter;
import com.welmevan.mytvshow.ui.splash.pushnotif.PublicPushMvpView;
import com.welmevan.mytvshow.ui.splash.pushnotif.PublicPushPresenter;
import com.welmevan.mytvshow.ui.splash.pushnotif.PublicPushPresenter_Factory;
import com.welmevan.mytvshow.ui.splash.understructure.UnderBuildActivity;
import com.welmevan.mytvshow.ui.splash.understructure.UnderBuildActivity_MembersInjector;
import com.welmevan.mytvshow.ui.splash.understructure.UnderBuildMvpPresenter;
import com.welmevan.mytvshow.ui.splash.understructure.UnderBuildMvpView;
import com.welmevan.mytvshow.ui.splash.understructure.UnderBuildPresenter;
import com.welmevan.mytvshow.ui.splash.understructure.UnderBuildPresenter_Factory;
import com.welmevan.mytvshow.ui.transaction.TransactionActivity;
import com.welmevan.mytvshow.ui.transaction.TransactionActivity_MembersInjector;
import com.welmevan.mytvshow.ui.transaction.TransactionMvpView;
import com.welmevan.mytvshow.ui.transaction.TransactionPresenter;
import com.welmevan.mytvshow.ui.transaction.TransactionPresenter_Factory;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * The unchecked suppression covers the generic conversions needed to bind parameterized presenter
 * types such as MainPresenter<MainMvpView>, including the typed noOp injectors passed to presenter
 * factories.
 */
@SuppressWarnings("unchecked")
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Bridges the application component's user repository into this graph. The injector of every
   * activity wired here reads it first; no fragment injector and not the rating dialog's injector
   * takes it.
   */
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Injects only the user repository. Java picks this injector whenever the argument's static type
   * is BaseActivity, even if the object is a subclass.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  /**
   * Notification repository from the application component. It feeds the members injectors of the
   * main, festival-quiz, splash and quiz presenters, and it is also handed directly to the splash
   * and public-push activity injectors.
   */
  private Provider<NotifRepository> notifRepositoryProvider;

  /**
   * Sets the notification repository on each MainPresenter after its constructor runs. It must be
   * assigned before mainPresenterProvider, which receives it.
   */
  private MembersInjector<MainPresenter<MainMvpView>> mainPresenterMembersInjector;

  /**
   * Data manager taken by every presenter factory as its first constructor dependency. Each get()
   * asks the application component again, so any sharing of instances is decided there, not here.
   */
  private Provider<DataManager> dataManagerProvider;

  /**
   * Scheduler provider from the module. It is not wrapped in DoubleCheck, so each presenter
   * creation calls the module's method anew.
   */
  private Provider<SchedulerProvider> schedulerProvider;

  /**
   * Composite disposable from the module, also unwrapped. Whether two presenters built by this
   * component share one disposable therefore depends only on what the module's method returns per
   * call.
   */
  private Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Encryption helper from the application component, passed as the fourth shared dependency to
   * every presenter factory.
   */
  private Provider<AppEncryptionHelper> appEncryptionHelperProvider;

  /**
   * Produces a concrete MainPresenter per get(). It is constructed from the four shared
   * dependencies and then passed through mainPresenterMembersInjector.
   */
  private Provider<MainPresenter<MainMvpView>> mainPresenterProvider;

  /**
   * Interface-typed binding that the module derives from mainPresenterProvider. DoubleCheck
   * memoizes it, so every request through this component instance yields the same presenter.
   */
  private Provider<MainMvpPresenter<MainMvpView>> mainMvpPresenterProvider;

  /**
   * Gives MainBarandeActivity its user repository and the memoized main presenter.
   */
  private MembersInjector<MainBarandeActivity> mainBarandeActivityMembersInjector;

  /**
   * Sets the notification repository on each FestivalQuizPresenter after construction.
   */
  private MembersInjector<FestivalQuizPresenter<FestivalQuizMvpView>>
      festivalQuizPresenterMembersInjector;

  private Provider<FestivalQuizPresenter<FestivalQuizMvpView>> festivalQuizPresenterProvider;

  /**
   * Memoized interface binding. After the first festival-quiz presenter is created, later
   * injections through this component reuse it.
   */
  private Provider<FestivalQuizMvpPresenter<FestivalQuizMvpView>> festivalQuizMvpPresenterProvider;

  private MembersInjector<FestivalQuizActivity> festivalQuizActivityMembersInjector;

  /**
   * The details presenter takes a noOp members injector, so its factory sets no extra fields after
   * construction.
   */
  private Provider<DetailsPresenter<DetailsMvpView>> detailsPresenterProvider;

  /**
   * Memoized like the main presenter binding. The login, splash and quiz interface bindings are
   * memoized the same way.
   */
  private Provider<DetailsMvpPresenter<DetailsMvpView>> detailsMvpPresenterProvider;

  private MembersInjector<DetailsActivity> detailsActivityMembersInjector;

  private Provider<LoginPresenter<LoginMvpView>> loginPresenterProvider;

  private Provider<LoginMvpPresenter<LoginMvpView>> loginMvpPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  /**
   * Sets the notification repository on each SplashPresenter after construction, mirroring the
   * main presenter.
   */
  private MembersInjector<SplashPresenter<SplashMvpView>> splashPresenterMembersInjector;

  private Provider<SplashPresenter<SplashMvpView>> splashPresenterProvider;

  private Provider<SplashMvpPresenter<SplashMvpView>> splashMvpPresenterProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  /**
   * Context from the application component. Its only consumer is quizPresenterMembersInjector.
   */
  private Provider<Context> contextProvider;

  /**
   * Sets both the notification repository and the context on QuizPresenter after construction.
   */
  private MembersInjector<QuizPresenter<QuizMvpView>> quizPresenterMembersInjector;

  private Provider<QuizPresenter<QuizMvpView>> quizPresenterProvider;

  private Provider<QuizMvpPresenter<QuizMvpView>> quizMvpPresenterProvider;

  private MembersInjector<QuizBarandeActivity> quizBarandeActivityMembersInjector;

  /**
   * Contact-us presenter factory with a noOp injector. Unlike the six memoized bindings above, its
   * interface binding has no DoubleCheck.
   */
  private Provider<ContactUsPresenter<ContactUsMvpView>> contactUsPresenterProvider;

  /**
   * Unmemoized. Each get() builds a fresh ContactUsPresenter, hands it to the module method and
   * returns that method's result.
   */
  private Provider<ContactUsMvpPresenter<ContactUsMvpView>> contactUsMvpPresenterProvider;

  /**
   * Receives the user repository and the unmemoized contact-us binding.
   */
  private MembersInjector<ContactUsActivity> contactUsActivityMembersInjector;

  /**
   * Messages and dialogs (below) follow the contact-us pattern: noOp presenter injector,
   * unmemoized interface binding, activity injector taking user repository plus that binding.
   */
  private Provider<MessagePresenter<MessageMvpView>> messagePresenterProvider;

  private Provider<MessageMvpPresenter<MessageMvpView>> messageMvpPresenterProvider;

  private MembersInjector<MessagesActivity> messagesActivityMembersInjector;

  private Provider<DialogsPresenter<DialogsMvpView>> dialogsPresenterProvider;

  private Provider<DialogsMvpPresenter<DialogsMvpView>> dialogsMvpPresenterProvider;

  private MembersInjector<DialogsActivity> dialogsActivityMembersInjector;

  private MembersInjector<VideoPlayerActivity> videoPlayerActivityMembersInjector;

  private Provider<ProfileEditorPresenter<ProfileEditorMvpView>> profileEditorPresenterProvider;

  private Provider<ProfileEditorMvpPresenter<ProfileEditorMvpView>>
      profileEditorMvpPresenterProvider;

  /**
   * Handler from the module. Only the profile editor activity's injector receives it.
   */
  private Provider<Handler> handlerProvider;

  /**
   * Three inputs: user repository, the profile editor presenter binding, and the handler.
   */
  private MembersInjector<ProfileEditorActivity> profileEditorActivityMembersInjector;

  private Provider<PublicPushPresenter<PublicPushMvpView>> publicPushPresenterProvider;

  private Provider<PublicPushMvpPresenter<PublicPushMvpView>> publicPushMvpPresenterProvider;

  /**
   * Like the splash activity, this injector receives the notification repository directly in
   * addition to the user repository and its presenter binding.
   */
  private MembersInjector<PublicPushActivity> publicPushActivityMembersInjector;

  private Provider<UnderBuildPresenter<UnderBuildMvpView>> underBuildPresenterProvider;

  private Provider<UnderBuildMvpPresenter<UnderBuildMvpView>> underBuildMvpPresenterProvider;

  private MembersInjector<UnderBuildActivity> underBuildActivityMembersInjector;

  private Provider<AboutUsPresenter<AboutUsMvpView>> aboutUsPresenterProvider;

  private Provider<AboutUsMvpPresenter<AboutUsMvpView>> aboutUsMvpPresenterProvider;

  /**
   * AboutUsWebActivity lives in the main package but is wired to the about-us presenter binding.
   */
  private MembersInjector<AboutUsWebActivity> aboutUsWebActivityMembersInjector;

  private Provider<PackagesPresenter<PackagesMvpView>> packagesPresenterProvider;

  private Provider<PackagesMvpPresenter<PackagesMvpView>> packagesMvpPresenterProvider;

  /**
   * Adapter for PackagesFragment. The module creates it from nothing but itself, and no
   * DoubleCheck wraps it, so each injection asks the module again.
   */
  private Provider<PackagesAdapter> packagesAdapterProvider;

  /**
   * Fragment injectors take the presenter binding and an adapter, never the user repository.
   */
  private MembersInjector<PackagesFragment> packagesFragmentMembersInjector;

  private Provider<FestivalPresenter<FestivalMvpView>> festivalPresenterProvider;

  private Provider<FestivalMvpPresenter<FestivalMvpView>> festivalMvpPresenterProvider;

  private Provider<FestivalAdapter> festivalAdapterProvider;

  private MembersInjector<FestivalFragment> festivalFragmentMembersInjector;

  private Provider<ExtraPresenter<ExtraMvpView>> extraPresenterProvider;

  private Provider<ExtraMvpPresenter<ExtraMvpView>> extraMvpPresenterProvider;

  private Provider<ExtraAdapter> extraAdapterProvider;

  private MembersInjector<ExtraFragment> extraFragmentMembersInjector;

  private Provider<GarlandPresenter<GarlandMvpView>> garlandPresenterProvider;

  private Provider<GarlandMvpPresenter<GarlandMvpView>> garlandMvpPresenterProvider;

  /**
   * Takes only the garland presenter binding; no adapter is wired for this fragment.
   */
  private MembersInjector<GarlandFragment> garlandFragmentMembersInjector;

  private Provider<GalleryPresenter<GalleryMvpView>> galleryPresenterProvider;

  private Provider<GalleryMvpPresenter<GalleryMvpView>> galleryMvpPresenterProvider;

  private Provider<GalleryAdapter> galleryAdapterProvider;

  private MembersInjector<GalleryFragment> galleryFragmentMembersInjector;

  private Provider<NewsPresenter<NewsMvpView>> newsPresenterProvider;

  private Provider<NewsMvpPresenter<NewsMvpView>> newsMvpPresenterProvider;

  private Provider<NewsAdapter> newsAdapterProvider;

  private MembersInjector<NewsFragment> newsFragmentMembersInjector;

  private Provider<HomePresenter<HomeMvpView>> homePresenterProvider;

  private Provider<HomeMvpPresenter<HomeMvpView>> homeMvpPresenterProvider;

  private Provider<HomeAdapter> homeAdapterProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private Provider<RankingPresenter<RankingMvpView>> rankingPresenterProvider;

  private Provider<RankingMvpPresenter<RankingMvpView>> rankingMvpPresenterProvider;

  private MembersInjector<RankingActivity> rankingActivityMembersInjector;

  private Provider<ScorePresenter<ScoreMvpView>> scorePresenterProvider;

  private Provider<ScoreMvpPresenter<ScoreMvpView>> scoreMvpPresenterProvider;

  private Provider<ScoreAdapter> scoreAdapterProvider;

  private MembersInjector<ScoreFragment> scoreFragmentMembersInjector;

  private Provider<RatingDialogPresenter<RatingDialogMvpView>> ratingDialogPresenterProvider;

  /**
   * The rating dialog's interface binding comes from the module's rate-us method, fed by the
   * RatingDialogPresenter factory.
   */
  private Provider<RatingDialogMvpPresenter<RatingDialogMvpView>> ratingDialogMvpPresenterProvider;

  /**
   * Takes only the presenter binding, no user repository.
   */
  private MembersInjector<RateUsDialog> rateUsDialogMembersInjector;

  /**
   * Concrete TransactionPresenter. TransactionActivity receives this provider directly, with no
   * module binding or DoubleCheck in between, so each injection constructs a new presenter.
   */
  private Provider<TransactionPresenter<TransactionMvpView>> transactionPresenterProvider;

  /**
   * Gives TransactionActivity the user repository and the concrete transaction presenter.
   */
  private MembersInjector<TransactionActivity> transactionActivityMembersInjector;

  /**
   * Private, so the only way in is Builder.build(), which has already rejected a missing module or
   * application component.
   */
  private DaggerActivityComponent(Builder builder) {
    // This check runs only when Java assertions are enabled; the real guarantees about the
    // builder's contents come from build().
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starting point: callers set both the module and the application component, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters here. Each create call receives the field's current value, so a
   * provider must be assigned before any later line passes it on. For example, moving the
   * notifRepositoryProvider assignment below mainPresenterMembersInjector would hand that injector
   * a null. The method runs once, from the constructor, so the wiring is fixed for the life of
   * this instance.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each application-level dependency is exposed through an anonymous Factory that calls the
    // matching getter on the application component on every get(). Nothing is cached at this
    // layer.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // Copies the component into a final field when the factory is built. Calling the
          // builder's setter again after build() cannot change this graph.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          // Runs on every request, for example each time a BaseActivity is injected.
          @Override
          public UserRepository get() {
            // A null from the application component's getter becomes a NullPointerException with
            // this message at the moment of the request, rather than a null field inside the
            // injected class.
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Created right after its single input, the user repository bridge.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(userRepositoryProvider);
    // Same bridge pattern as the user repository: a fresh getter call per get(), with a null
    // check.
    this.notifRepositoryProvider =
        new Factory<NotifRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public NotifRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getNotifRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Must come after notifRepositoryProvider and before mainPresenterProvider, which takes this
    // injector as its first argument.
    this.mainPresenterMembersInjector =
        MainPresenter_MembersInjector.create(notifRepositoryProvider);
    this.dataManagerProvider =
        new Factory<DataManager>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public DataManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Module-backed provider. It calls the module's method through builder.activityModule, which
    // build() has already checked for null.
    this.schedulerProvider =
        ActivityModule_ProvideSchedulerProviderFactory.create(builder.activityModule);
    this.compositeDisposableProvider =
        ActivityModule_ProvideCompositeDisposableFactory.create(builder.activityModule);
    // The last of the four shared presenter dependencies. Every presenter factory below receives
    // data manager, scheduler, disposable and encryption helper in that order.
    this.appEncryptionHelperProvider =
        new Factory<AppEncryptionHelper>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public AppEncryptionHelper get() {
            return Preconditions.checkNotNull(
                applicationComponent.getEncryptionHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // On each get(), constructs a MainPresenter from the four shared dependencies and then applies
    // mainPresenterMembersInjector, so the presenter arrives with its notification repository set.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            mainPresenterMembersInjector,
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    // DoubleCheck runs the module binding on the first get() and stores the result, using
    // double-checked locking. Later get() calls on this component instance return that same
    // object.
    this.mainMvpPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideMainPresenterFactory.create(
                builder.activityModule, mainPresenterProvider));
    // Because the presenter binding is memoized, two MainBarandeActivity injections through one
    // component share a presenter. A new component built from the builder starts with a fresh one.
    this.mainBarandeActivityMembersInjector =
        MainBarandeActivity_MembersInjector.create(userRepositoryProvider, mainMvpPresenterProvider);
    // Created before the festival-quiz presenter factory that consumes it.
    this.festivalQuizPresenterMembersInjector =
        FestivalQuizPresenter_MembersInjector.create(notifRepositoryProvider);
    // Same construction as the main presenter, but using the festival-quiz members injector.
    this.festivalQuizPresenterProvider =
        FestivalQuizPresenter_Factory.create(
            festivalQuizPresenterMembersInjector,
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    this.festivalQuizMvpPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideFestivalQuizPresenterFactory.create(
                builder.activityModule, festivalQuizPresenterProvider));
    // User repository plus the memoized festival-quiz presenter.
    this.festivalQuizActivityMembersInjector =
        FestivalQuizActivity_MembersInjector.create(
            userRepositoryProvider, festivalQuizMvpPresenterProvider);
    // With a noOp injector, the factory only constructs the presenter and sets nothing afterwards.
    this.detailsPresenterProvider =
        DetailsPresenter_Factory.create(
            MembersInjectors.<DetailsPresenter<DetailsMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    this.detailsMvpPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideDetailsPresenterFactory.create(
                builder.activityModule, detailsPresenterProvider));
    // User repository plus the memoized details presenter.
    this.detailsActivityMembersInjector =
        DetailsActivity_MembersInjector.create(
            userRepositoryProvider, detailsMvpPresenterProvider);
    // Login follows the same noOp-plus-DoubleCheck path as details.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            MembersInjectors.<LoginPresenter<LoginMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    this.loginMvpPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideLoginPresenterFactory.create(
                builder.activityModule, loginPresenterProvider));
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(userRepositoryProvider, loginMvpPresenterProvider);
    // Must precede splashPresenterProvider, which takes it as its first argument.
    this.splashPresenterMembersInjector =
        SplashPresenter_MembersInjector.create(notifRepositoryProvider);
    this.splashPresenterProvider =
        SplashPresenter_Factory.create(
            splashPresenterMembersInjector,
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    this.splashMvpPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideSplashPresenterFactory.create(
                builder.activityModule, splashPresenterProvider));
    // The splash activity also receives the notification repository directly, beside the user
    // repository and the memoized presenter.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            userRepositoryProvider, splashMvpPresenterProvider, notifRepositoryProvider);
    // The context bridge is created here, just before its single consumer, the quiz presenter's
    // injector.
    this.contextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                applicationComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Two-argument injector: notification repository, then context.
    this.quizPresenterMembersInjector =
        QuizPresenter_MembersInjector.create(notifRepositoryProvider, contextProvider);
    // Quiz presenters are constructed from the shared four and then receive both values from
    // quizPresenterMembersInjector.
    this.quizPresenterProvider =
        QuizPresenter_Factory.create(
            quizPresenterMembersInjector,
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    // The quiz binding is the last of the six memoized presenter bindings. Every later interface
    // binding in this method is unwrapped.
    this.quizMvpPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideQuizPresenterFactory.create(
                builder.activityModule, quizPresenterProvider));
    this.quizBarandeActivityMembersInjector =
        QuizBarandeActivity_MembersInjector.create(
            userRepositoryProvider, quizMvpPresenterProvider);
    // Contact-us presenter with a noOp injector.
    this.contactUsPresenterProvider =
        ContactUsPresenter_Factory.create(
            MembersInjectors.<ContactUsPresenter<ContactUsMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    // No DoubleCheck here. Each get() passes a freshly built ContactUsPresenter into the module
    // method, so repeated injections through this component may get different presenters.
    this.contactUsMvpPresenterProvider =
        ActivityModule_ProvideContactUsPresenterFactory.create(
            builder.activityModule, contactUsPresenterProvider);
    // User repository plus the unmemoized contact-us binding.
    this.contactUsActivityMembersInjector =
        ContactUsActivity_MembersInjector.create(
            userRepositoryProvider, contactUsMvpPresenterProvider);
    this.messagePresenterProvider =
        MessagePresenter_Factory.create(
            MembersInjectors.<MessagePresenter<MessageMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    // Unwrapped like contact-us.
    this.messageMvpPresenterProvider =
        ActivityModule_ProvideMessagePresenterFactory.create(
            builder.activityModule, messagePresenterProvider);
    this.messagesActivityMembersInjector =
        MessagesActivity_MembersInjector.create(
            userRepositoryProvider, messageMvpPresenterProvider);
    this.dialogsPresenterProvider =
        DialogsPresenter_Factory.create(
            MembersInjectors.<DialogsPresenter<DialogsMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    // Unwrapped like contact-us.
    this.dialogsMvpPresenterProvider =
        ActivityModule_ProvideDialogsPresenterFactory.create(
            builder.activityModule, dialogsPresenterProvider);
    this.dialogsActivityMembersInjector =
        DialogsActivity_MembersInjector.create(
            userRepositoryProvider, dialogsMvpPresenterProvider);
    this.videoPlayerActivityMembersInjector =
        VideoPlayerActivity_MembersInjector.create(userRepositoryProvider);
    // Profile editor presenter with a noOp injector and an unmemoized interface binding.
    this.profileEditorPresenterProvider =
        ProfileEditorPresenter_Factory.create(
            MembersInjectors.<ProfileEditorPresenter<ProfileEditorMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    this.profileEditorMvpPresenterProvider =
        ActivityModule_ProvideProfileEditorPresenterFactory.create(
            builder.activityModule, profileEditorPresenterProvider);
    // Assigned before profileEditorActivityMembersInjector, its only consumer, for the ordering
    // reason given on initialize().
    this.handlerProvider =
        ActivityModule_ProvideHandlerFactory.create(builder.activityModule);
    // The injector takes its providers in create-argument order: user repository, presenter
    // binding, handler.
    this.profileEditorActivityMembersInjector =
        ProfileEditorActivity_MembersInjector.create(
            userRepositoryProvider, profileEditorMvpPresenterProvider, handlerProvider);
    this.publicPushPresenterProvider =
        PublicPushPresenter_Factory.create(
            MembersInjectors.<PublicPushPresenter<PublicPushMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    this.publicPushMvpPresenterProvider =
        ActivityModule_ProvidePublicPushPresenterFactory.create(
            builder.activityModule, publicPushPresenterProvider);
    // Third argument is the notification repository, as with the splash activity.
    this.publicPushActivityMembersInjector =
        PublicPushActivity_MembersInjector.create(
            userRepositoryProvider, publicPushMvpPresenterProvider, notifRepositoryProvider);
    this.underBuildPresenterProvider =
        UnderBuildPresenter_Factory.create(
            MembersInjectors.<UnderBuildPresenter<UnderBuildMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    // Under-build presenter binding, unmemoized.
    this.underBuildMvpPresenterProvider =
        ActivityModule_ProvideUnderBuildPresenterFactory.create(
            builder.activityModule, underBuildPresenterProvider);
    this.underBuildActivityMembersInjector =
        UnderBuildActivity_MembersInjector.create(
            userRepositoryProvider, underBuildMvpPresenterProvider);
    this.aboutUsPresenterProvider =
        AboutUsPresenter_Factory.create(
            MembersInjectors.<AboutUsPresenter<AboutUsMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    // About-us presenter binding, unmemoized, wired below into AboutUsWebActivity.
    this.aboutUsMvpPresenterProvider =
        ActivityModule_ProvideAboutPresenterFactory.create(
            builder.activityModule, aboutUsPresenterProvider);
    this.aboutUsWebActivityMembersInjector =
        AboutUsWebActivity_MembersInjector.create(
            userRepositoryProvider, aboutUsMvpPresenterProvider);
    // Fragment wiring begins here. Each fragment's presenter binding is unmemoized, and each
    // adapter comes straight from the module.
    this.packagesPresenterProvider =
        PackagesPresenter_Factory.create(
            MembersInjectors.<PackagesPresenter<PackagesMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    this.packagesMvpPresenterProvider =
        ActivityModule_ProvidePackagesPresenterFactory.create(
            builder.activityModule, packagesPresenterProvider);
    // The adapter depends only on the module and is not memoized, so two PackagesFragment
    // injections ask the module twice.
    this.packagesAdapterProvider =
        ActivityModule_ProvidePackagesAdapterFactory.create(builder.activityModule);
    // Presenter binding first, then adapter.
    this.packagesFragmentMembersInjector =
        PackagesFragment_MembersInjector.create(
            packagesMvpPresenterProvider, packagesAdapterProvider);
    this.festivalPresenterProvider =
        FestivalPresenter_Factory.create(
            MembersInjectors.<FestivalPresenter<FestivalMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    this.festivalMvpPresenterProvider =
        ActivityModule_ProvideFestivalPresenterFactory.create(
            builder.activityModule, festivalPresenterProvider);
    this.festivalAdapterProvider =
        ActivityModule_ProvideFestivalAdapterFactory.create(builder.activityModule);
    // Same presenter-then-adapter pattern as the packages fragment.
    this.festivalFragmentMembersInjector =
        FestivalFragment_MembersInjector.create(
            festivalMvpPresenterProvider, festivalAdapterProvider);
    this.extraPresenterProvider =
        ExtraPresenter_Factory.create(
            MembersInjectors.<ExtraPresenter<ExtraMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    this.extraMvpPresenterProvider =
        ActivityModule_ProvideExtraPresenterFactory.create(
            builder.activityModule, extraPresenterProvider);
    this.extraAdapterProvider =
        ActivityModule_ProvideExtraAdapterFactory.create(builder.activityModule);
    // Extra fragment, same two inputs.
    this.extraFragmentMembersInjector =
        ExtraFragment_MembersInjector.create(extraMvpPresenterProvider, extraAdapterProvider);
    this.garlandPresenterProvider =
        GarlandPresenter_Factory.create(
            MembersInjectors.<GarlandPresenter<GarlandMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    this.garlandMvpPresenterProvider =
        ActivityModule_ProvideGarlandPresenterFactory.create(
            builder.activityModule, garlandPresenterProvider);
    // Only the presenter binding; no adapter provider exists for the garland fragment.
    this.garlandFragmentMembersInjector =
        GarlandFragment_MembersInjector.create(garlandMvpPresenterProvider);
    this.galleryPresenterProvider =
        GalleryPresenter_Factory.create(
            MembersInjectors.<GalleryPresenter<GalleryMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    this.galleryMvpPresenterProvider =
        ActivityModule_ProvideGalleryPresenterFactory.create(
            builder.activityModule, galleryPresenterProvider);
    this.galleryAdapterProvider =
        ActivityModule_ProvideGalleryAdapterFactory.create(builder.activityModule);
    // Gallery fragment, presenter binding plus module adapter.
    this.galleryFragmentMembersInjector =
        GalleryFragment_MembersInjector.create(galleryMvpPresenterProvider, galleryAdapterProvider);
    this.newsPresenterProvider =
        NewsPresenter_Factory.create(
            MembersInjectors.<NewsPresenter<NewsMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    this.newsMvpPresenterProvider =
        ActivityModule_ProvideNewsPresenterFactory.create(
            builder.activityModule, newsPresenterProvider);
    this.newsAdapterProvider =
        ActivityModule_ProvideNewsAdapterFactory.create(builder.activityModule);
    // News fragment, presenter binding plus module adapter.
    this.newsFragmentMembersInjector =
        NewsFragment_MembersInjector.create(newsMvpPresenterProvider, newsAdapterProvider);
    this.homePresenterProvider =
        HomePresenter_Factory.create(
            MembersInjectors.<HomePresenter<HomeMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    this.homeMvpPresenterProvider =
        ActivityModule_ProvideHomePresenterFactory.create(
            builder.activityModule, homePresenterProvider);
    this.homeAdapterProvider =
        ActivityModule_ProvideHomeAdapterFactory.create(builder.activityModule);
    // Home fragment, presenter binding plus module adapter.
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(homeMvpPresenterProvider, homeAdapterProvider);
    this.rankingPresenterProvider =
        RankingPresenter_Factory.create(
            MembersInjectors.<RankingPresenter<RankingMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    this.rankingMvpPresenterProvider =
        ActivityModule_ProvideRankingPresenterFactory.create(
            builder.activityModule, rankingPresenterProvider);
    // Ranking is an activity, so its injector again takes the user repository first.
    this.rankingActivityMembersInjector =
        RankingActivity_MembersInjector.create(
            userRepositoryProvider, rankingMvpPresenterProvider);
    this.scorePresenterProvider =
        ScorePresenter_Factory.create(
            MembersInjectors.<ScorePresenter<ScoreMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    this.scoreMvpPresenterProvider =
        ActivityModule_ProvideScorePresenterFactory.create(
            builder.activityModule, scorePresenterProvider);
    this.scoreAdapterProvider =
        ActivityModule_ProvideScoreAdapterFactory.create(builder.activityModule);
    // Score fragment, presenter binding plus module adapter.
    this.scoreFragmentMembersInjector =
        ScoreFragment_MembersInjector.create(scoreMvpPresenterProvider, scoreAdapterProvider);
    this.ratingDialogPresenterProvider =
        RatingDialogPresenter_Factory.create(
            MembersInjectors.<RatingDialogPresenter<RatingDialogMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    // The rating dialog's presenter binding goes through the module's rate-us method.
    this.ratingDialogMvpPresenterProvider =
        ActivityModule_ProvideRateUsPresenterFactory.create(
            builder.activityModule, ratingDialogPresenterProvider);
    // Dialog injector with a single input: the unmemoized rating presenter binding.
    this.rateUsDialogMembersInjector =
        RateUsDialog_MembersInjector.create(ratingDialogMvpPresenterProvider);
    // Transaction presenter with a noOp injector. Its provider goes straight into the activity
    // injector below.
    this.transactionPresenterProvider =
        TransactionPresenter_Factory.create(
            MembersInjectors.<TransactionPresenter<TransactionMvpView>>noOp(),
            dataManagerProvider,
            schedulerProvider,
            compositeDisposableProvider,
            appEncryptionHelperProvider);
    // Final assignment of the method. A new binding added later must likewise come after every
    // field it reads.
    this.transactionActivityMembersInjector =
        TransactionActivity_MembersInjector.create(
            userRepositoryProvider, transactionPresenterProvider);
  }

  /**
   * Each inject overload forwards to the injector built in initialize(). Java resolves the
   * overload by the argument's static type, so a subclass passed as BaseActivity gets only the
   * user repository.
   */
  @Override
  public void inject(BaseActivity activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Sets the user repository and the memoized main presenter.
   */
  @Override
  public void inject(MainBarandeActivity activity) {
    mainBarandeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Sets the user repository and the memoized festival-quiz presenter.
   */
  @Override
  public void inject(FestivalQuizActivity activity) {
    festivalQuizActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DetailsActivity activity) {
    detailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Sets the user repository, the memoized splash presenter and the notification repository.
   */
  @Override
  public void inject(SplashActivity activity) {
    splashActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(QuizBarandeActivity activity) {
    quizBarandeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContactUsActivity activity) {
    contactUsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MessagesActivity activity) {
    messagesActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DialogsActivity activity) {
    dialogsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Sets the user repository, a presenter from the unmemoized binding, and a handler.
   */
  @Override
  public void inject(ProfileEditorActivity activity) {
    profileEditorActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Sets the user repository, a presenter and the notification repository.
   */
  @Override
  public void inject(PublicPushActivity activity) {
    publicPushActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(UnderBuildActivity activity) {
    underBuildActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AboutUsWebActivity activity) {
    aboutUsWebActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Fragments receive a presenter and an adapter, and no user repository.
   */
  @Override
  public void inject(PackagesFragment fragment) {
    packagesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FestivalFragment fragment) {
    festivalFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ExtraFragment fragment) {
    extraFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Only the presenter is set for this fragment.
   */
  @Override
  public void inject(GarlandFragment fragment) {
    garlandFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(GalleryFragment fragment) {
    galleryFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NewsFragment fragment) {
    newsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RankingActivity activity) {
    rankingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ScoreFragment fragment) {
    scoreFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Only the rating presenter is set.
   */
  @Override
  public void inject(RateUsDialog dialog) {
    rateUsDialogMembersInjector.injectMembers(dialog);
  }

  /**
   * Each call constructs a new TransactionPresenter, since its provider is neither module-bound
   * nor memoized.
   */
  @Override
  public void inject(TransactionActivity activity) {
    transactionActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs. The setters return this so calls can chain, and each build()
   * call creates a separate component with its own memoized presenters.
   */
  public static final class Builder {
    /**
     * Source of the schedulers, disposables, handler, adapters and interface-typed presenter
     * bindings.
     */
    private ActivityModule activityModule;

    /**
     * Source of the repositories, data manager, encryption helper and context.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so instances come only from DaggerActivityComponent.builder().
     */
    private Builder() {}

    /**
     * Returns the interface type, so callers see only the inject methods.
     */
    public ActivityComponent build() {
      // The module is checked first, so if both inputs are missing the message names
      // ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Reached only when the module is present.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself. initialize() reads the module from it, and each bridge factory
      // copies the application component.
      return new DaggerActivityComponent(this);
    }

    /**
     * Null throws NullPointerException at once, so build() sees null only if this setter was never
     * called. A later call replaces the earlier module.
     */
    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same null check. A second call replaces the earlier component, but only for components built
     * afterwards.
     */
    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
