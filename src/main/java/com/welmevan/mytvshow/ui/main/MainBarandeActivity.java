/*
 * The app's main screen: a navigation drawer on the right, a toolbar with two options items that
 * swap places, a banner, and a fragment area that starts on HomeFragment. It is the MainMvpView
 * for an injected presenter. Whenever home is shown or a child screen returns success, it hides
 * the stats strip and asks the presenter to load the user; showUser then fills the drawer header
 * and slides the strip back in. Screens started for a result come back through onActivityResult,
 * which sorts them by request code and may swap fragments, show a dialog, reload the user or clear
 * the notification badge.
 */
package com.welmevan.mytvshow.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.welmevan.mytvshow.data.db.model.PushNotification;
import com.welmevan.mytvshow.data.network.model.response.UserResponse;
import com.welmevan.mytvshow.ui.base.BaseActivity;
import com.welmevan.mytvshow.ui.base.BaseFragment;
import com.welmevan.mytvshow.ui.contactus.DialogsActivity;
import com.welmevan.mytvshow.ui.custom.BadgeDrawable;
import com.welmevan.mytvshow.ui.custom.RoundedImageView;
import com.welmevan.mytvshow.ui.intro.IntroActivity;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraFragment;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalFragment;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.GarlandFragment;
import com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage.PackagesFragment;
import com.welmevan.mytvshow.ui.main.home.HomeFragment;
import com.welmevan.mytvshow.ui.main.news.NewsFragment;
import com.welmevan.mytvshow.ui.main.ranking.RankingActivity;
import com.welmevan.mytvshow.ui.profile.ProfileEditorActivity;
import com.welmevan.mytvshow.ui.splash.pushnotif.PublicPushActivity;
import com.welmevan.mytvshow.ui.transaction.TransactionActivity;
import com.welmevan.mytvshow.utils.AnimationUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import sylaren.ir.ikpay.R;

public class MainBarandeActivity extends BaseActivity implements MainMvpView{


    /**
     * Package-private so MainBarandeActivity_MembersInjector can assign it directly; it is null
     * until getActivityComponent().inject(this) runs in onCreate.
     */
    MainMvpPresenter<MainMvpView> presenter;
    private DrawerLayout drawerLayout;
    private ImageView avatarImage;
    private ImageView bannerImage;
    public Toolbar toolbar;
    private RelativeLayout userInfoLayout;
    private TextView firstStatView, secondStatView, thirdStatView;
    private NavigationView navigationView;
    /**
     * Both are set in onCreateOptionsMenu. homeMenuItem holds the balance item, which is shown on
     * home, and otherMenuItem holds the home item, which is shown on every other fragment.
     */
    private MenuItem otherMenuItem, homeMenuItem;

    /**
     * Set to true by the first back press on home and cleared 2000 ms later; a second press while
     * it is still true exits.
     */
    private boolean exitPending = false;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainBarandeActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_barande_main);
        // Must run before replaceFragment below, which calls presenter.loadUser(). initViews must
        // also come first, because replaceFragment reads userInfoLayout.
        getActivityComponent().inject(this);

        initViews();

        replaceFragment(HomeFragment.newInstance());

        // Attaching happens after loadUser has already been requested. The presenter's attachView
        // also sends the FCM token when needed, replays a stored notification and subscribes to
        // push events.
        presenter.attachView(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts the drawer back to unlocked on every resume. The null check covers a drawerLayout
        // that initDrawer has not set.
        if(drawerLayout != null)
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Removes the fragment at once with commitNow and keeps it off the back stack, then calls the
     * onFragmentRemoved hook. An unknown tag does nothing and skips the hook.
     */
    public void removeFragmentByTag(String tag){
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            fragmentManager.beginTransaction().disallowAddToBackStack().remove(fragment).commitNow();
            onFragmentRemoved();
        }
    }

    /**
     * Hook that removeFragmentByTag calls only after it has actually removed a fragment.
     */
    public void onFragmentRemoved() {
        // do nothing
    }

    /**
     * The base class swaps the fragment first; then the options items are toggled and a visible
     * stats strip fades out. Only HomeFragment triggers loadUser, whose showUser slides the strip
     * back in, so on every other fragment the strip stays hidden.
     */
    @Override
    public void replaceFragment(BaseFragment fragment) {
        super.replaceFragment(fragment);
        if(fragment instanceof HomeFragment){
            updateMenuItems(true);
            if(userInfoLayout.getVisibility() == View.VISIBLE)
                AnimationUtils.fadeOutInvisible(userInfoLayout);
            presenter.loadUser();
        }else{
            updateMenuItems(false);
            if(userInfoLayout.getVisibility() == View.VISIBLE)
                AnimationUtils.fadeOutInvisible(userInfoLayout);
        }
    }

    /**
     * Skipped while otherMenuItem is null, since replaceFragment runs in onCreate and the options
     * menu can be created after that; homeMenuItem is set at the same time, so checking one item
     * covers both.
     */
    private void updateMenuItems(boolean isHomeFragment){
        if(otherMenuItem != null){
            otherMenuItem.setVisible(!isHomeFragment);
            homeMenuItem.setVisible(isHomeFragment);
        }
    }

    @Override
    protected void initViews() {



            // dontAnimate turns off Glide's fade-in, and the placeholder shows until the banner
            // image arrives.
            bannerImage = findViewById(R.id.banner_image);
            Glide.with(this).load("http://app-host.example/banner/topbanner.png").apply(new RequestOptions().dontAnimate()
                    .centerCrop().placeholder(R.drawable.ic_default_banner))
                    .into(this.bannerImage);



        avatarImage = findViewById(R.id.avatar);

        userInfoLayout = findViewById(R.id.user_info_container);
        firstStatView = findViewById(R.id.first_stat);
        secondStatView = findViewById(R.id.second_stat);
        thirdStatView = findViewById(R.id.third_stat);


        // initToolbar must run first, because the ActionBarDrawerToggle built in initDrawer takes
        // the toolbar field.
        initToolbar();
        initDrawer();

        // Request code 1112 comes back in onActivityResult: RESULT_OK shows the success dialog and
        // reloads the user, and any other result reloads the avatar.
        findViewById(R.id.header_avatar).setOnClickListener(v -> startActivityForResult(new Intent(MainBarandeActivity.this, ProfileEditorActivity.class), 1112));


    }

    /**
     * Checks run in order: an open drawer just closes, no fragment tagged HOME_FRAGMENT means go
     * home, otherwise the double-press rule applies. Example: a press at 0 s shows the toast, a
     * press at 1.5 s exits, and a press at 2.5 s counts as a first press again.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            return;
        }
        BaseFragment currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("HOME_FRAGMENT");
        if (currentFragment == null) {
            replaceFragment(HomeFragment.newInstance());
        } else if (!exitPending) {
            exitPending = true;
            showToast("برای خروج، دوباره فشار دهید");
            // The Handler is made on the main thread, where onBackPressed runs, so the flag is
            // reset on the UI thread after 2000 ms.
            new Handler().postDelayed(() -> exitPending = false, 2000);
        } else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Assigns the toolbar field and sets the title of an inflated toolbar_main view to the
     * activity title. Any exception here is caught and ignored, and startup goes on.
     */
    private void initToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            View view = LayoutInflater.from(this).inflate(R.layout.toolbar_main, null);
            TextView title = view.findViewById(com.ramotion.R.id.title);
            title.setText(getTitle());
        }catch (Exception ignored){

        }
    }

    /**
     * Stacks the given icon in the ic_main_icon layer of badge_layer, and for a positive counter
     * adds a BadgeDrawable with that number in the ic_badge layer. Example: counter 7 sets text
     * "7", while counter 0 leaves ic_badge as the resource defines it. Returns null when
     * badge_layer cannot be loaded.
     */
    private Drawable buildBadgeDrawable(Context context, int drawableResId, int counter) {
        LayerDrawable icon = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.badge_layer);
        Drawable mainIcon = ContextCompat.getDrawable(context, drawableResId);

        if (icon == null)
            return null;

        if (counter > 0) {
            BadgeDrawable badge = new BadgeDrawable(context);
            badge.setText(String.valueOf(counter));
            icon.setDrawableByLayerId(R.id.ic_badge, badge);
        }
        icon.setDrawableByLayerId(R.id.ic_main_icon, mainIcon);
        return icon;
    }

    /**
     * Expects the menu item's action view to be a RelativeLayout that holds menu_badge. Example:
     * count 3 shows "3", and count 0 clears the text and sets GONE.
     */
    private void setBadgeCount(int menuItemId, int count) {
        RelativeLayout layout = (RelativeLayout) navigationView.getMenu().findItem(menuItemId).getActionView();
        TextView textView = layout.findViewById(R.id.menu_badge);
        textView.setText(count > 0 ? String.valueOf(count) : null);
        layout.findViewById(R.id.menu_badge).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills header view 0 of the drawer. The stats arrive as strings the caller has already
     * formatted, and image is a Base64 string that is decoded before Glide loads it.
     */
    public void updateDrawerHeader(String fullName, String level, String image, String firstStat, String secondStat, String thirdStat) {
        View headerView = navigationView.getHeaderView(0);

        View container = headerView.findViewById(R.id.header_info);
        TextView fullNameView = headerView.findViewById(R.id.full_name);
        TextView levelView = headerView.findViewById(R.id.level_title);
        TextView firstStats = headerView.findViewById(R.id.nav_first_stat);
        TextView secondStats = headerView.findViewById(R.id.nav_second_stat);
        TextView thirdStats = headerView.findViewById(R.id.nav_third_stat);
        RoundedImageView avatarView = headerView.findViewById(R.id.nav_avatar);

        fullNameView.setText(fullName);
        levelView.setText(level);
        firstStats.setText(firstStat);
        secondStats.setText(secondStat);
        thirdStats.setText(thirdStat);

        // Setting the listener again on each update replaces the old one, so repeated calls do not
        // stack click handlers.
        container.setOnClickListener(v -> {
            startActivityForResult(new Intent(MainBarandeActivity.this, ProfileEditorActivity.class), 1112);
        });

        // Any decode or load error is caught and passed to ThrowableExtension.a, which leaves the
        // avatar view as it was.
        try {
            byte[] imageResource = Base64.decode(image, Base64.DEFAULT);
            Glide.with(this).load(imageResource).apply(new RequestOptions().dontAnimate()
                    .placeholder(R.drawable.ic_default_avatar))
                    .into(avatarView);
        } catch (Exception e) {
            ThrowableExtension.a(e);
        }

    }

    /**
     * Sets both drawer fields, wires the menu button and the item handler, and closes the right
     * drawer without animation so the screen opens with it shut.
     */
    private void initDrawer() {
        navigationView = findViewById(R.id.navigation_view);
        drawerLayout = findViewById(R.id.drawer_layout);

        ImageView menuButton = findViewById(R.id.menu_button);
        // Toggles the drawer at Gravity.RIGHT, the same edge that onBackPressed checks.
        menuButton.setOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });


        // Added only as a drawer listener; its onDrawerOpened override just calls super.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.nav_drawer_open, R.string.nav_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

            }
        };
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        drawerLayout.closeDrawers();
        // Each item starts a screen, swaps a fragment or asks to confirm logout. The drawer closes
        // after every id, matched or not, and returning true marks the item as handled.
        navigationView.setNavigationItemSelectedListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.menu_profile:
                    startActivityForResult(new Intent(MainBarandeActivity.this, ProfileEditorActivity.class), 1112);
                    break;
                case R.id.menu_notification:
                    startActivityForResult(new Intent(MainBarandeActivity.this, DialogsActivity.class), 1012);
                    break;
                case R.id.menu_profile_category:
                    replaceFragment(NewsFragment.newInstance());
                    break;
                case R.id.menu_my_tutorial:
                    // Opened with an empty argument here; the 1110 result path in onActivityResult
                    // passes "publicPackagePromotion" instead.
                    replaceFragment(PackagesFragment.newInstance(""));
                    break;
                case R.id.menu_my_exams:
                    startActivity(RankingActivity.newIntent(MainBarandeActivity.this));
                    break;
                case R.id.menu_rules:
                    startActivity(RulesActivity.createIntent(MainBarandeActivity.this));
                    break;
                case R.id.menu_shop:
                    startActivity(new Intent(this, TransactionActivity.class));
                    break;
                case R.id.menu_logout:
                    // The confirm callback first calls a() on the dialog, then presenter.logout(),
                    // which clears stored user data and ends in openIntro.
                    getAlertDialog().a(3)
                            .a("تأیید خروج")
                            .b("آیا برای خروج از برنامه مطمئنید؟")
                            .d("خروج")
                            .c("انصراف")
                            .c(cn.pedant.SweetAlert.R.drawable.blue_button_background)
                            .b(sweetAlertDialog -> {
                                sweetAlertDialog.a();
                                presenter.logout();
                            }).c(true).show();
                    break;
                case R.id.menu_aboutus:
                    startActivity(AboutUsWebActivity.newIntent(MainBarandeActivity.this));
                    break;

            }
            drawerLayout.closeDrawers();
            return true;
        });

        drawerLayout.closeDrawer(Gravity.RIGHT, false);




    }
    /**
     * Finishing after the start removes the main screen from the back stack, so back from the
     * intro does not return here.
     */
    @Override
    public void openIntro() {
        startActivity(new Intent(MainBarandeActivity.this, IntroActivity.class));
        finish();
    }


    /**
     * The starting state matches HomeFragment: balance shown, home hidden.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        homeMenuItem = menu.findItem(R.id.balance);
        otherMenuItem = menu.findItem(R.id.home);
        otherMenuItem.setVisible(false);
        return true;
    }

    /**
     * Balance opens the profile editor with request 1112, and home goes back to HomeFragment. Any
     * other item toggles the drawer at Gravity.START, and super's result is returned in every
     * case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.balance) {
            startActivityForResult(new Intent(this, ProfileEditorActivity.class), 1112);
        } else if (item.getItemId() == R.id.home) {
            replaceFragment(HomeFragment.newInstance());
        }else{
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawers();
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Does the same hide-and-reload as the home branch of replaceFragment, but leaves the current
     * fragment in place.
     */
    public void refreshHomeData() {
        if(userInfoLayout.getVisibility() == View.VISIBLE)
            AnimationUtils.fadeOutInvisible(userInfoLayout);
        presenter.loadUser();
    }

    /**
     * Ignores the user unless a fragment tagged HOME_FRAGMENT exists, so a reply that arrives
     * after leaving home changes nothing.
     */
    @Override
    public void showUser(UserResponse.User user) {
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("HOME_FRAGMENT");
        if(fragment == null)
            return;
        // String.valueOf turns a null name into the text "null". Example: stats 5, 12 and 0 show
        // as "5", "12" and "0" in the header.
        updateDrawerHeader(String.valueOf(user.getFullName()), user.getLevelTitle(), user.getAvatar(), String.valueOf(user.getFirstStat()), String.valueOf(user.getSecondStat()), String.valueOf(user.getThirdStat()));

        AnimationUtils.slideDownIn(userInfoLayout, 800).addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);

            }

            @Override
            public void onSpringActivate(Spring spring) {
                super.onSpringActivate(spring);

            }
        });

        // The same stats animate into the strip's number views, with an empty suffix.
        AnimationUtils.animateNumberText(firstStatView, user.getFirstStat(), "");
        AnimationUtils.animateNumberText(secondStatView, user.getSecondStat(), "");
        AnimationUtils.animateNumberText(thirdStatView, user.getThirdStat(), "");

    }

    /**
     * Finds the drawer header avatar by id again instead of using a field. A bad Base64 string is
     * caught and logged.
     */
    @Override
    public void showAvatar(String base64Avatar) {
        try{
            byte[] imageResource = Base64.decode(base64Avatar, Base64.DEFAULT);
            ImageView avatarImageMenu = (ImageView) ((NavigationView) findViewById(R.id.navigation_view)).getHeaderView(0).findViewById(R.id.nav_avatar);
            Glide.with(this).load(imageResource).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.ic_default_avatar)).into(avatarImageMenu);
        }catch (Exception e){
            ThrowableExtension.a(e);
        }

    }

    /**
     * Nothing changes when badge_layer cannot be loaded. Otherwise a positive count goes through
     * setBadgeCount, and zero hides the badge with INVISIBLE, which keeps its space.
     */
    @Override
    public void showUnreadCount(UserResponse userResponse) {
        Drawable drawable = buildBadgeDrawable(this, R.drawable.ic_menu_notification, userResponse.getUnreadCount());
        if (drawable != null) {
            if (userResponse.getUnreadCount() > 0)
                setBadgeCount(R.id.menu_notification, userResponse.getUnreadCount());
            else
                ((RelativeLayout) navigationView.getMenu().findItem(R.id.menu_notification).getActionView()).findViewById(R.id.menu_badge).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes message, title, badge and pushType as extras under request 1110. The 1110 blocks in
     * onActivityResult read its result: RESULT_OK, 1, 21123 or 42123.
     */
    @Override
    public void showPushNotification(PushNotification pushNotification) {
        Intent intent = new Intent(MainBarandeActivity.this, PublicPushActivity.class);
        intent.putExtra("message", pushNotification.getMessage());
        intent.putExtra("title", pushNotification.getTitle());
        intent.putExtra("badge", pushNotification.getBadge());
        intent.putExtra("pushType", pushNotification.getPushType());
        startActivityForResult(intent, 1110);
    }

    /**
     * The blocks are separate ifs, so request 1110 goes through both the 1110 block and the
     * 14323/1110 block. Example: result 42123 on 1110 matches neither RESULT_OK nor 1 in the first
     * block, then shows the campaign dialog in the second.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Opens FestivalFragment whatever the result code is.
        if (requestCode == 12442){
            replaceFragment(FestivalFragment.newInstance(""));
        }
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {

                // Missing data or a missing extra defaults to true, which reloads the user; only
                // an explicit false opens ExtraFragment.
                if(data==null || data.getBooleanExtra("open_main_home", true)){
                    if(userInfoLayout.getVisibility() == View.VISIBLE)
                        AnimationUtils.fadeOutInvisible(userInfoLayout);
                    presenter.loadUser();
                }else{
                    replaceFragment(ExtraFragment.newInstance());
                }

            } else if (resultCode == 1) {
                // Result code 1 from request 1001 goes on to the profile editor under 1112.
                startActivityForResult(new Intent(MainBarandeActivity.this, ProfileEditorActivity.class), 1112);
            }
        }
        // RESULT_OK from the push screen shows the purchase dialog and reloads the user; result 1
        // opens packages with the promotion argument.
        if (requestCode == 1110) {
            if (resultCode == RESULT_OK) {
                SweetAlertDialog alertDialog = new SweetAlertDialog(this, 2)
                        .a("خرید موفق")
                        .b("تراکنش شما با موفقیت انجام شد. با تشکر از خرید شما.")

                        .d("باشه");
                alertDialog.show();
                if(userInfoLayout.getVisibility() == View.VISIBLE)
                    AnimationUtils.fadeOutInvisible(userInfoLayout);
                presenter.loadUser();
            } else if (resultCode == 1) {
                replaceFragment(PackagesFragment.newInstance("publicPackagePromotion"));
            }
        }
        // Result of the profile editor, started under 1112 from the header, the drawer and the
        // balance item.
        if (requestCode == 1112) {
            if (resultCode == RESULT_OK) {
                SweetAlertDialog alertDialog = new SweetAlertDialog(this, 2)
                        .a("خرید موفق")
                        .b("تراکنش شما با موفقیت انجام شد. با تشکر از خرید شما.")

                        .d("باشه");
                alertDialog.show();
                if(userInfoLayout.getVisibility() == View.VISIBLE)
                    AnimationUtils.fadeOutInvisible(userInfoLayout);
                presenter.loadUser();
            } else {
                // Any result other than RESULT_OK, cancel included, reloads the avatar from the
                // stored preference.
                presenter.loadAvatar();
            }
        }
        // 21123 (from the festival details) and 42123 (a campaign joined from the push screen,
        // request 1110) are custom result codes; any other result does nothing.
        if (requestCode == 14323 || requestCode == 1110) {
            // The festival id comes back in the details screen's result and defaults to 1.
            if (resultCode == 21123)
                replaceFragment(GarlandFragment.newInstance(data.getIntExtra("BUNDLE_FESTIVAL_ID", 1)));
            else if (resultCode == 42123){
                SweetAlertDialog alertDialog = new SweetAlertDialog(this, 2)
                        .a("خرید موفق")
                        .b("با تشکر. حالا می‌توانید به سوالات کمپین خریداری شده پاسخ دهید.")

                        .d("تأیید");
                alertDialog.show();
                replaceFragment(FestivalFragment.newInstance(""));
            }

        }
        if (requestCode == 1012) {
            // Returning from DialogsActivity clears the badge whatever the result. setBadgeCount
            // with 0 sets GONE, and the next statement then sets INVISIBLE.
            setBadgeCount(R.id.menu_notification, 0);
            ((RelativeLayout) navigationView.getMenu().findItem(R.id.menu_notification).getActionView()).findViewById(R.id.menu_badge).setVisibility(View.INVISIBLE);
        }
    }

}
