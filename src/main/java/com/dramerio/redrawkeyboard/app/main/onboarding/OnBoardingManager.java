/*
 * Drives a numbered onboarding sequence and a daily-reward chest animation on top of the main
 * activity, with mCurrentStep acting as a small state machine. Each entry point (startTutorial,
 * startRewardAnimation, finishTutorial) sets a step and calls sendOnStepChangedNotification, which
 * runs that step's actions in onBoardingStepChanged. Those actions call onStepCompleted directly,
 * from a click listener or from an animation end listener, and it picks the next step and notifies
 * again. The tutorial path starts at 0 or 1 and runs 1, 4, 5, 6, 7, 8, 9, while the reward path
 * enters at 4 and jumps from 7 to 9. The screen center and toolbar chest coordinates measured in
 * step 1 or 4 are reused by the coin and chest animations of step 7.
 */
package com.dramerio.redrawkeyboard.app.main.onboarding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.dramerio.redrawkeyboard.R;
import com.dramerio.redrawkeyboard.RedrawPreferences;
import com.dramerio.redrawkeyboard.analytics.Analytics;
import com.dramerio.redrawkeyboard.api.CustomEditText;
import com.dramerio.redrawkeyboard.api.components.BaseActivity;
import com.dramerio.redrawkeyboard.app.dialogs.RatingDialogHelper;
import com.dramerio.redrawkeyboard.app.googleapi.GoogleApiHelper;
import com.dramerio.redrawkeyboard.app.googleapi.models.AchievementModel;
import com.dramerio.redrawkeyboard.app.main.MainActivity;
import com.dramerio.redrawkeyboard.cashier.CashierManager;
import com.dramerio.redrawkeyboard.cashier.RewardModel;
import com.dramerio.redrawkeyboard.utils.Compat;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OnBoardingManager extends ScrollView {

    /**
     * Step indices held in mCurrentStep; onBoardingStepChanged has actions only for 1, 4 to 9 and
     * 12, and onStepCompleted turns 2 into 4, so 2 and 3 never run as steps.
     */
    public static final int STEP_0 = 0;
    public static final int STEP_1 = 1;
    public static final int STEP_2 = 2;
    public static final int STEP_3 = 3;
    public static final int STEP_4 = 4;
    public static final int STEP_5 = 5;
    public static final int STEP_6 = 6;
    public static final int STEP_7 = 7;
    public static final int STEP_8 = 8;
    public static final int STEP_9 = 9;
    public static final int STEP_10 = 10;
    public static final int STEP_11 = 11;
    public static final int STEP_12 = 12;
    /**
     * Final step: reaching it through onStepCompleted while the tutorial runs marks the tutorial
     * done, and its actions hide the overlay and update the run flags in preferences.
     */
    public static final int STEP_FINISH = STEP_9;
    private final MainActivity mActivity;
    /**
     * Starts at 0 through default int initialisation, which is the value startTutorial checks to
     * decide whether the keyboard test step is due.
     */
    private int mCurrentStep;
    /**
     * Set true in the constructor, so no step reacts to overlay taps or back presses until
     * startTutorial clears it; onStepCompleted sets it again when step 9 is finished.
     */
    private boolean mBoardingCompleted;
    private FrameLayout mTutorialLayout;
    private View mOverlay;
    /**
     * Chooses what taps on the chest do at step 6: false claims the coins, true only advances the
     * step.
     */
    private boolean mDrawerTutorial = false;
    private ImageView mChestView;
    private CustomEditText mEditText;
    private TextView mTutorialDailyValue;
    private FrameLayout mCoinsView;
    private ImageView mBigChestView;
    private LinearLayout mTutorialRewardAdLayout;
    /**
     * Sixteen coin images that step 7 makes visible and flies from the chest to the coin counter,
     * each along its own curve and start delay.
     */
    private ImageView mChestCoin1;
    private ImageView mChestCoin2;
    private ImageView mChestCoin3;
    private ImageView mChestCoin4;
    private ImageView mChestCoin5;
    private ImageView mChestCoin6;
    private ImageView mChestCoin7;
    private ImageView mChestCoin8;
    private ImageView mChestCoin9;
    private ImageView mChestCoin10;
    private ImageView mChestCoin11;
    private ImageView mChestCoin12;
    private ImageView mChestCoin13;
    private ImageView mChestCoin14;
    private ImageView mChestCoin15;
    private ImageView mChestCoin16;
    /**
     * Half the display size in pixels, filled by computeScreenDimensions; the coin and chest
     * animations treat it as the big chest's center, so it must be measured (in step 1 or 4)
     * before step 7 runs.
     */
    private int screenCenterY;
    private int screenCenterX;
    private LinearLayout mTutorialDailyRewardLayout;
    private TextView mRewardDailyLabel;
    /**
     * True while the daily-reward variant started by startRewardAnimation is in progress; it
     * changes whether the chest plays its opening frames, what step 6 shows, and how
     * onStepCompleted leaves step 7.
     */
    private boolean mStartedRewardAnimation;
    /**
     * Target for the big chest when it shrinks into the toolbar: the horizontal center of the
     * toolbar chest, and its top edge minus half its height.
     */
    private int mToolbarChestXLocationInWindow;
    private int mToolbarChestYLocationInWindow;
    /**
     * Cleared at the start of the reward animation and by finishDailyRewardAnimation;
     * onStepCompleted takes its reward exit from step 7 only while this is false, then sets it so
     * that exit runs once.
     */
    private boolean mRewardAnimationCompleted;
    private LinearLayout mTutorialDailyRewardLayoutSecondPart;
    private TextView mRewardDailyTimer;
    /**
     * Text typed during the final step; getSimpleInput overwrites it with the trailing part that
     * matches the start of the test word.
     */
    private String mInputedText;
    /**
     * Running countdown for an unavailable daily reward; cancelled and cleared whenever it is
     * replaced or the tutorial is hidden.
     */
    private CountDownTimer mDailyCountDownTimer;
    private boolean mBigChestToToolbarAnimStarted = false; // keeps the big chest animation from starting twice
    /**
     * implementation of the BackKeyListener
     */
    private final Runnable editTextBackListener = new Runnable() {

        @Override
        public void run() {
            // Ignored until startTutorial's delayed runnable clears the completed flag, so an
            // early back press does not skip step 0.
            if (mBoardingCompleted) {
                return;
            }

            if (mCurrentStep == STEP_0) {
                onStepCompleted();
                mActivity.hideKeyboard();
                // Detaches itself so later back presses in the edit text no longer advance the
                // onboarding.
                mEditText.setBackKeyListener(null);
            }
        }
    };
    /**
     * Set by startTutorial; decides which screen name trackScreen logs.
     */
    private boolean mFirstRun = false;
    /**
     * Whether the availability code read by startRewardAnimation is -10 or -9, the two values
     * treated as claimable; controls whether the chest plays its opening frames.
     */
    private boolean isDailyRewardClaimable;

    /**
     * The cast means any BaseActivity other than MainActivity throws ClassCastException here; the
     * tutorial stays inactive until startTutorial runs.
     */
    public OnBoardingManager(BaseActivity activity) {
        super(activity);

        mActivity = (MainActivity) activity;
        mBoardingCompleted = true;
    }

    public void initViews() {
        // Makes the method idempotent: the layout is inflated once, and every later call keeps the
        // existing views and listeners.
        if (mTutorialLayout != null) {
            return;
        }

        ViewGroup root = mActivity.findViewById(R.id.fl_onboarding_layout);
        // Inflates the onboarding layout into the activity's container at full size; the
        // activity-level findViewById calls below rely on it now being part of the hierarchy.
        root.addView(LayoutInflater.from(mActivity).inflate(R.layout.onboarding_layout, root, false), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mOverlay = mActivity.findViewById(R.id.overlay);
        mCoinsView = mActivity.findViewById(R.id.abar_image_coin);
        mChestView = mActivity.findViewById(R.id.image_chest);
        mTutorialLayout = mActivity.findViewById(R.id.hand_overlay);
        mBigChestView = mActivity.findViewById(R.id.big_chest_view);
        mChestCoin1 = mActivity.findViewById(R.id.chest_coin_1);
        mChestCoin2 = mActivity.findViewById(R.id.chest_coin_2);
        mChestCoin3 = mActivity.findViewById(R.id.chest_coin_3);
        mChestCoin4 = mActivity.findViewById(R.id.chest_coin_4);
        mChestCoin5 = mActivity.findViewById(R.id.chest_coin_5);
        mChestCoin6 = mActivity.findViewById(R.id.chest_coin_6);
        mChestCoin7 = mActivity.findViewById(R.id.chest_coin_7);
        mChestCoin8 = mActivity.findViewById(R.id.chest_coin_8);
        mChestCoin9 = mActivity.findViewById(R.id.chest_coin_9);
        mChestCoin10 = mActivity.findViewById(R.id.chest_coin_10);
        mChestCoin11 = mActivity.findViewById(R.id.chest_coin_11);
        mChestCoin12 = mActivity.findViewById(R.id.chest_coin_12);
        mChestCoin13 = mActivity.findViewById(R.id.chest_coin_13);
        mChestCoin14 = mActivity.findViewById(R.id.chest_coin_14);
        mChestCoin15 = mActivity.findViewById(R.id.chest_coin_15);
        mChestCoin16 = mActivity.findViewById(R.id.chest_coin_16);

        mTutorialDailyRewardLayout = mActivity.findViewById(R.id.tutorial_daily_reward_layout);
        mTutorialDailyRewardLayoutSecondPart = mActivity.findViewById(R.id.reward_daily_second_part);
        mRewardDailyLabel = mActivity.findViewById(R.id.reward_daily_label);
        mRewardDailyTimer = mActivity.findViewById(R.id.reward_daily_label_timer);

        mTutorialRewardAdLayout = mActivity.findViewById(R.id.tutorial_reward_ad_layout);
        mTutorialDailyValue = mActivity.findViewById(R.id.onboarding_daily_value);
        mEditText = mActivity.findViewById(R.id.edit_text);

        // tapping the overlay ends the first step
        mOverlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the back-key listener: only step 0 reacts, and only after the
                // tutorial has been started.
                if (mBoardingCompleted) {
                    return;
                }

                if (mCurrentStep == STEP_0) {
                    onStepCompleted();
                    mActivity.hideKeyboard();
                    mEditText.setBackKeyListener(null);
                }
            }
        });

        mDrawerTutorial = false;
    }

    /**
     * Get the center of the screen
     */
    public void computeScreenDimensions() {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);

        Point pt = new Point();
        display.getSize(pt);
        // Example: a 1080 x 1920 display gives a center of (540, 960); integer division drops the
        // half pixel on odd sizes.
        screenCenterX = pt.x / 2;
        screenCenterY = pt.y / 2;
    }

    public void startTutorial() {
        // The views must exist before any step action touches them.
        initViews();
        mFirstRun = true;
        trackScreen();
        onStart();

        // Step 0 is the keyboard test, shown only until the preference records it; otherwise the
        // tutorial starts directly at step 1.
        if (mCurrentStep == STEP_0) {
            if (!RedrawPreferences.getInstance().hasShowedTestKb()) {
                // Marks the edit text's input extras so the keyboard can tell it is in onboarding
                // mode; onStepCompleted writes false back when the tutorial finishes.
                mEditText.getInputExtras(true).putBoolean("com.redrawkeyboard.ONBOARDING_MODE", true);
                mEditText.setBackKeyListener(editTextBackListener);
                // Step handling is enabled only after 1.5 s, so overlay taps and back presses
                // before then are dropped by the completed-flag check.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RedrawPreferences.getInstance().setShowedTestKb(true);
                        mBoardingCompleted = false;
                    }
                }, 1500);
            } else {
                // Test already shown: skip step 0 and run step 1's actions right away.
                mBoardingCompleted = false;
                mCurrentStep = STEP_1;
                sendOnStepChangedNotification();
            }
        }
    }

    public int returnCurrentStep() {
        return mCurrentStep;
    }

    public void trackScreen() {
        if (mFirstRun) {
            Analytics.getInstance().logScreen("tutorial");
        } else {
            Analytics.getInstance().logScreen("drawer", "tutorial");
        }
    }

    /**
     * Entry point for the daily-reward chest outside the tutorial: reads reward availability,
     * prepares the timer label and runs the chest sequence from step 4 after 500 ms. It leaves the
     * completed flag untouched, so onStepCompleted exits this path through its reward branch.
     */
    public void startRewardAnimation() {
        initViews();

        mActivity.disableDrawerInteraction();
        mDrawerTutorial = false;

        long dailyLeft = getDailyRewardAvailability();
        // Example: -10 or -9 makes the reward claimable; any other value is handed to
        // setDailyTimer as the remaining milliseconds to count down.
        isDailyRewardClaimable = dailyLeft == -10L || dailyLeft == -9L;
        setDailyTimer(dailyLeft);

        mCurrentStep = STEP_4;

        mTutorialLayout.setVisibility(VISIBLE);
        mStartedRewardAnimation = true;
        mRewardAnimationCompleted = false;
        // Reset so the last coin of step 7 can start the chest-to-toolbar flight again on this
        // run.
        mBigChestToToolbarAnimStarted = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendOnStepChangedNotification();
            }
        }, 500);
    }

    public void onStart() {
        mActivity.disableDrawerInteraction();
    }

    public boolean isTutorialRunning() {
        return !mBoardingCompleted;
    }


    /**
     * Advances the state machine and runs the next step's actions. Three exits: finishing step 9
     * while the tutorial runs, leaving step 7 of the reward variant straight for step 9, or
     * stepping forward by one.
     */
    public void onStepCompleted() {
        if (!mBoardingCompleted && mCurrentStep == STEP_FINISH) {
            // Marks the tutorial done, turns the keyboard's onboarding flag off and runs step 9's
            // actions, which hide the overlay.
            mBoardingCompleted = true;

            if (mEditText != null) {
                mEditText.getInputExtras(true).putBoolean("com.redrawkeyboard.ONBOARDING_MODE", false);
            }

            sendOnStepChangedNotification();
        } else if (mStartedRewardAnimation && !mRewardAnimationCompleted && mCurrentStep == STEP_7) {
            mCurrentStep = STEP_FINISH;
            mRewardAnimationCompleted = true;
            mStartedRewardAnimation = false;
            sendOnStepChangedNotification();

            // show rating dialog if any
            if (RatingDialogHelper.maybeShowDailyDialog(mActivity) == null) {
                // or load interstitial
                mActivity.showInterstitial("open-store", null);
            }
        } else {
            // Example: step 1 becomes 2, which is replaced by 4, so steps 2 and 3 are skipped;
            // step 5 becomes 6 and step 7 becomes 8.
            mCurrentStep++;
            if (mCurrentStep == STEP_2) {
                mCurrentStep = STEP_4;
            }
            sendOnStepChangedNotification();
        }
    }

    public void sendOnStepChangedNotification() {
        onBoardingStepChanged(mCurrentStep);
    }

    /**
     * Runs the actions of the given onboarding step
     *
     * @param step The step of the onboarding
     */
    public void onBoardingStepChanged(int step) {
        if (step == STEP_1) {
            // Step 1 waits 500 ms, expands the app bar, then posts a second runnable that expands
            // it again and reads the toolbar chest's position on a later pass of the message
            // queue.
            final Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final AppBarLayout abLayout = mActivity.findViewById(R.id.app_bar);
                    abLayout.setExpanded(true, false);

                    mTutorialLayout.setVisibility(VISIBLE);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            abLayout.setExpanded(true, false);
                            computeScreenDimensions();
                            int[] loc = new int[2];
                            mChestView = mActivity.findViewById(R.id.image_chest);

                            mChestView.getLocationOnScreen(loc);
                            // Example: a toolbar chest at (900, 60) sized 48 x 48 gives a target
                            // of (924, 36), its horizontal center and half a chest above its top
                            // edge.
                            mToolbarChestXLocationInWindow = loc[0] + mChestView.getWidth() / 2;
                            mToolbarChestYLocationInWindow = loc[1] - mChestView.getHeight() / 2;

                            if (mCurrentStep == STEP_12) {
                                GoogleApiHelper.getInstance().claimAchievement(mActivity.getResources().getString(R.string.achievement_pioneer), true);
                            } else if ("redraw".equals("timmy")) { // timmy flavor
                                if (!mDrawerTutorial) {
                                    claimDailyRewardCoins();
                                }

                                mBigChestView.setVisibility(GONE);
                                // jump straight to step 8
                                mCurrentStep = STEP_8;
                                onBoardingStepChanged(mCurrentStep);
                            } else {
                                // Advances from step 1 to step 4 through onStepCompleted.
                                onStepCompleted();
                            }
                        }
                    });
                }
            }, 500);
        }

        if (step == STEP_4) {

            // Restores the closed-chest image, which startChestOpenAnimation clears when it
            // switches to the frame animation.
            mBigChestView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_chest_big_closed));
            mBigChestView.setVisibility(VISIBLE);

            // The reward path enters at step 4 without passing step 1, so it measures the screen
            // center and toolbar chest here.
            if (mStartedRewardAnimation) {
                computeScreenDimensions();
                int[] loc = new int[2];
                mChestView.getLocationOnScreen(loc);
                mToolbarChestXLocationInWindow = loc[0] + mChestView.getWidth() / 2;
                mToolbarChestYLocationInWindow = loc[1] - mChestView.getHeight() / 2;
            }

            // Removes step 6's tap handlers so taps during the opening animation neither claim nor
            // close anything.
            mTutorialLayout.setOnClickListener(null);
            mBigChestView.setOnClickListener(null);

            // Moves on to step 5 at once.
            onStepCompleted();
        }

        if (step == STEP_5) {
            // Step 5 ends when the zoom animation's end listener calls onStepCompleted, moving to
            // step 6.
            startChestOpenAnimation(mBigChestView);

        }

        if (step == STEP_6) {
            mTutorialRewardAdLayout.setVisibility(VISIBLE);
            if (mStartedRewardAnimation) {
                // The reward variant shows the real daily amount; the tutorial shows the fixed
                // onboarding amount from resources.
                mTutorialDailyValue.setText(String.valueOf(RewardModel.checkDailyCoinsValue(getContext())));
            } else {
                mTutorialDailyValue.setText(String.valueOf(getResources().getInteger(R.integer.reward_on_boarding_value)));
            }

            // A tap outside the chest only closes the reward variant at step 6; in the tutorial it
            // does nothing, so the chest or the panel must be tapped.
            mTutorialLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mStartedRewardAnimation && mCurrentStep == STEP_6) {
                        finishDailyRewardAnimation();
                    }
                }
            });

            // Tapping the chest or the reward panel claims the coins, which on success moves on to
            // step 7.
            mBigChestView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mDrawerTutorial) {
                        claimDailyRewardCoins();
                    } else {
                        onStepCompleted();
                    }
                }
            });

            mTutorialDailyRewardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mDrawerTutorial) {
                        claimDailyRewardCoins();
                    } else {
                        onStepCompleted();
                    }
                }
            });
        }

        // fly the coins from the chest to the toolbar
        if (step == STEP_7) {
            mChestCoin1.setVisibility(VISIBLE);
            mChestCoin2.setVisibility(VISIBLE);
            mChestCoin3.setVisibility(VISIBLE);
            mChestCoin4.setVisibility(VISIBLE);
            mChestCoin5.setVisibility(VISIBLE);
            mChestCoin6.setVisibility(VISIBLE);
            mChestCoin7.setVisibility(VISIBLE);
            mChestCoin8.setVisibility(VISIBLE);
            mChestCoin9.setVisibility(VISIBLE);
            mChestCoin10.setVisibility(VISIBLE);
            mChestCoin11.setVisibility(VISIBLE);
            mChestCoin12.setVisibility(VISIBLE);
            mChestCoin13.setVisibility(VISIBLE);
            mChestCoin14.setVisibility(VISIBLE);
            mChestCoin15.setVisibility(VISIBLE);
            mChestCoin16.setVisibility(VISIBLE);

            // hide the add layout that contains the coin value
            mTutorialRewardAdLayout.setVisibility(GONE);

            // Control point of the coin's curve: yOffset is passed as the X coordinate and xOffset
            // as the Y coordinate. Example: center (540, 960), a 300 x 300 chest and a 20 px
            // margin give (540 - 150 - 20, 960 - 150 - 20) = (370, 790), above and left of the
            // chest.
            int yOffset = (int) (screenCenterX - mBigChestView.getWidth() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin1_horizontal_margin));
            int xOffset = (int) (screenCenterY - mBigChestView.getHeight() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin1_vertical_margin));
            startCoinsToToolbarAnimation(mChestCoin1, yOffset, xOffset, 0, false);

            yOffset = (int) (screenCenterX - mBigChestView.getWidth() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin2_horizontal_margin));
            xOffset = (int) (screenCenterY - mBigChestView.getHeight() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin2_vertical_margin));
            startCoinsToToolbarAnimation(mChestCoin2, yOffset, xOffset, 50, false);

            // Coins with a plus sign take their control point from the chest's right edge instead
            // of its left, offset by their own margin.
            yOffset = (int) (screenCenterX + mBigChestView.getWidth() / 2 + mActivity.getResources().getDimension(R.dimen.chest_coin3_horizontal_margin));
            xOffset = (int) (screenCenterY - mBigChestView.getHeight() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin3_vertical_margin));
            startCoinsToToolbarAnimation(mChestCoin3, yOffset, xOffset, 100, false);

            yOffset = (int) (screenCenterX + mBigChestView.getWidth() / 2 + mActivity.getResources().getDimension(R.dimen.chest_coin4_horizontal_margin));
            xOffset = (int) (screenCenterY - mBigChestView.getHeight() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin4_vertical_margin));
            startCoinsToToolbarAnimation(mChestCoin4, yOffset, xOffset, 150, false);

            yOffset = (int) (screenCenterX - mBigChestView.getWidth() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin5_horizontal_margin));
            xOffset = (int) (screenCenterY - mBigChestView.getHeight() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin5_vertical_margin));
            startCoinsToToolbarAnimation(mChestCoin5, yOffset, xOffset, 200, false);

            yOffset = (int) (screenCenterX - mBigChestView.getWidth() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin6_horizontal_margin));
            xOffset = (int) (screenCenterY - mBigChestView.getHeight() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin6_vertical_margin));
            startCoinsToToolbarAnimation(mChestCoin6, yOffset, xOffset, 250, false);

            yOffset = (int) (screenCenterX + mBigChestView.getWidth() / 2 + mActivity.getResources().getDimension(R.dimen.chest_coin7_horizontal_margin));
            xOffset = (int) (screenCenterY - mBigChestView.getHeight() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin7_vertical_margin));
            startCoinsToToolbarAnimation(mChestCoin7, yOffset, xOffset, 300, false);

            yOffset = (int) (screenCenterX + mBigChestView.getWidth() / 2 + mActivity.getResources().getDimension(R.dimen.chest_coin8_horizontal_margin));
            xOffset = (int) (screenCenterY - mBigChestView.getHeight() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin8_vertical_margin));
            startCoinsToToolbarAnimation(mChestCoin8, yOffset, xOffset, 350, false);

            // Coin 9 is the only one flagged as last; when it ends, at 400 ms delay plus 1000 ms,
            // it starts the big chest's flight, while coin 11, with the same delay, may still be
            // finishing.
            yOffset = (int) (screenCenterX + mBigChestView.getWidth() / 2 + mActivity.getResources().getDimension(R.dimen.chest_coin9_horizontal_margin));
            xOffset = (int) (screenCenterY - mBigChestView.getHeight() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin9_vertical_margin));
            startCoinsToToolbarAnimation(mChestCoin9, yOffset, xOffset, 400, true); //if last animation must start the bigchest toolbar animation

            yOffset = (int) (screenCenterX + mBigChestView.getWidth() / 2 + mActivity.getResources().getDimension(R.dimen.chest_coin10_horizontal_margin));
            xOffset = (int) (screenCenterY - mBigChestView.getHeight() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin10_vertical_margin));
            // Start delays range from 0 to 400 ms in steps of 50; besides staggering the coins
            // they also pick each coin's interpolator.
            startCoinsToToolbarAnimation(mChestCoin10, yOffset, xOffset, 50, false);

            yOffset = (int) (screenCenterX - mBigChestView.getWidth() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin11_horizontal_margin));
            xOffset = (int) (screenCenterY - mBigChestView.getHeight() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin11_vertical_margin));
            startCoinsToToolbarAnimation(mChestCoin11, yOffset, xOffset, 400, false);

            yOffset = (int) (screenCenterX - mBigChestView.getWidth() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin12_horizontal_margin));
            xOffset = (int) (screenCenterY - mBigChestView.getHeight() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin12_vertical_margin));
            startCoinsToToolbarAnimation(mChestCoin12, yOffset, xOffset, 350, false);

            yOffset = (int) (screenCenterX - mBigChestView.getWidth() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin13_horizontal_margin));
            xOffset = (int) (screenCenterY - mBigChestView.getHeight() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin13_vertical_margin));
            startCoinsToToolbarAnimation(mChestCoin13, yOffset, xOffset, 150, false);

            yOffset = (int) (screenCenterX + mBigChestView.getWidth() / 2 + mActivity.getResources().getDimension(R.dimen.chest_coin14_horizontal_margin));
            xOffset = (int) (screenCenterY - mBigChestView.getHeight() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin14_vertical_margin));
            startCoinsToToolbarAnimation(mChestCoin14, yOffset, xOffset, 200, false);

            yOffset = (int) (screenCenterX - mBigChestView.getWidth() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin15_horizontal_margin));
            xOffset = (int) (screenCenterY - mBigChestView.getHeight() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin15_vertical_margin));
            startCoinsToToolbarAnimation(mChestCoin15, yOffset, xOffset, 250, false);

            yOffset = (int) (screenCenterX + mBigChestView.getWidth() / 2 + mActivity.getResources().getDimension(R.dimen.chest_coin16_horizontal_margin));
            xOffset = (int) (screenCenterY - mBigChestView.getHeight() / 2 - mActivity.getResources().getDimension(R.dimen.chest_coin16_vertical_margin));
            startCoinsToToolbarAnimation(mChestCoin16, yOffset, xOffset, 300, false);

        }

        if (step == STEP_8) {
            // Records the tutorial achievement, then shows the final dialog whose buttons lead to
            // step 9.
            if (!mDrawerTutorial && "redraw".equals("redraw")) {
                GoogleApiHelper.getInstance().tutorialCompleteAchievement();
            }
            showTestKeyboardDialog();
        }

        if (step == STEP_9) {
            // Clears the typed text; with an empty value getSimpleInput returns null and
            // colorRedrawWord highlights nothing.
            mInputedText = "";
            colorRedrawWord();
        }

        if (step == STEP_12) {
            if ("redraw".equals("timmy")) {
                return;
            }

            // Copies the stored achievements and moves the pioneer entry to the front of that
            // local list, returning early when no stored entry matches.
            AchievementModel pioneerAchievement = null;

            ArrayList<AchievementModel> list = new ArrayList<>();
            if (RedrawPreferences.getInstance().getAchievementsFromPrefs() != null) {
                list.addAll(RedrawPreferences.getInstance().getAchievementsFromPrefs());
                int index = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(mActivity.getResources().getString(R.string.achievement_pioneer))) {
                        pioneerAchievement = list.get(i);
                        index = i;
                        break;
                    }
                }

                if (index < 0 || pioneerAchievement == null) {
                    return;
                }

                list.remove(index);
                list.add(0, pioneerAchievement);
            }
        }

        // Runs after the other step-9 block: hides the overlay and records in preferences that the
        // first run is over.
        if (step == STEP_9) {
            hideTutorial();

            RedrawPreferences.getInstance().setFirstRun(false);
            RedrawPreferences.getInstance().setSecondRun(true);
        }
    }

    /**
     * Two modes: in the reward variant it asks the cashier again and calls claimReward(1) only
     * when the answer is -10, otherwise it closes the panel; in the tutorial it stores the clock
     * offset and calls claimReward(0) unconditionally.
     */
    public void claimDailyRewardCoins() {
        if (mStartedRewardAnimation) {
            boolean timeDiffCorrect = isTimeDifferenceCorrect();

            // re-check if the reward state has changed
            if (CashierManager.getInstance().isDailyRewardAvailable(timeDiffCorrect) == -10L) {

                if (timeDiffCorrect) {
                    // daily reward available claim the coins
                    CashierManager.getInstance().claimReward(1);
                    onStepCompleted();
                } else {
                    Toast.makeText(mActivity, R.string.cashier_toast_daily_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                // daily is unavailable finish animation
                finishDailyRewardAnimation();
            }
        } else {
            // Wall-clock time minus time since boot is the wall-clock time at which the device
            // booted; it is stored before the claim.
            long elapsedTime = SystemClock.elapsedRealtime();
            long localTime = System.currentTimeMillis();
            long timeDiff = Math.abs(localTime - elapsedTime);
            RedrawPreferences.getInstance().setTimeDifference(timeDiff);
            CashierManager.getInstance().claimReward(0);
            onStepCompleted();
        }
    }

    /**
     * Jumps to step 9 and runs its actions directly instead of through onStepCompleted, so the
     * completed flag and the keyboard's onboarding extra are left as they are.
     */
    public void finishTutorial() {
        mCurrentStep = STEP_9;
        sendOnStepChangedNotification();
    }

    /**
     * Returns true when it consumed the back press: only at step 6 of the reward variant, where it
     * closes the panel the same way an outside tap does.
     */
    public boolean onBackPressed() {
        if (!mDrawerTutorial && mStartedRewardAnimation && mCurrentStep == STEP_6) {
            finishDailyRewardAnimation();
            return true;
        }
        return false;
    }

    /**
     * Closes the reward variant without the coin flight: setting step 7 and clearing the
     * completed-animation flag makes onStepCompleted take its reward exit to step 9, which also
     * offers the rating dialog or an interstitial.
     */
    public void finishDailyRewardAnimation() {
        mRewardAnimationCompleted = false;
        mCurrentStep = STEP_7;
        mTutorialRewardAdLayout.setVisibility(GONE);
        // Drops the opening frame animation that was set as the chest's background.
        Compat.setViewBackgroundDrawable(mBigChestView, null);
        mBigChestView.setVisibility(GONE);
        onStepCompleted();
    }

    /**
     * Stops the countdown so it no longer updates a hidden label, gives the drawer back to the
     * user and hides the overlay.
     */
    public void hideTutorial() {
        if (mDailyCountDownTimer != null) {
            mDailyCountDownTimer.cancel();
            mDailyCountDownTimer = null;
        }
        mActivity.enableDrawerInteraction();
        mActivity.initializeOverlay();
        mTutorialLayout.setVisibility(GONE);
    }

    /**
     * Show the last tutorial dialog of the onboarding process
     */
    public void showTestKeyboardDialog() {

        // The dialog cannot be cancelled by back or an outside tap, so a button callback is the
        // only way to leave step 8 once it is shown.
        final MaterialDialog dialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.dialog_onboarding_finish, false)//
                .positiveText(R.string.generic_okay)//
                .cancelable(false)//
                .canceledOnTouchOutside(false)//
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Forcing step 9 before onStepCompleted makes it take the finishing
                        // branch.
                        mCurrentStep = STEP_9;
                        onStepCompleted();
                        notifyActivityTutorialFinished();
                        mActivity.showInterstitial("open-store");
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        mCurrentStep = STEP_9;
                        onStepCompleted();
                        notifyActivityTutorialFinished();
                    }
                }).build();

        setDialogMargins(dialog);
        TextView title = dialog.findViewById(R.id.text_title);
        title.setText(getResources().getString(R.string.on_boarding_finish_dialog_message_title, getResources().getInteger(R.integer.reward_on_boarding_value)));

        // When the activity is closing or lacks focus the dialog is skipped and the tutorial ends
        // as if confirmed, only without the interstitial.
        if (mActivity.isFinishing() || !mActivity.hasWindowFocus()) {
            mCurrentStep = STEP_9;
            onStepCompleted();
            notifyActivityTutorialFinished();
        } else {
            dialog.show();
        }
    }

    private void setDialogMargins(MaterialDialog dialog) {
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
            // Tablets get a fixed dialog width from resources; other devices keep the default
            // width.
            if (getContext().getResources().getBoolean(R.bool.is_tablet_device)) {
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = (int) getContext().getResources().getDimension(R.dimen.on_boarding_dialog_width);
                dialog.getWindow().setAttributes(params);
            }
        }

    }

    private void notifyActivityTutorialFinished() {
        if (!mActivity.isFinishing()) {
            mActivity.onTutorialFinished();
        }
    }

    /**
     * Looks up the typed fragment case-insensitively in the instruction string and spans its first
     * match with the accent color. The fragment is a prefix of "redraw", made only of letters, so
     * the pattern matches it literally.
     */
    public void colorRedrawWord() {
        String string = mActivity.getResources().getString(R.string.on_boarding_type_redraw);
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        String word = getSimpleInput();
        if (word != null) {
            Pattern pattern = Pattern.compile(word, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(string);
            if (matcher.find()) {
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.colorAccent)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
    }

    /**
     * Returns the longest suffix of the lowercased input that is also a prefix of "redraw" and
     * stores it back into mInputedText; returns null for empty input or when no suffix matches.
     */
    private String getSimpleInput() {
        if (mInputedText == null || mInputedText.length() == 0) {
            return null;
        }

        int indexStart = -1;
        String teskKeyboard = "redraw";
        String input = mInputedText.toLowerCase();
        // Example: "xyRed" lowercases to "xyred"; "d" and "ed" fail, "red" matches at index 2,
        // then "yred" and "xyred" fail, so "red" is returned.
        for (int i = input.length() - 1; i >= 0; --i) {

            // Stops once the suffix is longer than the six letters of the word, since it can no
            // longer be a prefix of it.
            if (teskKeyboard.length() < input.length() - i) {
                break;
            }

            if (teskKeyboard.startsWith(input.substring(i))) {
                // Keeps overwriting, so the smallest matching index wins and the longest suffix is
                // kept.
                indexStart = i;
            }
        }

        if (indexStart == -1) {
            return null;
        } else {
            mInputedText = input.substring(indexStart);
            return mInputedText;
        }
    }

    private void startChestOpenAnimation(final View view) {
        //Start the chest open animation
        if (!mStartedRewardAnimation || isDailyRewardClaimable) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBigChestView.setImageDrawable(null);
                    mBigChestView.setBackgroundResource(R.drawable.chest_animation);
                    AnimationDrawable frameAnimation = (AnimationDrawable) mBigChestView.getBackground();
                    frameAnimation.start();
                }
            }, 500);
        }

        // Bounces the chest from 70% to full size over 1.5 s after a 0.3 s delay; its end listener
        // moves step 5 on to 6.
        AnimatorSet animSetZoom = new AnimatorSet();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, SCALE_X, 0.7f, 1f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, SCALE_Y, 0.7f, 1f);
        animSetZoom.playTogether(objectAnimatorX, objectAnimatorY);
        animSetZoom.setInterpolator(new BounceInterpolator());
        animSetZoom.setStartDelay(300);
        animSetZoom.setDuration(1500);

        animSetZoom.addListener(new Animator.AnimatorListener() {
            int repeatNumber = 0;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onStepCompleted();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                repeatNumber++;
                Log.i("repeat", String.valueOf(repeatNumber));
            }
        });
        animSetZoom.start();
    }

    /**
     * Animate the big chest to the toolbar
     */
    private void startBigChestToToolbarAnimation(final View view) {
        // Set before the animation begins so a second finishing coin cannot start it again.
        mBigChestToToolbarAnimStarted = true;
        AnimatorSet animSet = new AnimatorSet();

        final int startWidth = view.getWidth();
        final int startHeight = view.getHeight();

        // Shrinks the big chest to the toolbar chest's size while moving its center to the toolbar
        // target. Example: a 300 px chest and a 60 px toolbar chest end at scale 0.2; the default
        // pivot is the view's center, so X = target minus half the unscaled width centers it on
        // the target.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, SCALE_X, 1, (float) mChestView.getWidth() / (float) startWidth);
        scaleX.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, SCALE_Y, 1, (float) mChestView.getHeight() / (float) startHeight);
        scaleY.setInterpolator(new LinearInterpolator());
        ObjectAnimator translateX = ObjectAnimator.ofFloat(view, X, screenCenterX - startWidth / 2, mToolbarChestXLocationInWindow - startWidth / 2);
        translateX.setInterpolator(new LinearInterpolator());
        ObjectAnimator translateY = ObjectAnimator.ofFloat(view, Y, screenCenterY - startHeight / 2, mToolbarChestYLocationInWindow - startHeight / 2);
        translateY.setInterpolator(new LinearInterpolator());
        animSet.playTogether(scaleX, scaleY, translateX, translateY);
        animSet.setDuration(500);
        animSet.start();
        animSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores full size and the centered position, then hides the chest so the next
                // run starts from the same place, and completes step 7.
                Compat.setViewBackgroundDrawable(mBigChestView, null);
                mBigChestView.setVisibility(GONE);

                mBigChestView.setScaleX(1f);
                mBigChestView.setScaleY(1f);
                mBigChestView.setX(screenCenterX - startWidth / 2);
                mBigChestView.setY(screenCenterY - startHeight / 2);

                onStepCompleted();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

                mBigChestView.setScaleX(1f);
                mBigChestView.setScaleY(1f);
                mBigChestView.setX(screenCenterX - startWidth / 2);
                mBigChestView.setY(screenCenterY - startHeight / 2);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Flies one coin along a quadratic curve from just above the chest's center to above the coin
     * counter, bending through (controlX, controlY); the coin is hidden at the end and the last
     * one starts the chest's flight.
     */
    public void startCoinsToToolbarAnimation(final View view, int controlX, int controlY, long delayMillis, final boolean isLastAnim) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);

        // The coin waits at the start point during its start delay.
        view.setX(screenCenterX);
        view.setY(screenCenterY - mBigChestView.getHeight() / 4);

        final Path path = new Path();
        path.moveTo(screenCenterX, screenCenterY - mBigChestView.getHeight() / 4);
        int[] coords = new int[2];
        mCoinsView.getLocationInWindow(coords);
        // The end point is the counter's window position raised by the counter's height.
        path.quadTo(controlX, controlY, coords[0], coords[1] - mCoinsView.getHeight());
        final float[] point = new float[2];

        final PathMeasure pathMeasure = new PathMeasure(path, false);

        //Animate the coins along the path
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setStartDelay(delayMillis);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();

                // Turns the animated fraction into a distance along the curve; fraction 0.5 on a
                // 600 px path puts the coin at the 300 px point.
                pathMeasure.getPosTan(pathMeasure.getLength() * value, point, null);
                view.setX(point[0]);
                view.setY(point[1]);
            }
        });

        valueAnimator.start();

        // Example: delays 0, 100, 200, 300 and 400 decelerate, while 50, 150, 250 and 350 leave a
        // remainder of 50 and accelerate.
        if (delayMillis % 100 == 0) {
            valueAnimator.setInterpolator(new DecelerateInterpolator());
        } else {
            valueAnimator.setInterpolator(new AccelerateInterpolator());
        }

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(GONE);
                // The flag check keeps the chest flight from starting twice within one run.
                if (isLastAnim && !mBigChestToToolbarAnimStarted) {
                    startBigChestToToolbarAnimation(mBigChestView);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Asks the cashier for the daily-reward state; callers treat -10 and -9 as claimable and other
     * values as the time remaining.
     */
    public long getDailyRewardAvailability() {
        boolean timeDiffCorrect = isTimeDifferenceCorrect();
        return CashierManager.getInstance().isDailyRewardAvailable(timeDiffCorrect);
    }


    /**
     * Replaces any running countdown. For other values it counts dailyLeft milliseconds down in 1
     * s ticks and shows the unavailable label; for -10 or -9 it hides the timer part and shows the
     * other label.
     */
    public void setDailyTimer(long dailyLeft) {
        if (mDailyCountDownTimer != null) {
            mDailyCountDownTimer.cancel();
            mDailyCountDownTimer = null;
        }
        if (dailyLeft != -10L && dailyLeft != -9L) {
            mDailyCountDownTimer = new MyCountDownTimer(dailyLeft, 1000);
            mDailyCountDownTimer.start();
            mTutorialDailyRewardLayoutSecondPart.setVisibility(VISIBLE);
            mRewardDailyTimer.setText(CashierManager.getInstance().getDailyRewardLabelText(dailyLeft));
            mRewardDailyLabel.setText(mActivity.getResources().getString(R.string.on_boading_daily_reward_unavailable_1));
        } else {
            mTutorialDailyRewardLayoutSecondPart.setVisibility(GONE);
            mRewardDailyLabel.setText(mActivity.getResources().getString(R.string.on_boading_daily_reward_received));
        }
    }

    /**
     * Returns true; both callers hand its result to the cashier's availability check.
     */
    public boolean isTimeDifferenceCorrect() {
        return true;
    }

    /**
     * Countdown for an unavailable daily reward: each 1 s tick rewrites the timer label from the
     * remaining milliseconds, and on finish the last label stays as it was.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onTick(long millisUntilFinished) {
            mRewardDailyTimer.setText(CashierManager.getInstance().getDailyRewardLabelText(millisUntilFinished));
        }
    }
}
