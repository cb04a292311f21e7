/*
 * Lists the screens that take dependencies from this component, with one inject overload per
 * activity, fragment or dialog type. These run from login, splash and profile screens to festival,
 * quiz, ranking, contact and transaction screens. Each overload takes exactly one target. Java
 * chooses among them by the argument's declared type at compile time, not by the object's runtime
 * class.
 */
package com.welmevan.mytvshow.di.component;

import com.welmevan.mytvshow.ui.main.AboutUsWebActivity;
import com.welmevan.mytvshow.ui.base.BaseActivity;
import com.welmevan.mytvshow.ui.contactus.DialogsActivity;
import com.welmevan.mytvshow.ui.contactus.contact.ContactUsActivity;
import com.welmevan.mytvshow.ui.contactus.messages.MessagesActivity;
import com.welmevan.mytvshow.ui.festivalquiz.FestivalQuizActivity;
import com.welmevan.mytvshow.ui.login.LoginActivity;
import com.welmevan.mytvshow.ui.main.MainBarandeActivity;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraFragment;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalFragment;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.details.DetailsActivity;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.GarlandFragment;
import com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage.PackagesFragment;
import com.welmevan.mytvshow.ui.main.gallery.GalleryFragment;
import com.welmevan.mytvshow.ui.main.home.HomeFragment;
import com.welmevan.mytvshow.ui.main.news.NewsFragment;
import com.welmevan.mytvshow.ui.main.ranking.RankingActivity;
import com.welmevan.mytvshow.ui.main.rating.RateUsDialog;
import com.welmevan.mytvshow.ui.main.score.ScoreFragment;
import com.welmevan.mytvshow.ui.profile.ProfileEditorActivity;
import com.welmevan.mytvshow.ui.quiz.QuizBarandeActivity;
import com.welmevan.mytvshow.ui.splash.SplashActivity;
import com.welmevan.mytvshow.ui.splash.pushnotif.PublicPushActivity;
import com.welmevan.mytvshow.ui.splash.understructure.UnderBuildActivity;
import com.welmevan.mytvshow.ui.transaction.TransactionActivity;

public interface ActivityComponent {

    void inject(AboutUsWebActivity aboutUsActivity);

    /**
     * A screen held in a BaseActivity variable resolves to this overload even when the object is a
     * subclass such as LoginActivity, because overload choice uses the static type.
     */
    void inject(BaseActivity baseActivity);

    void inject(DialogsActivity dialogsActivity);

    void inject(ContactUsActivity contactUsActivity);

    void inject(MessagesActivity messagesActivity);

    void inject(FestivalQuizActivity festivalQuizActivity);

    void inject(LoginActivity loginActivity);

    void inject(MainBarandeActivity mainBarandeActivity);

    /**
     * Fragments go through the same interface as activities; a reference typed as ExtraFragment is
     * needed to select this overload rather than another one.
     */
    void inject(ExtraFragment extraFragment);

    void inject(FestivalFragment festivalFragment);

    void inject(DetailsActivity detailsActivity);

    void inject(GarlandFragment garlandFragment);

    void inject(PackagesFragment packagesFragment);

    void inject(GalleryFragment galleryFragment);

    void inject(HomeFragment homeFragment);

    void inject(NewsFragment newsFragment);

    void inject(RankingActivity rankingActivity);

    void inject(RateUsDialog rateUsDialog);

    void inject(ScoreFragment scoreFragment);

    void inject(ProfileEditorActivity profileEditorActivity);

    void inject(QuizBarandeActivity quizBarandeActivity);

    void inject(SplashActivity splashActivity);

    void inject(PublicPushActivity publicPushActivity);

    void inject(UnderBuildActivity underBuildActivity);

    void inject(TransactionActivity transactionActivity);

}
