/*
 * Hosts the app's main screen: a drawer-driven container that swaps one fragment at a time into a
 * placeholder and shows the coin counter, gift and chest icons, ad banner and loading overlays. It
 * also reacts to intent extras that jump straight to a screen, dialog or reward. Drawer clicks,
 * toolbar clicks and intent extras all funnel into loadFragment and addFragmentToActivity. Before
 * adding a new screen, those methods pop any second back-stack entry, so each screen they open
 * replaces the previous non-main one, and mLastLoadedFragment plus the drawer's checked item
 * follow the top entry. Games sign-in results arrive through the GoogleSignInInterface callbacks
 * while the activity is resumed and update the drawer header; in the "redraw" flavor the coin,
 * chest and roulette entry points demand sign-in first. Intent extras are reread on every fragment
 * resume and on each new intent, and the chosen app locale is kept in private preferences and
 * applied before the layout inflates.
 */
package com.dramerio.redrawkeyboard.app.main;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.dramerio.redrawkeyboard.BuildConfig;
import com.dramerio.redrawkeyboard.R;
import com.dramerio.redrawkeyboard.RedrawPreferences;
import com.dramerio.redrawkeyboard.analytics.Analytics;
import com.dramerio.redrawkeyboard.api.components.KeyboardToggleActivity;
import com.dramerio.redrawkeyboard.app.dialogs.CustomRewardVideoDialog;
import com.dramerio.redrawkeyboard.app.dialogs.RatingDialogHelper;
import com.dramerio.redrawkeyboard.app.googleapi.GoogleApiHelper;
import com.dramerio.redrawkeyboard.app.googleapi.GoogleSignInInterface;
import com.dramerio.redrawkeyboard.app.googleapi.ui.AchievementsFragment;
import com.dramerio.redrawkeyboard.app.main.favorites.FavoritesFragment;
import com.dramerio.redrawkeyboard.app.main.languages.LanguagesFragment;
import com.dramerio.redrawkeyboard.app.main.main.MainFragment;
import com.dramerio.redrawkeyboard.app.main.onboarding.OnBoardingManager;
import com.dramerio.redrawkeyboard.app.main.purchase.CashierFragment;
import com.dramerio.redrawkeyboard.app.main.settings.SettingsFragment;
import com.dramerio.redrawkeyboard.app.views.GDPRDataPrivacyDialog;
import com.dramerio.redrawkeyboard.cashier.CashierManager;
import com.dramerio.redrawkeyboard.themes.ThemeManager;
import com.dramerio.redrawkeyboard.themes.go.GoApkThemeInstaller;
import com.dramerio.redrawkeyboard.utils.ContextUtils;
import com.dramerio.redrawkeyboard.utils.VisualUtils;
import com.dramerio.tmelib.TmeBannerCallback;
import com.dramerio.tmelib.TmeBannerConfig;
import com.dramerio.tmelib.TmeInterstitialCallback;
import com.dramerio.tmelib.TmeRewardConfig;
import com.dramerio.tmelib.internal.advertising.TMEAdsException;
import com.dramerio.tmelib.internal.advertising.reward.TMEReward;
import com.dramerio.tmelib.internal.advertising.reward.TMERewardCallback;
import com.dramerio.tmelib.internal.advertising.reward.TMERewardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends KeyboardToggleActivity implements NavigationView.OnNavigationItemSelectedListener,
        FragmentManager.OnBackStackChangedListener, GoogleSignInInterface {

    /**
     * Intent extra naming the analytics screen root for openLeaderboards and showFragment; when it
     * is empty, leaderboards are logged without a root.
     */
    public static final String EXTRA_ANALYTICS_SCREEN_ROOT = "achievements_leaderboards_screen_root";
    /**
     * These names double as back-stack entry names, so getNavigationIdFromFragmentName,
     * getFragmentNameFromNavigationId and getTitleFromFragmentName must each map every one of
     * them, or the unknown name throws IllegalFragmentName.
     */
    public static final String FRAGMENT_ACHIEVEMENTS = "achievements";
    public static final String FRAGMENT_LANGUAGES = "languages";
    public static final String FRAGMENT_MAIN = "main";
    public static final String FRAGMENT_FAVORITES = "favorites";
    public static final String FRAGMENT_SETTINGS = "settings";
    public static final String FRAGMENT_PURCHASE = "purchase";
    /**
     * All of these but EXTRA_GO_TO_MY_THEMES are boolean intent flags read by checkIntent, and
     * each string is also passed to MainFragment.newInstance to choose the section the main
     * fragment opens on.
     */
    public static final String EXTRA_GO_TO_PREMIUM_THEMES = "extra_go_to_premium_themes";
    public static final String EXTRA_GO_TO_TRENDING_THEMES = "extra_go_to_trending_themes";
    public static final String EXTRA_GO_TO_MY_THEMES = "extra_go_to_my_themes";
    public static final String EXTRA_GO_TO_CUSTOM = "extra_go_to_custom";
    public static final String EXTRA_GO_TO_WALLPAPERS = "extra_go_to_wallpapers";
    public static final String EXTRA_GO_TO_FONTS = "extra_go_to_fonts";
    public static final String EXTRA_GO_TO_SOUNDS = "extra_go_to_sounds";
    public static final String EXTRA_GO_TO_TRENDING_STICKERS = "extra_go_to_trending_stickers";
    /**
     * Extras consumed by onCreate and checkIntent; most handlers remove their extra after acting,
     * because onResumeFragments rereads getIntent() on every resume and would otherwise repeat the
     * action.
     */
    public static final String EXTRA_SHOW_LOADING = "show_loading";
    public static final String EXTRA_OPEN_DRAWER = "open_drawer";
    public static final String EXTRA_DAILY_REWARD = "daily_reward";
    public static final String EXTRA_COMING_FROM_KB = "coming_from_kb";
    public static final String EXTRA_SHOW_MORE = "show_more";
    public static final String EXTRA_SHOW_FRAGMENT = "show_fragment";
    public static final String EXTRA_SHOW_SHARE_DIALOG = "show_share_dialog";
    public static final String EXTRA_SHOW_CHEST = "show_chest";
    public static final String EXTRA_SHOW_CASHIER = "show_cashier";
    public static final String EXTRA_SHOW_ROULETTE = "show_roulette";
    public static final String EXTRA_SHOW_VIDEO_REWARD_DIALOG = "show_video_reward_dialog";
    /**
     * Request codes for startActivityForResult and runtime permission requests; onActivityResult
     * and onRequestPermissionsResult branch on them.
     */
    public static final int REQUEST_ACHIEVEMENTS = 102;
    public static final int REQUEST_LEADERBOARDS = 103;
    public static final int ZIP_THEMES_EXTERNAL_STORAGE_REQUEST_CODE = 1001;
    public static final int GDPR_DOWNLOAD_DATA_EXTERNAL_STORAGE_REQUEST_CODE = 1002;
    public static final int REQUEST_CODE_CLAIMED_DAILY = 104;
    /**
     * Bundle keys written in onSaveInstanceState and read back in onRestoreInstanceState to reopen
     * the feedback chooser and the keyboard after recreation.
     */
    private static final String STATE_KEY_FEEDBACK_DIALOG_SHOWING = "feedback_dialog_showing";
    private static final String STATE_KEY_KEYBOARD_SHOWING = "keyboard_showing";
    private DrawerLayout mDrawer;
    private Toolbar mToolbar;
    private TextView mCashierTextView;
    private ImageView giftIcon;
    private NavigationView mNavigationView;
    private FrameLayout mAbarCoinsView;
    private ImageView mChestView;
    private ProgressBar progressBar;
    public ImageView mProfilePic;
    private TextView mPlayerName;
    private NativeAdsManager mFacebookNativeManager;
    @Nullable
    private MaterialDialog mFeedbackDialog;
    private DrawerListener mDrawerListener;
    /**
     * mSelectedItem is the drawer item being acted on and this is the one before it;
     * returnToPreviouslySelectedItem swaps them back when a choice cannot complete, such as
     * achievements without sign-in.
     */
    private MenuItem mSelectedItem;
    private MenuItem mPreviousSelectedMenuItem;
    /**
     * True when a drawer item was picked while the drawer was open; DrawerListener.onDrawerClosed
     * then runs selectItemFromDrawer and clears it, so the screen change waits until the drawer
     * has closed.
     */
    private boolean mChangeDrawerItem;
    /**
     * True between onResume and onPause.
     */
    private boolean mInForeground;
    /**
     * Set just before sign-in is started from the coin view, the chest or the roulette extra;
     * onSignInSuccessful clears it and opens the purchase screen.
     */
    private boolean mIsSignedInFromCashierPurchases;
    private ProfileImageLoadedListener mProfileListener;
    private SplashScreenDialog mLoadingDialog;
    private SignInButton mSignInButton;
    private Button mSignOutButton;
    private LinearLayout mSignInBar;
    private LinearLayout mSignOutBar;
    private TabLayout mTabs;
    /**
     * Created lazily by getFortuneWheelManager and set back to null by hideWheel, so each showing
     * of the wheel gets a new manager.
     */
    private FortuneWheelManager mFortuneWheelManager;
    /**
     * Filled from the result of request code 90 with result code 88 and read through
     * isLikeStatsChanged.
     */
    private boolean likeStatsChanged;
    private OnBoardingManager mOnBoardingManager;
    private MaterialDialog mDialog;
    /**
     * Keys of the saved locale inside the private "CommonPrefs" preferences file;
     * saveLocaleLanguage writes both keys together.
     */
    private String langPref = "Language";
    private String countryPref = "Country";
    private String commonPrefs = "CommonPrefs";
    /**
     * One listener object that fans native ad events out to the listeners registered through
     * addFacebookNativesListener.
     */
    private final FacebookNativeListener mFacebookNativeListener = new FacebookNativeListener();
    private ShowMenu mShowMenu;
    @IdRes
    private int mLastLoadedFragment = 0;
    private RatingDialogHelper mRatingDialogHelper;
    private LinearLayout mCoinsLayout;
    /**
     * Set by showFragment; once true, Back from a second screen finishes the activity instead of
     * returning to the main screen.
     */
    private boolean isFromKeyboard = false;
    /**
     * -1 means no earlier selection; returnToPreviouslySelectedItem then falls back to the first
     * menu item.
     */
    private int mPreviousSelectedItemId;
    /**
     * Kept after first use so that onRequestPermissionsResult can ask the same dialog to download
     * the user data.
     */
    private GDPRDataPrivacyDialog mGDPRDataPrivacyDialog;
    private RelativeLayout mAbarContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra is removed once the splash is shown, so later reads of getIntent() do not show
        // it again.
        if (getIntent().getBooleanExtra(EXTRA_SHOW_LOADING, false)) {
            showLoadingDialog();
            getIntent().removeExtra(EXTRA_SHOW_LOADING);
        }

        // Applied before setContentView so that the layout inflates with the saved language's
        // resources.
        loadLocaleLanguage();

        setContentView(R.layout.activity_main);

        initViews();

        // The gift icon opens the reward video dialog through the framework fragment manager, not
        // the support one.
        giftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomRewardVideoDialog().show(getFragmentManager(), "rewardVideo");
            }
        });

        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Shows the current coin total; onCurrencyUpdated refreshes it afterwards.
        mCashierTextView.setText(String.valueOf(RedrawPreferences.getInstance().getTotalCoins()));

        // The toggle ties the drawer to the toolbar's navigation icon; syncState makes the icon
        // match the drawer's current open or closed state.
        mDrawerListener = new DrawerListener(this, mDrawer, mToolbar, R.string.app_name, R.string.app_name);
        mDrawer.addDrawerListener(mDrawerListener);
        mDrawerListener.syncState();

        if (mNavigationView != null) {
            mNavigationView.setNavigationItemSelectedListener(this);
            Menu menu = mNavigationView.getMenu();

            if (menu != null) {
                // The GDPR item is hidden for users outside the EU, and the "timmy" flavor hides
                // both games entries.
                if (RedrawPreferences.getInstance().getUserOutsideEU()) {
                    menu.findItem(R.id.nav_gdpr).setVisible(false);
                }

                if (BuildConfig.FLAVOR.equals("timmy")) {
                    menu.findItem(R.id.nav_achievements).setVisible(false);
                    menu.findItem(R.id.nav_leaderboards).setVisible(false);
                }
            }
        }

        // onBackStackChanged keeps the drawer's checked item in step with the top entry and
        // finishes the activity when the stack empties.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // Created before any fragment is placed, because checkIntent skips most extras while the
        // manager is null.
        mOnBoardingManager = new OnBoardingManager(this);

        // On a fresh start, the first run places a plain main fragment for the tutorial that
        // onStart launches, and later runs open the premium-themes section. On recreation the
        // fragment manager restores the fragments itself, so only the drawer check is refreshed.
        if (savedInstanceState == null) {
            if (RedrawPreferences.getInstance().isFirstRun())
                loadFragment(R.id.nav_themes);
            else {
                addFragmentToActivity(MainFragment.newInstance(EXTRA_GO_TO_PREMIUM_THEMES), FRAGMENT_MAIN);
            }
        } else {
            updateToolbarTitle();
        }

        initGoogleViews();

        // In the "redraw" flavor a signed-out user must sign in first; the flag makes
        // onSignInSuccessful open the purchase screen once sign-in succeeds. A false return from
        // startGamesApi is reported as a network error.
        mAbarCoinsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BuildConfig.FLAVOR.equals("redraw") &&
                        !GoogleApiHelper.getInstance().isSignedIn()) {
                    mIsSignedInFromCashierPurchases = true;
                    if (!GoogleApiHelper.getInstance().startGamesApi(MainActivity.this, true)) {
                        Toast.makeText(MainActivity.this, getString(R.string.network_error_dialog_content), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    MainActivity.this.loadFragment(R.id.nav_purchase);
                }
            }
        });

        // Uses the same sign-in gate as the coin view, so after a successful sign-in the purchase
        // screen opens rather than the reward animation.
        mChestView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BuildConfig.FLAVOR.equals("redraw")
                        && !GoogleApiHelper.getInstance().isSignedIn()) {
                    mIsSignedInFromCashierPurchases = true;
                    if (!GoogleApiHelper.getInstance().startGamesApi(MainActivity.this, true)) {
                        Toast.makeText(MainActivity.this, getString(R.string.network_error_dialog_content), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startDailyRewardActivity();
                }
            }
        });

        setupIap();

        // Starts with no remembered drawer selection and no pending drawer change.
        mPreviousSelectedItemId = -1;
        mChangeDrawerItem = false;

        RatingDialogHelper.sendAnalyticsEvent(this);

        final ViewGroup mAdBanner = findViewById(R.id.fl_banner);
        // When the banner is ready, the content placeholder is lifted by the banner's height so
        // the ad does not cover it.
        loadBanner(new TmeBannerConfig().setContainer(mAdBanner)
                .setLocation("main")
                .setCallback(new TmeBannerCallback() {
                    @Override
                    public void onReady() {
                        super.onReady();
                        updateBannerMargins(mAdBanner);
                    }
                }));

    }

    /**
     * Sets the placeholder's bottom margin to the banner's current height; for example, a 150 px
     * banner gives a 150 px margin. The cast requires the placeholder to sit directly inside a
     * CoordinatorLayout, and a null container leaves the layout unchanged.
     */
    private void updateBannerMargins(ViewGroup bannerContainer) {
        if (bannerContainer == null)
            return;
        FrameLayout layout = findViewById(R.id.fragment_placeholder);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.bottomMargin = bannerContainer.getHeight();
        layout.setLayoutParams(layoutParams);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The first run starts the onboarding tutorial; later runs set up the overlay instead.
        if (RedrawPreferences.getInstance().isFirstRun()) {
            if (mOnBoardingManager != null) {
                mOnBoardingManager.startTutorial();
            }
        } else {
            initializeOverlay();
        }
    }

    /**
     * Coins text, coin image and chest are looked up inside the toolbar, and the other views in
     * the whole layout.
     */
    private void initViews() {
        mAbarContent = findViewById(R.id.abar_content);
        mToolbar = findViewById(R.id.toolbar);
        mCashierTextView = mToolbar.findViewById(R.id.text_coins);
        giftIcon = findViewById(R.id.bonus_icon);
        mTabs = findViewById(R.id.tabs);
        mCoinsLayout = findViewById(R.id.layout_coins_toolbar);
        mDrawer = findViewById(R.id.drawer_layout);
        mNavigationView = findViewById(R.id.nav_view);
        mAbarCoinsView = mToolbar.findViewById(R.id.abar_image_coin);
        progressBar = findViewById(R.id.progress_loading_bar);
        mChestView = mToolbar.findViewById(R.id.image_chest);
    }

    /**
     * The gift icon shows only while the balance is below 1000 coins: 999 shows it, and 1000 or
     * more hides it.
     */
    private void loadGiftIcon() {
        if (RedrawPreferences.getInstance().getTotalCoins() < 1000) {
            giftIcon.setVisibility(View.VISIBLE);
        } else {
            giftIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the overlay and the progress spinner together, so the screen is blocked for
     * as long as the spinner is visible.
     */
    public void displayProgressBar(boolean shouldDisplay) {
        if (shouldDisplay) {
            getOverlay().setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            getOverlay().setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Requests a reward video for the given ad location and keeps the progress overlay up until an
     * ad is ready or every attempt fails. It then either shows the ad or a dialog saying no video
     * is available.
     */
    public void displayRewardVideo(String location) {
        displayProgressBar(true);
        TmeRewardConfig config = new TmeRewardConfig();
        this.loadReward(config.setLocation(location).setCallback(new TMERewardCallback() {
            @Override
            public void onVideoStarted(TMEReward tmeReward) {

            }

            @Override
            public void onVideoAdClosed(TMEReward tmeReward) {

            }

            @Override
            public void onReady(TMEReward tmeReward) {
                displayProgressBar(false);
                tmeReward.show();
            }

            @Override
            public void onProviderFailed(String s, TMEAdsException e) {
                displayProgressBar(false);
                VisualUtils.showDialogNoVideoRewardAvailable(MainActivity.this);
            }

            @Override
            public void onFailed(TMEAdsException e) {
                displayProgressBar(false);
                VisualUtils.showDialogNoVideoRewardAvailable(MainActivity.this);
            }

            @Override
            public void onRewarded(TMERewardItem tmeRewardItem) {
                // Coins are credited only on this callback; starting or closing the video grants
                // nothing.
                CashierManager.getInstance().claimReward(14);

            }
        }));
    }

    /**
     * Shows the "open-store" interstitial and removes the loading splash whichever way the ad
     * ends. Repeated calls to dismissLoadingDialog are harmless because it returns early once the
     * field is null.
     */
    public void onCountDownTimerFinish() {
        showInterstitial("open-store", new TmeInterstitialCallback() {
            @Override
            public void onShow() {
                // On show, the splash is removed 100 ms later rather than straight away.
                Handler dismissLoadingDialogHandler = new Handler();
                dismissLoadingDialogHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                    }
                }, 100);
            }

            @Override
            public void onDismissed() {
                dismissLoadingDialog();
            }

            @Override
            public void onClosed() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Shows at most one splash, and only when the network is available; without a network nothing
     * is shown and mLoadingDialog stays null.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog == null) {
            if (ContextUtils.isNetworkAvailable(this)) {
                mLoadingDialog = new SplashScreenDialog(this);
                mLoadingDialog.show();
            }
        }
    }

    /**
     * Removes the splash when its host activity is still alive, then handles any theme-apply
     * request recorded in the default preferences.
     */
    private void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // The dialog's context wraps the activity; runIfContextValid unwraps one level and
                // skips the dismiss when that activity is finishing or destroyed.
                runIfContextValid(((ContextWrapper) mLoadingDialog.getContext()).getBaseContext(), new Runnable() {
                    @Override
                    public void run() {
                        dismissWithTryCatch();
                    }
                });
            }
            // Cleared even when the dismiss was skipped, so later calls never touch this dialog
            // again.
            mLoadingDialog = null;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // One-shot flag: it is cleared before installing, so the install is attempted once per
        // request.
        if (prefs.getBoolean("com.redrawkeyboard.applytheme", false)) {
            prefs.edit().putBoolean("com.redrawkeyboard.applytheme", false).apply();
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                // Package name, zip path and theme id come from the default preferences, with ""
                // and -1 as the defaults; onRequestPermissionsResult builds the same intent after
                // the user grants storage access.
                Intent it = new Intent(this, GoApkThemeInstaller.class);
                it.putExtra("package-name", prefs.getString("package-name", ""));
                it.putExtra("go_res_zip_path", prefs.getString("go_res_zip_path", ""));
                it.putExtra("go_theme_id", prefs.getInt("go_theme_id", -1));
                GoApkThemeInstaller.enqueueWork(this, it);

                checkForThemeApplied();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Runtime permission requests exist only from Android M; the result arrives in
                // onRequestPermissionsResult under ZIP_THEMES_EXTERNAL_STORAGE_REQUEST_CODE.
                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, ZIP_THEMES_EXTERNAL_STORAGE_REQUEST_CODE);
            }
        } else {
            checkForThemeApplied();
        }
    }

    /**
     * Reacts to the one-shot THEME_APPLIED flag: it clears the flag, selects the pending theme,
     * and then keeps asking for the keyboard until it shows.
     */
    private void checkForThemeApplied() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        if (prefs.getBoolean("com.redrawkeyboard.THEME_APPLIED", false)) {
            prefs.edit().putBoolean("com.redrawkeyboard.THEME_APPLIED", false).apply();

            // The pending theme is selected and its name cleared only once the data libraries are
            // initialised; otherwise THEME_TO_LOAD stays in the preferences.
            if (RedrawPreferences.getInstance().getDataLibsInit()) {
                ThemeManager.getInstance().selectGoTheme(prefs.getString("com.redrawkeyboard.THEME_TO_LOAD", ""), null, null);
                prefs.edit().putString("com.redrawkeyboard.THEME_TO_LOAD", "").apply();
            }

            final Handler mShowKeyboardHandler = new Handler();

            // Keep asking for the keyboard until it is actually visible
            mShowKeyboardHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!isKeyboardVisible()) {
                            showKeyboard();
                            mShowKeyboardHandler.postDelayed(this, 500);
                        } else {
                            mShowKeyboardHandler.removeCallbacks(this);
                        }
                    } catch (Throwable e) {
                        // After an exception the loop stops, because the retry is posted only on
                        // the normal path.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Runs the task right away unless the context is an activity that is finishing or, from API 17
     * where isDestroyed exists, already destroyed; contexts that are not activities always run it.
     */
    protected void runIfContextValid(Context context, Runnable run) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    run.run();
                }
            } else {
                if (!((Activity) context).isFinishing())
                    run.run();
            }
        } else {
            run.run();
        }
    }

    /**
     * The two request codes are checked independently. In both, an empty result array, which the
     * framework passes when the request is cancelled, is handled as a refusal with a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        if (requestCode == ZIP_THEMES_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                Intent it = new Intent(this, GoApkThemeInstaller.class);
                it.putExtra("package-name", prefs.getString("package-name", ""));
                it.putExtra("go_res_zip_path", prefs.getString("go_res_zip_path", ""));
                it.putExtra("go_theme_id", prefs.getInt("go_theme_id", -1));
                GoApkThemeInstaller.enqueueWork(this, it);

                // Once the install is queued, the same THEME_APPLIED check runs as in
                // dismissLoadingDialog.
                checkForThemeApplied();
            } else {
                Toast.makeText(this, getString(R.string.external_theme_permission_refused), Toast.LENGTH_LONG)
                        .show();
            }
        }

        if (requestCode == GDPR_DOWNLOAD_DATA_EXTERNAL_STORAGE_REQUEST_CODE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only a dialog opened earlier by goToGdprPage can receive the grant.
                if (mGDPRDataPrivacyDialog != null)
                    mGDPRDataPrivacyDialog.downloadUserData();
            } else {
                Toast.makeText(this, getString(R.string.gdpr_download_data_permission_refused), Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    /**
     * Dismisses the splash and, once on the second run, offers the reward video dialog, unless a
     * theme has just been applied or ads are disabled. Any exception is swallowed, and the field
     * is cleared in every case.
     */
    public void dismissWithTryCatch() {
        try {
            mLoadingDialog.dismiss();

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            if (RedrawPreferences.getInstance().isSecondRun()
                    && !prefs.getBoolean("com.redrawkeyboard.THEME_APPLIED", false)) {
                // The second-run flag is reset before the dialog shows, so the offer happens once
                // even when the dialog is skipped because ads are disabled.
                RedrawPreferences.getInstance().setSecondRun(false);
                if (!RedrawPreferences.getInstance().areAdsDisabled()) {
                    new CustomRewardVideoDialog().show(getFragmentManager(), "rewardVideo");
                }
            }
        } catch (Exception e) {
        } finally {
            mLoadingDialog = null;
        }
    }

    /**
     * Called when onboarding ends: existing main fragments report their screen, and then a fresh
     * main fragment opens on the premium-themes section.
     */
    public void onTutorialFinished() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) {
                ((MainFragment) fragment).trackScreen(true);
            }
        }

        addFragmentToActivity(MainFragment.newInstance(EXTRA_GO_TO_PREMIUM_THEMES), FRAGMENT_MAIN);
    }

    /**
     * Starts the reward animation through the onboarding manager, creating the manager if none
     * exists yet.
     */
    private void startDailyRewardActivity() {
        if (mOnBoardingManager == null) {
            mOnBoardingManager = new OnBoardingManager(this);
        }
        mOnBoardingManager.startRewardAnimation();
    }

    /**
     * Binds the drawer header's sign-in and sign-out bars, profile picture and name, wires the
     * buttons to the games helper, and registers this activity for coin updates.
     */
    private void initGoogleViews() {
        View header = mNavigationView.getHeaderView(0);
        mSignInBar = header.findViewById(R.id.sign_in_bar);
        mSignOutBar = header.findViewById(R.id.sign_out_bar);
        mSignInButton = header.findViewById(R.id.button_sign_in);
        mSignOutButton = header.findViewById(R.id.button_sign_out);
        mProfilePic = header.findViewById(R.id.profile_pic);
        mPlayerName = header.findViewById(R.id.player_name);
        mProfileListener = new ProfileImageLoadedListener();

        if (BuildConfig.FLAVOR.equals("timmy")) {
            // INVISIBLE hides both bars in the "timmy" flavor but keeps their space in the header.
            mSignInBar.setVisibility(View.INVISIBLE);
            mSignOutBar.setVisibility(View.INVISIBLE);
        }

        if (mSignInButton != null) {
            mSignInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sign-in first asks for email consent; the consent dialog starts sign-in
                    // itself once the user agrees.
                    if (!RedrawPreferences.getInstance().getEmailConsent())
                        showEmailConsentDialog();
                    else if (!GoogleApiHelper.getInstance().startGamesApi(MainActivity.this, true)) {
                        Toast.makeText(MainActivity.this, getString(R.string.network_error_dialog_content), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        if (mSignOutButton != null) {
            mSignOutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleApiHelper.getInstance().signOutGamesApi();
                }
            });
        }

        // Registration makes CashierManager call onCurrencyUpdated when the coin balance changes.
        CashierManager.getInstance().registerCurrencyListener(this);
        System.currentTimeMillis();
    }

    public boolean isForegroundActivity() {
        return mInForeground;
    }

    /**
     * Builds the consent dialog from a custom layout; agreeing stores the consent and starts the
     * games sign-in, and a false return is reported as a network error.
     */
    private void showEmailConsentDialog() {
        final MaterialDialog emailConsentDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_email_consent_view, false)
                .build();

        ((TextView) emailConsentDialog.findViewById(R.id.gdpr_info)).setText(getString(R.string.gdpr_email_consent));
        Button btnGDPRAgree = emailConsentDialog.findViewById(R.id.btn_agree_consent);
        btnGDPRAgree.setText(getString(R.string.gdpr_ok));
        btnGDPRAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailConsentDialog.dismiss();
                RedrawPreferences.getInstance().setEmailConsent(true);
                if (!GoogleApiHelper.getInstance().startGamesApi(MainActivity.this, true)) {
                    Toast.makeText(MainActivity.this, getString(R.string.network_error_dialog_content), Toast.LENGTH_SHORT).show();
                }
            }
        });

        emailConsentDialog.show();
    }

    @Override
    public Activity getSignInCallingActivity() {
        return this;
    }

    @Override
    public void onSignInFailed() {
        if (mSignInBar == null || mSignOutBar == null) {
            return;
        }

        if (BuildConfig.FLAVOR.equals("redraw")) {
            mSignInBar.setVisibility(View.VISIBLE);
            mSignOutBar.setVisibility(View.GONE);
        }

        mProfilePic.setImageBitmap(null);
        if (mSelectedItem != null) {
            switch (mSelectedItem.getItemId()) {
                // Leaving achievements goes through onNavigationItemSelected so the drawer check
                // and the screen change together.
                case R.id.nav_achievements:
                    onNavigationItemSelected(mNavigationView.getMenu().findItem(R.id.nav_themes));
            }
        }
    }

    @Override
    public void onSignInFailedNeedMoreInfo() {
    }

    @Override
    public void onSignInSuccessful() {
        // Handled before the header null check, so a pending purchase-screen request is served
        // even when the header views are missing.
        if (mIsSignedInFromCashierPurchases) {
            mIsSignedInFromCashierPurchases = false;
            MainActivity.this.loadFragment(R.id.nav_purchase);
        }

        if (mSignInBar == null || mSignOutBar == null) {
            return;
        }

        if (BuildConfig.FLAVOR.equals("redraw")) {
            mSignInBar.setVisibility(View.GONE);
            mSignOutBar.setVisibility(View.VISIBLE);
        }

        Uri uri = GoogleApiHelper.getInstance().getPlayerImage();
        if (uri != null) {
            // The profile image loads asynchronously and arrives in ProfileImageLoadedListener;
            // with no image URI the old picture stays.
            ImageManager imageManager = ImageManager.create(this);
            imageManager.loadImage(mProfileListener, uri);
        }

        mPlayerName.setText(GoogleApiHelper.getInstance().getPlayerName());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The games helper reports back to this activity only while it is resumed; onPause removes
        // it again.
        mInForeground = true;
        GoogleApiHelper.getInstance().setGamesInterface(this);

        // Refreshes the header on every resume, since sign-in may have changed while the activity
        // was in the background.
        if (GoogleApiHelper.getInstance().isSignedIn()) {
            onSignInSuccessful();
        } else {
            onSignInFailed();
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        checkIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkIntent(intent);
    }

    @Override
    protected void hideGiftIcon() {
        giftIcon.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mInForeground = false;

        GoogleApiHelper.getInstance().setGamesInterface(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A games screen that reports a reconnect requirement leads to a sign-out.
        if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED
                && (requestCode == REQUEST_ACHIEVEMENTS || requestCode == REQUEST_LEADERBOARDS)) {
            GoogleApiHelper.getInstance().signOutGamesApi();
        } else if (requestCode == 90 && resultCode == 88) {
            likeStatsChanged = data.getBooleanExtra("extra_like_changed", false);
        } else if (requestCode == 90 && resultCode == 15 && data.getIntExtra("extra_theme", -1) != -1) {
            // After a 200 ms delay, opens the main fragment on the returned theme and hides a
            // running tutorial. The 0 default never applies, because the outer condition has
            // already seen an id other than -1.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    addFragmentToActivity(MainFragment.newInstance(data.getIntExtra("extra_theme", 0)), FRAGMENT_MAIN);
                    if (mOnBoardingManager != null && mOnBoardingManager.isTutorialRunning()) {
                        mOnBoardingManager.hideTutorial();
                    }
                    data.removeExtra("extra_theme");
                }
            }, 200);
        } else if (requestCode == 91 && resultCode == Activity.RESULT_OK) {
            // The keyboard request is posted so it runs after the result callback returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.showKeyboard();
                }
            });
        } else if (requestCode == 9001) {
            // The resolution attempt is over, so the flag is reset whatever the result; success
            // reconnects, while a cancel or result code 10002 counts as the user cancelling.
            GoogleApiHelper.getInstance().setResolvingConnectionFailure(false);

            if (resultCode == RESULT_OK) {
                GoogleApiHelper.getInstance().connectGoogleApiClient();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                GoogleApiHelper.getInstance().userCancelledSignIn();
            } else if (resultCode == 10002) {
                GoogleApiHelper.getInstance().userCancelledSignIn();
            }
        } else if (requestCode == REQUEST_CODE_CLAIMED_DAILY && resultCode == RESULT_OK) {
            // A missing manager is created here, and on the first run the tutorial is started
            // before the reward animation.
            if (mOnBoardingManager == null) {
                mOnBoardingManager = new OnBoardingManager(this);
                if (RedrawPreferences.getInstance().isFirstRun())
                    mOnBoardingManager.startTutorial();
            }
            mOnBoardingManager.startRewardAnimation();
        }
    }

    public boolean isLikeStatsChanged() {
        return likeStatsChanged;
    }

    public OnBoardingManager getOnbordingManager() {
        return mOnBoardingManager;
    }

    public FortuneWheelManager getFortuneWheelManager() {
        // Created lazily; hideWheel nulls it, so the next call builds a new manager.
        if (mFortuneWheelManager == null)
            mFortuneWheelManager = new FortuneWheelManager(this);

        return mFortuneWheelManager;
    }

    /**
     * Runs every extra handler in a fixed order, each checking its own extra. Apart from the
     * sticker store, handlers run only while an onboarding manager exists and no tutorial is
     * running.
     */
    private void checkIntent(Intent intent) {
        // Runs even during the tutorial because it finishes the tutorial itself.
        openAppStickerStore(intent);

        if (mOnBoardingManager != null &&
                !mOnBoardingManager.isTutorialRunning()) {
            // A finished download opens "my themes" in place of the theme-apply path.
            if (intent.getBooleanExtra("extra_finish_download", false)) {
                openMyThemesFragment(intent);
            } else {
                openAppForThemeApply(intent);
            }
            // Several of these replace the main fragment, so when an intent carries more than one
            // flag the later handler's screen ends up on top.
            openPremiumThemesFragment(intent);
            openTrendingThemesFragment(intent);
            openDrawer(intent);
            showFragment(intent);
            openLeaderboards(intent);
            openChest(intent);
            openCustomList(intent);
            openTrendingStickers(intent);
            openWallpaperList(intent);
            openFontsList(intent);
            openSoundsList(intent);
            openDailyReward(intent);
            openShareDialog(intent);
            openCashier(intent);
            openVideoRewardDialog(intent);
        }
    }

    /**
     * Opens the purchase screen on EXTRA_SHOW_CASHIER; EXTRA_SHOW_ROULETTE additionally shows the
     * fortune wheel over it, after sign-in in the "redraw" flavor.
     */
    public void openCashier(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_SHOW_CASHIER, false)) {
            loadFragment(R.id.nav_purchase);
        }

        if (intent.getBooleanExtra(EXTRA_SHOW_ROULETTE, false)) {

            if (BuildConfig.FLAVOR.equals("redraw")
                    && !GoogleApiHelper.getInstance().isSignedIn()) {
                // When sign-in is required, the flag opens only the purchase screen after sign-in
                // succeeds; the wheel is not shown on that path.
                mIsSignedInFromCashierPurchases = true;
                if (!GoogleApiHelper.getInstance().startGamesApi(MainActivity.this, true)) {
                    Toast.makeText(MainActivity.this, getString(R.string.network_error_dialog_content), Toast.LENGTH_SHORT).show();
                }
            } else {
                loadFragment(R.id.nav_purchase);
                getFortuneWheelManager().showWheel();
            }
            intent.removeExtra(EXTRA_SHOW_ROULETTE);
        }
    }

    /**
     * Shows the reward video dialog once and consumes the extra.
     */
    public void openVideoRewardDialog(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_SHOW_VIDEO_REWARD_DIALOG, false)) {
            new CustomRewardVideoDialog().show(getFragmentManager(), "rewardVideo");
            intent.removeExtra(EXTRA_SHOW_VIDEO_REWARD_DIALOG);
        }
    }

    /**
     * Starts the reward animation only when isDailyRewardAvailable(true) returns -10. Otherwise
     * the extra stays in place, so the check repeats on the next resume.
     */
    public void openDailyReward(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_DAILY_REWARD, false)) {
            boolean isDailyReady = CashierManager.getInstance().isDailyRewardAvailable(true) == -10;
            if (isDailyReady) {
                startDailyRewardActivity();
                intent.removeExtra(EXTRA_DAILY_REWARD);
            }
        }
    }

    /**
     * Opens the share dialog once per extra.
     */
    private void openShareDialog(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_SHOW_SHARE_DIALOG, false)) {
            shareApp();
            intent.removeExtra(EXTRA_SHOW_SHARE_DIALOG);
        }
    }

    public boolean showsMainFragment() {
        // True when mLastLoadedFragment is the main (themes) screen.
        return showsFragment(R.id.nav_themes);
    }

    public boolean showsFragment(int fragmentId) {
        return mLastLoadedFragment == fragmentId;
    }

    /**
     * Opens the purchase screen when EXTRA_SHOW_CHEST is set.
     */
    private void openChest(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_SHOW_CHEST, false)) {
            loadFragment(R.id.nav_purchase);
        }
    }

    /**
     * Logs the screen under the given root if one is present, then opens the leaderboards when
     * signed in or starts sign-in otherwise; the extra is consumed either way.
     */
    private void openLeaderboards(Intent intent) {
        if (intent.getBooleanExtra("extra_leaderboards", false)) {
            String screenRoot = intent.getStringExtra(EXTRA_ANALYTICS_SCREEN_ROOT);

            if (TextUtils.isEmpty(screenRoot)) {
                Analytics.getInstance().logScreen("leaderboards");
            } else {
                Analytics.getInstance().logScreen(screenRoot, "leaderboards");
            }

            if (GoogleApiHelper.getInstance().isSignedIn()) {
                try {
                    startActivityForResult(Games
                            .Leaderboards
                            .getAllLeaderboardsIntent(GoogleApiHelper.getInstance().getGoogleApiClient()), REQUEST_LEADERBOARDS);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, getString(R.string.error_no_google_games_leaderboards), Toast.LENGTH_SHORT).show();
                }
            } else {
                GoogleApiHelper.getInstance().startGamesApi(this, true);
            }

            intent.removeExtra("extra_leaderboards");
        }
    }

    /**
     * Ends a running tutorial, places a new main fragment, and 200 ms after the commit switches it
     * to tab index 1.
     */
    private void openAppStickerStore(Intent intent) {
        if (intent.getBooleanExtra("extra_sticker_store", false)) {
            final MainFragment targetFragment = new MainFragment();

            if (mOnBoardingManager != null && mOnBoardingManager.isTutorialRunning()) {
                mOnBoardingManager.finishTutorial();
            }

            addFragmentToActivity(targetFragment, FRAGMENT_MAIN);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    targetFragment.updateToTab(1);
                }
            }, 200);

            intent.removeExtra("extra_sticker_store");
        }
    }

    /**
     * Section openers share one pattern: open the main fragment on the section named by the extra,
     * hide a running tutorial, and consume the extra.
     */
    private void openCustomList(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_GO_TO_CUSTOM, false)) {
            addFragmentToActivity(MainFragment.newInstance(EXTRA_GO_TO_CUSTOM), FRAGMENT_MAIN);
            if (mOnBoardingManager != null && mOnBoardingManager.isTutorialRunning()) {
                mOnBoardingManager.hideTutorial();
            }

            intent.removeExtra(EXTRA_GO_TO_CUSTOM);
        }
    }

    /**
     * Opens the wallpapers section using the openCustomList pattern.
     */
    private void openWallpaperList(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_GO_TO_WALLPAPERS, false)) {
            addFragmentToActivity(MainFragment.newInstance(EXTRA_GO_TO_WALLPAPERS), FRAGMENT_MAIN);
            if (mOnBoardingManager != null && mOnBoardingManager.isTutorialRunning()) {
                mOnBoardingManager.hideTutorial();
            }

            intent.removeExtra(EXTRA_GO_TO_WALLPAPERS);
        }
    }

    /**
     * Opens the fonts section using the openCustomList pattern.
     */
    private void openFontsList(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_GO_TO_FONTS, false)) {
            addFragmentToActivity(MainFragment.newInstance(EXTRA_GO_TO_FONTS), FRAGMENT_MAIN);
            if (mOnBoardingManager != null && mOnBoardingManager.isTutorialRunning()) {
                mOnBoardingManager.hideTutorial();
            }

            intent.removeExtra(EXTRA_GO_TO_FONTS);
        }
    }

    /**
     * Opens the sounds section using the openCustomList pattern.
     */
    private void openSoundsList(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_GO_TO_SOUNDS, false)) {
            addFragmentToActivity(MainFragment.newInstance(EXTRA_GO_TO_SOUNDS), FRAGMENT_MAIN);
            if (mOnBoardingManager != null && mOnBoardingManager.isTutorialRunning()) {
                mOnBoardingManager.hideTutorial();
            }

            intent.removeExtra(EXTRA_GO_TO_SOUNDS);
        }
    }

    /**
     * Opens the premium-themes section using the openCustomList pattern.
     */
    private void openPremiumThemesFragment(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_GO_TO_PREMIUM_THEMES, false)) {
            addFragmentToActivity(MainFragment.newInstance(EXTRA_GO_TO_PREMIUM_THEMES), FRAGMENT_MAIN);
            if (mOnBoardingManager != null && mOnBoardingManager.isTutorialRunning()) {
                mOnBoardingManager.hideTutorial();
            }

            intent.removeExtra(EXTRA_GO_TO_PREMIUM_THEMES);
        }
    }

    /**
     * Opens the trending-themes section using the openCustomList pattern.
     */
    private void openTrendingThemesFragment(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_GO_TO_TRENDING_THEMES, false)) {
            addFragmentToActivity(MainFragment.newInstance(EXTRA_GO_TO_TRENDING_THEMES), FRAGMENT_MAIN);
            if (mOnBoardingManager != null && mOnBoardingManager.isTutorialRunning()) {
                mOnBoardingManager.hideTutorial();
            }

            intent.removeExtra(EXTRA_GO_TO_TRENDING_THEMES);
        }
    }

    /**
     * Opens the trending-stickers section using the openCustomList pattern.
     */
    private void openTrendingStickers(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_GO_TO_TRENDING_STICKERS, false)) {
            addFragmentToActivity(MainFragment.newInstance(EXTRA_GO_TO_TRENDING_STICKERS), FRAGMENT_MAIN);
            if (mOnBoardingManager != null && mOnBoardingManager.isTutorialRunning()) {
                mOnBoardingManager.hideTutorial();
            }

            intent.removeExtra(EXTRA_GO_TO_TRENDING_STICKERS);
        }
    }

    /**
     * Unconditional; checkIntent calls it only when "extra_finish_download" is true, and it
     * consumes that extra.
     */
    private void openMyThemesFragment(Intent intent) {
        addFragmentToActivity(MainFragment.newInstance(EXTRA_GO_TO_MY_THEMES), FRAGMENT_MAIN);
        intent.removeExtra("extra_finish_download");
    }

    @Override
    public boolean onStartInputView() {
        final boolean result = super.onStartInputView();

        if (!mOnBoardingManager.isTutorialRunning()) {
            disableDrawerInteraction();
        }

        return result;
    }

    @Override
    public boolean onFinishInputView() {
        final boolean result = super.onFinishInputView();

        if (!mOnBoardingManager.isTutorialRunning()) {
            enableDrawerInteraction();
        }

        return result;
    }

    public void enableDrawerInteraction() {
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void disableDrawerInteraction() {
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onBackPressed() {
        if (mOnBoardingManager != null) {
            boolean isHandled = mOnBoardingManager.onBackPressed();

            if (isHandled) {
                return;
            }
        }

        if (hideWheel()) {
            return;
        }

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mDrawer.isDrawerOpen(GravityCompat.START)) {
                    mDrawer.closeDrawer(GravityCompat.START);
                } else {
                    if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                        if (isFromKeyboard) {
                            finish();
                        } else {
                            resetBackStackToMain();
                        }
                    } else {
                        // The default behaviour pops the last entry, which empties the stack, and
                        // onBackStackChanged then finishes the activity.
                        MainActivity.super.onBackPressed();
                    }
                }
            }
        };

        // Name of the top entry, or null while at most one entry exists, so a lone main screen
        // never triggers an interstitial.
        String lastBackstackTag = getSupportFragmentManager().getBackStackEntryCount() <= 1 ? null : getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();

        String location = null;

        if (null != lastBackstackTag) {
            switch (lastBackstackTag) {
                // Leaving the achievements screen first shows the "open-store" interstitial and
                // performs the back action when it closes.
                case FRAGMENT_ACHIEVEMENTS:
                    location = "open-store";
                    break;
            }
        }

        if (location != null) {
            showInterstitial(location, new TmeInterstitialCallback() {
                @Override
                public void onClosed() {
                    runnable.run();
                }
            });
        } else {
            runnable.run();
        }
    }

    /**
     * Returns true when a visible wheel was hidden, which consumes the Back press, and drops the
     * manager.
     */
    public boolean hideWheel() {
        if (mFortuneWheelManager != null && mFortuneWheelManager.isShowing) {
            mFortuneWheelManager.hideWheel();

            mFortuneWheelManager = null;

            return true;
        }

        return false;

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        boolean wasDrawerOpen = mDrawer.isDrawerOpen(GravityCompat.START);
        mDrawer.closeDrawer(GravityCompat.START);

        if (mSelectedItem != null) {
            mPreviousSelectedItemId = mSelectedItem.getItemId();
            mPreviousSelectedMenuItem = mSelectedItem;

            // It is necessary to uncheck the item if it wasn't unchecked by the NavigationView.
            if (mPreviousSelectedMenuItem.getItemId() != item.getItemId() && mPreviousSelectedMenuItem.isChecked()) {
                mPreviousSelectedMenuItem.setChecked(false);
            }
        }

        mSelectedItem = item;

        if (!item.isChecked()) {
            mChangeDrawerItem = true;

            if (!wasDrawerOpen) {
                selectItemFromDrawer();

                mChangeDrawerItem = false;
            }

            return true;
        }

        mChangeDrawerItem = false;

        return false;
    }

    /**
     * Acts on mSelectedItem: in-app screens load with a reveal animation, external actions open
     * dialogs, links or other activities, and the games screens need sign-in.
     */
    private void selectItemFromDrawer() {
        if (mSelectedItem == null) {
            return;
        }

        switch (mSelectedItem.getItemId()) {
            case R.id.nav_achievements:
                // Without sign-in the drawer check goes back to the previous item and sign-in
                // starts; the screen view is logged either way.
                if (GoogleApiHelper.getInstance().isSignedIn()) {
                    loadFragmentWithAnimation(mSelectedItem.getItemId(), "drawer");
                } else {
                    returnToPreviouslySelectedItem();
                    if (!GoogleApiHelper.getInstance().startGamesApi(this, true)) {
                        Toast.makeText(this, getString(R.string.network_error_dialog_content), Toast.LENGTH_SHORT).show();
                    }
                }
                trackCurrentScreen(R.id.nav_achievements);
                break;

            case R.id.nav_app_languages:
                Analytics.getInstance().logScreen("drawer",
                        "app-languages");
                changeAppLanguages();
                break;

            case R.id.nav_facebook:
                goToFacebookPage();
                break;

            case R.id.nav_feedback:
                requestFeedback();
                break;

            case R.id.nav_gdpr:
                goToGdprPage();
                break;

            case R.id.nav_leaderboards:
                // The check is reverted first because leaderboards open in a separate activity and
                // never become the current screen.
                returnToPreviouslySelectedItem();
                if (GoogleApiHelper.getInstance().isSignedIn()) {
                    try {
                        startActivityForResult(Games
                                .Leaderboards
                                .getAllLeaderboardsIntent(GoogleApiHelper.getInstance().getGoogleApiClient()), REQUEST_LEADERBOARDS);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, getString(R.string.error_no_google_games_leaderboards), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!GoogleApiHelper.getInstance().startGamesApi(this, true)) {
                        Toast.makeText(this, getString(R.string.network_error_dialog_content), Toast.LENGTH_SHORT).show();
                    }
                }
                trackCurrentScreen(R.id.nav_leaderboards);
                break;

            case R.id.nav_privacy:
                goToPrivacyPage();
                break;

            case R.id.nav_purchase:
                loadFragment(R.id.nav_purchase);
                break;

            case R.id.nav_rate:
                rateApp();
                break;

            case R.id.nav_share:
                shareApp();
                break;

            case R.id.nav_themes:
                // With an empty stack the main fragment is loaded; otherwise popping the second
                // entry returns to main.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    loadFragmentWithAnimation(mSelectedItem.getItemId(), null);
                } else {
                    resetBackStackToMain();
                }
                break;

            case R.id.nav_twitter:
                goToTwitterPage();
                break;

            default:
                // Settings, favorites, languages and purchase all load here; an id with no mapping
                // throws IllegalNavigationId.
                loadFragmentWithAnimation(mSelectedItem.getItemId(), "drawer");
                break;
        }
    }

    /**
     * Re-checks the previous drawer item, or the first menu item when none was recorded, and makes
     * it the current selection again.
     */
    public void returnToPreviouslySelectedItem() {
        if (mNavigationView != null) {
            if (mPreviousSelectedItemId == -1) {
                mPreviousSelectedItemId = mNavigationView.getMenu().getItem(0).getItemId();
            }
            mNavigationView.setCheckedItem(mPreviousSelectedItemId);
            mPreviousSelectedMenuItem = mSelectedItem;
            mSelectedItem = mNavigationView.getMenu().findItem(mPreviousSelectedItemId);
        }
    }

    @Override
    public void onBackStackChanged() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            updateToolbarTitle();
        } else {
            finish();
        }
    }

    /**
     * A null argument leaves the tabs as they are; true and false show or hide them.
     */
    private void doShowTabs(Boolean doShowTabs) {
        if (doShowTabs != null && mTabs != null) {
            mTabs.setVisibility(doShowTabs ? View.VISIBLE : View.GONE);
        }
    }

    private void doShowCash(Boolean doShowCash) {
        if (doShowCash != null && mCoinsLayout != null) {
            mCoinsLayout.setVisibility(doShowCash ? View.VISIBLE : View.GONE);
        }
    }

    private void doShowFab(Boolean doShowFab) {
        if (doShowFab != null) {
            if (doShowFab) {
                enableKeyboardFab();
            } else {
                disableKeyboardFab();
            }
        }
    }

    private void doShowMenu(Boolean doShowMenu) {
    }

    private void showUpdateDialog() {
    }

    /**
     * Each argument is tri-state: null leaves that element unchanged, true shows it and false
     * hides it.
     */
    public void updateUi(Boolean doShowHideTabs, Boolean doShowHideMenu, Boolean doShowHideCash, Boolean doShowHideFab) {
        doShowTabs(doShowHideTabs);
        doShowMenu(doShowHideMenu);
        doShowFab(doShowHideFab);
        doShowCash(doShowHideCash);
    }

    /**
     * Despite its name this sets no title; it checks the drawer item that matches the top
     * back-stack entry, so it needs at least one entry.
     */
    private void updateToolbarTitle() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String fragmentName = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
        mNavigationView.setCheckedItem(getNavigationIdFromFragmentName(fragmentName));
    }

    /**
     * Only acts when the launching intent carries a theme id, which it then applies.
     */
    public void loadMainFragment() {
        openAppForThemeApply(getIntent());
    }


    /**
     * Runs pending transactions so the new fragment is in place before the content reveal
     * animation starts.
     */
    private void loadFragmentWithAnimation(@IdRes int menuId, String location) {
        Log.d("TAG", "id " + getFragmentNameFromNavigationId(menuId));
        loadFragment(menuId, location);
        getSupportFragmentManager().executePendingTransactions();

        VisualUtils.animateRevealShow(findViewById(R.id.cl_layout_content), null);
    }

    public void loadFragment(@IdRes int menuId) {
        loadFragment(menuId, null);
    }

    /**
     * External actions map to a null fragment, so nothing is placed for them.
     */
    private void loadFragment(@IdRes int menuId, String location) {
        Fragment fragment = createFragmentFromNavigationId(menuId, location);
        if (fragment != null) {
            String name = getFragmentNameFromNavigationId(menuId);
            addFragmentToActivity(fragment, name);
        }
    }

    /**
     * Pops the top entry at once, leaving the main screen, and records main as the current screen
     * before the pop triggers onBackStackChanged.
     */
    private void resetBackStackToMain() {
        mLastLoadedFragment = R.id.nav_themes;

        getSupportFragmentManager().popBackStackImmediate();

        VisualUtils.animateRevealShow(findViewById(R.id.cl_layout_content), null);
    }

    /**
     * Inverse of getFragmentNameFromNavigationId for the six in-app screens; any other name
     * throws.
     */
    private int getNavigationIdFromFragmentName(String fragmentName) {
        switch (fragmentName) {
            case FRAGMENT_ACHIEVEMENTS:
                return R.id.nav_achievements;

            case FRAGMENT_LANGUAGES:
                return R.id.nav_languages;

            case FRAGMENT_MAIN:
                return R.id.nav_themes;

            case FRAGMENT_FAVORITES:
                return R.id.nav_favorites;

            case FRAGMENT_PURCHASE:
                return R.id.nav_purchase;

            case FRAGMENT_SETTINGS:
                return R.id.nav_settings;

            default:
                throw new IllegalFragmentName(fragmentName);
        }
    }

    /**
     * In-app screens map to their names, external actions to null, and an unknown id throws
     * IllegalNavigationId.
     */
    private String getFragmentNameFromNavigationId(@IdRes int menuId) {
        switch (menuId) {
            case R.id.nav_themes:
                return FRAGMENT_MAIN;

            case R.id.nav_languages:
                return FRAGMENT_LANGUAGES;

            case R.id.nav_favorites:
                return FRAGMENT_FAVORITES;

            case R.id.nav_purchase:
                return FRAGMENT_PURCHASE;

            case R.id.nav_settings:
                return FRAGMENT_SETTINGS;

            case R.id.nav_achievements:
                return FRAGMENT_ACHIEVEMENTS;

            case R.id.nav_feedback:
            case R.id.nav_twitter:
            case R.id.nav_facebook:
            case R.id.nav_leaderboards:
            case R.id.nav_rate:
            case R.id.nav_privacy:
            case R.id.nav_share:
                return null;

            default:
                throw new IllegalNavigationId(menuId);
        }
    }

    @StringRes
    private int getTitleFromFragmentName(String fragmentName) {
        switch (fragmentName) {
            case FRAGMENT_ACHIEVEMENTS:
                return R.string.drawer_achievements;

            case FRAGMENT_MAIN:
                return R.string.drawer_main;

            case FRAGMENT_FAVORITES:
                return R.string.drawer_favorites;

            case FRAGMENT_SETTINGS:
                return R.string.drawer_settings;

            case FRAGMENT_PURCHASE:
                return R.string.drawer_purchase;

            case FRAGMENT_LANGUAGES:
                return R.string.drawer_languages;

            default:
                throw new IllegalFragmentName(fragmentName);
        }
    }

    /**
     * Logs a drawer screen view for the achievements and leaderboards ids only; every other id
     * logs nothing.
     */
    private void trackCurrentScreen(@IdRes int selected) {
        String screen = null;
        switch (selected) {
            case R.id.nav_achievements:
                screen = "achievements";
                break;

            case R.id.nav_leaderboards:
                screen = "leaderboards";
                break;
        }
        if (screen != null) {
            Analytics.getInstance().logScreen("drawer",
                    screen);
        }
    }

    private Fragment createFragmentFromNavigationId(@IdRes int menuId) {
        return createFragmentFromNavigationId(menuId, null);
    }

    /**
     * Builds a new instance on every call; location is passed only to screens that accept it, and
     * the themes id gets a plain main fragment.
     */
    private Fragment createFragmentFromNavigationId(@IdRes int menuId, String location) {
        switch (menuId) {
            case R.id.nav_languages:
                return LanguagesFragment.newInstance(location);

            case R.id.nav_themes:
                return new MainFragment();

            case R.id.nav_favorites:
                return new FavoritesFragment();

            case R.id.nav_purchase:
                return new CashierFragment();

            case R.id.nav_settings:
                return SettingsFragment.newInstance(R.xml.preferences, location);

            case R.id.nav_achievements:
                return AchievementsFragment.newInstance(location);

            case R.id.nav_feedback:
            case R.id.nav_twitter:
            case R.id.nav_facebook:
            case R.id.nav_leaderboards:
            case R.id.nav_rate:
            case R.id.nav_privacy:
            case R.id.nav_share:
                return null;

            default:
                throw new IllegalNavigationId(menuId);
        }
    }

    /**
     * Does nothing without a theme id (-1). Otherwise, after 200 ms it cancels notification 101,
     * selects the theme, shows it in a new main fragment and hides a running tutorial. The extra
     * is removed only when that delayed step runs.
     */
    private void openAppForThemeApply(@NonNull final Intent intent) {
        final int themeId = intent.getIntExtra("extra_theme", -1);

        if (themeId == -1) {
            return;
        }

        new Handler().postDelayed(new Runnable() {
            public void run() {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(101);
                ThemeManager.getInstance().selectThemeById(themeId);
                addFragmentToActivity(MainFragment.newInstance(themeId), FRAGMENT_MAIN);
                if (mOnBoardingManager != null && mOnBoardingManager.isTutorialRunning()) {
                    mOnBoardingManager.hideTutorial();
                }

                intent.removeExtra("extra_theme");
            }
        }, 200);
    }

    /**
     * Places a fragment under a back-stack name. Trace: from [main], opening purchase gives [main,
     * purchase]; opening settings then pops purchase and gives [main, settings]; opening main pops
     * settings and adds no entry, leaving [main] with the new main fragment shown.
     */
    private void addFragmentToActivity(Fragment fragment, String tag) {
        // Does nothing once the activity is no longer in a usable state.
        if (!ContextUtils.isActivitySafe(this)) {
            return;
        }

        // An unknown tag throws IllegalFragmentName here, before any transaction starts.
        mLastLoadedFragment = getNavigationIdFromFragmentName(tag);

        FragmentTransaction transaction;
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // popBackStack is queued, so the counts checked below still include the entry being
            // popped.
            getSupportFragmentManager().popBackStack();
        }

        transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_placeholder, fragment);
        // The main screen gets its own entry only when the stack is empty; otherwise it simply
        // replaces what is on screen.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 || !FRAGMENT_MAIN.equals(tag)) {
            transaction.addToBackStack(tag);
        }

        try {
            transaction.commit();
        } catch (IllegalStateException e) {

            transaction = getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_placeholder, fragment);
            if (getSupportFragmentManager().getBackStackEntryCount() == 0 || !FRAGMENT_MAIN.equals(tag)) {
                transaction.addToBackStack(tag);
            }

            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    private void openDrawer(@NonNull Intent intent) {
        // Opens the drawer once per extra.
        if (intent.getBooleanExtra(EXTRA_OPEN_DRAWER, false)) {
            mDrawer.openDrawer(GravityCompat.START);

            intent.removeExtra(EXTRA_OPEN_DRAWER);
        }
    }

    /**
     * Opens the screen named by EXTRA_SHOW_FRAGMENT and marks the session as coming from the
     * keyboard, so Back finishes the activity. EXTRA_SHOW_MORE leaves the drawer open. An unknown
     * name is logged and ignored, and the extra is consumed in both cases.
     */
    private void showFragment(@NonNull final Intent intent) {
        if (intent.hasExtra(EXTRA_SHOW_FRAGMENT)) {
            try {
                String root = intent.getStringExtra(EXTRA_ANALYTICS_SCREEN_ROOT);
                isFromKeyboard = true;
                int navigationId = getNavigationIdFromFragmentName(intent.getStringExtra(EXTRA_SHOW_FRAGMENT));

                mPreviousSelectedMenuItem = mSelectedItem;
                mSelectedItem = mNavigationView.getMenu().findItem(navigationId);
                loadFragment(navigationId, root);

                if (intent.hasExtra(EXTRA_SHOW_MORE) && intent.getBooleanExtra(EXTRA_SHOW_MORE, false)) {
                    mDrawer.openDrawer(GravityCompat.START);
                } else {
                    mDrawer.closeDrawer(GravityCompat.START);
                }

                if (mOnBoardingManager != null && mOnBoardingManager.isTutorialRunning()) {
                    mOnBoardingManager.hideTutorial();
                }
            } catch (IllegalFragmentName illegalFragmentName) {
                Log.wtf(MainActivity.class.getName(), illegalFragmentName);
            }

            intent.removeExtra(EXTRA_SHOW_FRAGMENT);
        }
    }

    /**
     * Opens a chooser for a prefilled email to the feedback address taken from resources.
     */
    private void requestFeedback() {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", getString(R.string.feedback_email_adress), null));

        getPackageManager().queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_SIGNATURES);

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_email_subject));
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.feedback_email_text_prefill));

        startActivity(Intent.createChooser(sendIntent, getString(R.string.feedback_app_chooser_title)));
    }

    private void trackScreen() {
        // While the tutorial runs it reports the screen; otherwise each known fragment type
        // reports its own screen.
        if (mOnBoardingManager.isTutorialRunning()) {
            mOnBoardingManager.trackScreen();
        } else {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MainFragment) {
                    ((MainFragment) fragment).trackScreen(false);
                } else if (fragment instanceof SettingsFragment) {
                    ((SettingsFragment) fragment).trackScreen();
                } else if (fragment instanceof FavoritesFragment) {
                    ((FavoritesFragment) fragment).trackScreen(false);
                } else if (fragment instanceof LanguagesFragment) {
                    ((LanguagesFragment) fragment).trackScreen();
                }
            }
        }
    }

    /**
     * Offers the app languages as a single-choice list. The key_language and key_country arrays
     * are parallel and indexed like the list rows. A choice saves the pair and restarts the
     * activity, and closing the dialog re-tracks the screen.
     */
    private void changeAppLanguages() {
        final String[] language = getApplicationContext().getResources().getStringArray(R.array.key_language);
        final String[] country = getApplicationContext().getResources().getStringArray(R.array.key_country);

        mDialog = new MaterialDialog.Builder(this)
                .title(R.string.app_language_title)
                .items(R.array.appLanguages)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        for (int i = 0; i < language.length; i++) {
                            if (which == i) {
                                saveLocaleLanguage(language[i], country[i]);
                                setLocaleLang(language[i], country[i]);
                                break;
                            }
                        }
                        return true;
                    }
                })
                .positiveText(R.string.generic_confirm)
                .negativeText(R.string.generic_cancel)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        trackScreen();
                    }
                })
                .build();

        // Preselects the row whose country entry equals the saved country, or the device language
        // when none is saved; with several matches the last one wins.
        String myLocaleLanguage = getLocaleLanguage().isEmpty() ? Locale.getDefault().getLanguage() : getLocaleLanguage();

        for (int i = 0; i < language.length; i++) {
            if (country[i].equals(myLocaleLanguage)) {
                mDialog.setSelectedIndex(i);
            }
        }
        mDialog.show();
    }

    /**
     * commit() writes synchronously, so the values are stored before setLocaleLang finishes and
     * restarts the activity.
     */
    public void saveLocaleLanguage(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(commonPrefs, MODE_PRIVATE).edit();
        editor.putString(langPref, key);
        editor.putString(countryPref, value);
        editor.commit();
    }

    /**
     * Applies the saved locale only when one is saved and its language differs from the current
     * default; for example, saved "fr" on a device whose default language is "en" switches to
     * "fr", while nothing saved changes nothing.
     */
    public void loadLocaleLanguage() {
        String currentLanguage = Locale.getDefault().getLanguage();
        SharedPreferences prefs = getSharedPreferences(commonPrefs, Activity.MODE_PRIVATE);
        String language = prefs.getString(langPref, "");
        String country = prefs.getString(countryPref, "");
        if (!language.isEmpty() && !currentLanguage.equals(language)) {
            setLocalLanguage(language, country);
        }
    }

    /**
     * Applies the locale and restarts the activity with the same intent so every view is rebuilt
     * with the new resources.
     */
    public void setLocaleLang(String lang, String cnt) {
        setLocalLanguage(lang, cnt);
        finish();
        startActivity(getIntent());
    }

    /**
     * Changes both the JVM default locale and the base context's resource configuration, so both
     * new Locale lookups and resource loads use it.
     */
    public void setLocalLanguage(String lang, String cnt) {
        Locale locale = new Locale(lang, cnt);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Returns the saved country value, or "" when nothing is saved.
     */
    public String getLocaleLanguage() {
        SharedPreferences prefs = getSharedPreferences(commonPrefs, Activity.MODE_PRIVATE);
        String country = prefs.getString(countryPref, "");
        return country;
    }

    /**
     * Dismisses and releases the list dialog held in mDialog, if there is one.
     */
    private void hideSortDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mFeedbackDialog != null && mFeedbackDialog.isShowing()) {
            outState.putBoolean(STATE_KEY_FEEDBACK_DIALOG_SHOWING, true);
        }

        if (isKeyboardVisible())
            outState.putBoolean(STATE_KEY_KEYBOARD_SHOWING, true);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState.getBoolean(STATE_KEY_FEEDBACK_DIALOG_SHOWING, false)) {
            requestFeedback();
        }

        if (savedInstanceState.getBoolean(STATE_KEY_KEYBOARD_SHOWING, false)) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    enableKeyboardFab();
                    showKeyboard();

                    savedInstanceState.putBoolean(STATE_KEY_KEYBOARD_SHOWING, false);
                }
            }, 100);
        }
    }

    private void rateApp() {
        // A new helper is made for each request; when its dialog is dismissed, the current screen
        // is tracked again.
        mRatingDialogHelper = new RatingDialogHelper(this);
        mRatingDialogHelper.setDismissListener(new Runnable() {
            @Override
            public void run() {
                trackScreen();
            }
        });
        Analytics.getInstance().logScreen("drawer",
                "rate-us");
        mRatingDialogHelper.show();
    }

    private void shareApp() {
        // The share event is always logged with location "drawer", even when the dialog is opened
        // from an intent extra.
        Bundle params = new Bundle();
        params.putString("location", "drawer");
        Analytics.getInstance().logEvent("openShareDialog", params);

        BeforeShareDialog beforeShareDialog = new BeforeShareDialog();
        beforeShareDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Opens the page through the social app's link form; if no app can handle it, the web page is
     * tried instead and any further failure is only logged.
     */
    private void goToFacebookPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getFacebookPageURL()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://www.facebook.com/examplekeyboardapp"));

            try {
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Picks the app link form by the installed app's version code; when the app is not installed,
     * the plain web URL is returned.
     */
    public String getFacebookPageURL() {
        final PackageManager packageManager = getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;

            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + "https://www.facebook.com/examplekeyboardapp";
            } else { //older versions of fb app
                return "fb://page/" + "ExampleKeyboardPage";
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            return "https://www.facebook.com/examplekeyboardapp"; //normal web url
        }
    }

    private void goToTwitterPage() {
        // Opens the social profile through an ACTION_VIEW web link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/examplekeyboard"));
        startActivity(intent);
    }

    private void goToPrivacyPage() {
        // Opens the privacy policy link stored in string resources.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.privacy_policy_link)));
        startActivity(intent);
    }

    private void goToGdprPage() {
        // Reuses one dialog so a later storage-permission result can reach it.
        if (mGDPRDataPrivacyDialog == null) {
            mGDPRDataPrivacyDialog = new GDPRDataPrivacyDialog(this);
        }
        mGDPRDataPrivacyDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismisses an open rating dialog so it is not left attached to a destroyed activity.
        if (mRatingDialogHelper != null)
            mRatingDialogHelper.dismiss();

        mFacebookNativeManager = null;

        super.onDestroy();
    }

    public void addShowMenuListener(ShowMenu showMenu) {
        mShowMenu = showMenu;
    }

    @Override
    public void onCurrencyUpdated() {
        mCashierTextView.setText(String.valueOf(RedrawPreferences.getInstance().getTotalCoins()));

        if (!RedrawPreferences.getInstance().areAdsDisabled())
            loadGiftIcon();
        else
            if (giftIcon != null)
                giftIcon.setVisibility(View.GONE);
    }

    /**
     * Dismisses the custom theme loading dialog and shows the keyboard 300 ms later.
     */
    public void closeLoading(LoadingCustomThemeDialog loadingCustomThemeDialog) {
        loadingCustomThemeDialog.dismiss();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showKeyboard();
            }
        }, 300);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mOnBoardingManager.isTutorialRunning() && mOnBoardingManager.returnCurrentStep() == 0) {
            mOnBoardingManager.trackScreen();
            mOnBoardingManager.onStart();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RedrawPreferences.getInstance().setShowedTestKb(true);
                    MainActivity.this.showKeyboard();
                }
            }, 500);
        }
    }

    @Nullable
    public NativeAdsManager getFacebookNativesManager() {
        return mFacebookNativeManager;
    }

    /**
     * Registers a listener for native ad events; see FacebookNativeListener.addListener for the
     * late-registration behaviour.
     */
    public void addFacebookNativesListener(NativeAdsManager.Listener listener) {
        mFacebookNativeListener.addListener(listener);
    }

    public void removeFacebookListener(NativeAdsManager.Listener listener) {
        mFacebookNativeListener.removeListener(listener);
    }

    /**
     * Callback a fragment hands to addShowMenuListener.
     */
    public interface ShowMenu {
        void showThemeMenu();
    }

    /**
     * Thrown for a navigation id that has no screen or action mapping.
     */
    private static class IllegalNavigationId extends IllegalArgumentException {
        public IllegalNavigationId(@IdRes int menuId) {
            super("No fragment associated with id " + menuId + ".");
        }
    }

    /**
     * Thrown for a screen name with no mapping; showFragment catches it and logs.
     */
    private static class IllegalFragmentName extends IllegalArgumentException {
        public IllegalFragmentName(String name) {
            super("No fragment associated with name '" + name + "'.");
        }
    }

    /**
     * Puts the loaded player image into the header; a null drawable leaves the old picture. The
     * cast expects the drawable to be a BitmapDrawable.
     */
    private class ProfileImageLoadedListener implements ImageManager.OnImageLoadedListener {
        @Override
        public void onImageLoaded(Uri uri, Drawable drawable, boolean b) {
            if (drawable != null) {
                Bitmap mIcon = ((BitmapDrawable) drawable).getBitmap();
                mProfilePic.setImageBitmap(mIcon);
            }
        }
    }

    /**
     * Drawer toggle that defers screen changes until the drawer has closed; slide, open and state
     * events are ignored.
     */
    private class DrawerListener extends ActionBarDrawerToggle {
        public DrawerListener(Activity activity, DrawerLayout drawerLayout, @StringRes int openDrawerContentDescRes, @StringRes int closeDrawerContentDescRes) {
            super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        }

        public DrawerListener(MainActivity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            if (mChangeDrawerItem) {
                selectItemFromDrawer();
                mChangeDrawerItem = false;
            }
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    }

    /**
     * Fans native ad events out to every registered listener, in registration order.
     */
    private class FacebookNativeListener implements NativeAdsManager.Listener {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final List<NativeAdsManager.Listener> mListeners = new ArrayList<>();

        /**
         * Null is ignored. A listener added after the ads have loaded gets onAdsLoaded posted on
         * the main thread, so late subscribers are not left waiting.
         */
        public void addListener(final NativeAdsManager.Listener l) {
            if (l != null) {
                mListeners.add(l);

                if (mFacebookNativeManager != null
                        && mFacebookNativeManager.isLoaded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            l.onAdsLoaded();
                        }
                    });
                }
            }
        }

        public void removeListener(final NativeAdsManager.Listener l) {
            mListeners.remove(l);
        }

        @Override
        public void onAdsLoaded() {
            for (NativeAdsManager.Listener l : mListeners) {
                l.onAdsLoaded();
            }
        }

        @Override
        public void onAdError(AdError error) {
            for (NativeAdsManager.Listener l : mListeners) {
                l.onAdError(error);
            }
        }
    }
}
