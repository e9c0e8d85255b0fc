/*
 * Runs a fortune-wheel overlay inside MainActivity. It inflates the wheel layout into a host frame
 * and spins to a random slot. When the wheel stops, it fades the wheel out, plays one of two
 * reward sequences, then fades the wheel back in. The chest sequence grows a big chest, flies
 * sixteen coins along curved paths to the toolbar coin icon, credits a reward through
 * CashierManager and shrinks the chest onto the toolbar chest. The gift sequence plays a gift
 * animation, requests an interstitial and may overlay a randomly chosen trending theme card. Each
 * step starts the next from an animator listener or a delayed Handler post, and most steps first
 * check isShowing so that hideWheel ends the chain; showWheel must come first, since initViews
 * looks up every view the later steps touch.
 */
package com.dramerio.redrawkeyboard.app.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.timmy.fortunewheel.FortuneWheel;
import com.timmy.fortunewheel.OnWheelReachTarget;
import com.timmy.fortunewheel.WheelItem;
import com.dramerio.redrawkeyboard.R;
import com.dramerio.redrawkeyboard.app.main.store.main.StoreItemInfo;
import com.dramerio.redrawkeyboard.cashier.CashierManager;
import com.dramerio.redrawkeyboard.utils.Compat;
import com.dramerio.redrawkeyboard.utils.ContextUtils;
import com.dramerio.redrawkeyboard.utils.MathUtils;
import com.dramerio.tmelib.TmeInterstitialCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Handles clicks for the go, close and buy buttons wired in initViews, and holds the activity
 * passed to the constructor for all view lookups and launches.
 */
public class FortuneWheelManager implements View.OnClickListener {
    private MainActivity mMainActivity;
    private FrameLayout mWheelRoot;
    private FrameLayout mCoinsView;
    private FortuneWheel mFortuneWheel;
    private ImageView mChestView;
    private ImageView mBigChestView;
    private ImageView mGiftView;

    /**
     * Created in initViews; used both for the spin index and for picking the recommended theme.
     */
    private Random mRandom;
    /**
     * Number of wheel slots, copied from the item list in initViews; spinWheel draws indexes in
     * the range 0 to wheelSize minus one.
     */
    private int wheelSize;
    /**
     * Slot index chosen by the latest spin; its parity decides which reward sequence follows the
     * stop. The initial 1 is overwritten by the first spinWheel.
     */
    private int nextItem = 1;
    private Button mSpendCoins;

    /**
     * Sixteen coin images from the wheel layout; animateCoins makes them visible, each flies once
     * to the toolbar coin icon and is hidden when it lands.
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
     * Toolbar chest target captured in animateChest: the horizontal center of the chest icon and
     * its top edge raised by half its height, in screen coordinates; read later by
     * startBigChestToToolbarAnimation.
     */
    private int mToolbarChestXLocationInWindow;
    private int mToolbarChestYLocationInWindow;

    /**
     * Half the display size in pixels, refreshed by computeScreenDimensions at the start of each
     * reward sequence; used as the launch point for the coins and the big chest.
     */
    private int screenCenterX;
    private int screenCenterY;

    /**
     * True from spinWheel until the wheel reports reaching its target; stops the go button from
     * starting a second spin mid-rotation.
     */
    private boolean isSpinning;
    /**
     * Set true by showWheel and false by hideWheel; delayed posts and animation callbacks check it
     * so that they do nothing once hideWheel has removed the views.
     */
    public boolean isShowing;

    /**
     * Whether mRecommendedThemeView is currently attached to mWheelRoot. The card is offered both
     * by the interstitial error path and by a one-second timer, and this flag keeps it from being
     * added twice.
     */
    private boolean mRecommendedShown;
    /**
     * Theme and card built by loadRecommendedItem; the view stays null until a non-empty theme
     * list arrives, so showRecommendedItem does nothing before then.
     */
    private StoreItemInfo mRecommendedTheme;
    private View mRecommendedThemeView;

    public FortuneWheelManager(MainActivity activity) {
        mMainActivity = activity;
    }

    /**
     * Inflates fortune_wheel_layout into the host frame, caches every view the animations use,
     * builds the wheel items and wires the buttons. Each call adds a fresh copy of the layout, and
     * hideWheel removes all children of the host frame.
     */
    private void initViews() {
        mWheelRoot = (FrameLayout) mMainActivity.findViewById(R.id.fl_wheel_layout);
        mCoinsView = (FrameLayout) mMainActivity.findViewById(R.id.abar_image_coin);
        mChestView = (ImageView) mMainActivity.findViewById(R.id.image_chest);
        // Inflated with the root only for layout params (attach false), then added explicitly with
        // MATCH_PARENT on both axes so it covers the whole host frame.
        View layout = LayoutInflater.from(mMainActivity).inflate(R.layout.fortune_wheel_layout, mWheelRoot, false);
        mWheelRoot.addView(layout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mChestCoin1 = (ImageView) mWheelRoot.findViewById(R.id.chest_coin_1);
        mChestCoin2 = (ImageView) mWheelRoot.findViewById(R.id.chest_coin_2);
        mChestCoin3 = (ImageView) mWheelRoot.findViewById(R.id.chest_coin_3);
        mChestCoin4 = (ImageView) mWheelRoot.findViewById(R.id.chest_coin_4);
        mChestCoin5 = (ImageView) mWheelRoot.findViewById(R.id.chest_coin_5);
        mChestCoin6 = (ImageView) mWheelRoot.findViewById(R.id.chest_coin_6);
        mChestCoin7 = (ImageView) mWheelRoot.findViewById(R.id.chest_coin_7);
        mChestCoin8 = (ImageView) mWheelRoot.findViewById(R.id.chest_coin_8);
        mChestCoin9 = (ImageView) mWheelRoot.findViewById(R.id.chest_coin_9);
        mChestCoin10 = (ImageView) mWheelRoot.findViewById(R.id.chest_coin_10);
        mChestCoin11 = (ImageView) mWheelRoot.findViewById(R.id.chest_coin_11);
        mChestCoin12 = (ImageView) mWheelRoot.findViewById(R.id.chest_coin_12);
        mChestCoin13 = (ImageView) mWheelRoot.findViewById(R.id.chest_coin_13);
        mChestCoin14 = (ImageView) mWheelRoot.findViewById(R.id.chest_coin_14);
        mChestCoin15 = (ImageView) mWheelRoot.findViewById(R.id.chest_coin_15);
        mChestCoin16 = (ImageView) mWheelRoot.findViewById(R.id.chest_coin_16);

        mFortuneWheel = (FortuneWheel) mWheelRoot.findViewById(R.id.lwv);
        mBigChestView = (ImageView) mWheelRoot.findViewById(R.id.big_chest_view);
        mGiftView = (ImageView) mWheelRoot.findViewById(R.id.gift_view);
        // Eight slots alternating a dark colour with the coins bitmap and a light colour with the
        // gift bitmap; adding or removing entries changes wheelSize and hence the spin range.
        List<WheelItem> wheelItemList = new ArrayList<>();
        wheelItemList.add(new WheelItem(mMainActivity.getResources().getColor(R.color.dark), BitmapFactory.decodeResource(mMainActivity.getResources(), R.drawable.coins)));
        wheelItemList.add(new WheelItem(mMainActivity.getResources().getColor(R.color.light), BitmapFactory.decodeResource(mMainActivity.getResources(), R.drawable.gift)));
        wheelItemList.add(new WheelItem(mMainActivity.getResources().getColor(R.color.dark), BitmapFactory.decodeResource(mMainActivity.getResources(), R.drawable.coins)));
        wheelItemList.add(new WheelItem(mMainActivity.getResources().getColor(R.color.light), BitmapFactory.decodeResource(mMainActivity.getResources(), R.drawable.gift)));
        wheelItemList.add(new WheelItem(mMainActivity.getResources().getColor(R.color.dark), BitmapFactory.decodeResource(mMainActivity.getResources(), R.drawable.coins)));
        wheelItemList.add(new WheelItem(mMainActivity.getResources().getColor(R.color.light), BitmapFactory.decodeResource(mMainActivity.getResources(), R.drawable.gift)));
        wheelItemList.add(new WheelItem(mMainActivity.getResources().getColor(R.color.dark), BitmapFactory.decodeResource(mMainActivity.getResources(), R.drawable.coins)));
        wheelItemList.add(new WheelItem(mMainActivity.getResources().getColor(R.color.light), BitmapFactory.decodeResource(mMainActivity.getResources(), R.drawable.gift)));

        wheelSize = wheelItemList.size();
        // Items are handed to the wheel before the stop listener is set; the listener reads
        // nextItem, which spinWheel sets before rotating.
        mFortuneWheel.addWheelItems(wheelItemList);
        // Runs when the wheel stops. isSpinning is cleared before the isShowing check so the go
        // button works again even after a hide. Odd slot indexes fade the wheel out into the
        // chest-and-coins sequence and even ones into the gift sequence; for example nextItem 3
        // gives 3 % 2 == 1 and animateWheel(true, true).
        mFortuneWheel.setLuckyWheelReachTheTarget(new OnWheelReachTarget() {
            @Override
            public void onReachTarget() {
                isSpinning = false;
                if (!isShowing) {
                    return;
                }
                if (nextItem % 2 == 1) {
                    animateWheel(true, true);
                } else {
                    animateWheel(true, false);
                }
            }
        });

        mRandom = new Random();
        // The go button lives inside the FortuneWheel view, so it is looked up there rather than
        // in the root; all three buttons route to onClick.
        ImageView goButton = (ImageView) mFortuneWheel.findViewById(R.id.iv_go);
        goButton.setOnClickListener(this);
        ImageView closeButton = (ImageView) mWheelRoot.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        mSpendCoins = (Button) mWheelRoot.findViewById(R.id.btn_buy);
        mSpendCoins.setOnClickListener(this);
    }

    /**
     * Gift sequence. The theme fetch starts first so a card may be ready when the gift finishes.
     * The gift view then grows from 0.7 to full scale with a bounce over 1.5 s after a 0.3 s
     * delay, and half a second in its static image is swapped for the gift_animation frames. When
     * the scale ends it asks for an interstitial and schedules the card one second later.
     */
    private void animateGift() {
        if (!isShowing) {
            return;
        }
        loadRecommendedItem();

        mGiftView.setImageDrawable(mMainActivity.getResources().getDrawable(R.drawable.gift_1));
        mGiftView.setVisibility(View.VISIBLE);
        mGiftView.setScaleX(0.7f);
        mGiftView.setScaleY(0.7f);

        computeScreenDimensions();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isShowing) {
                    return;
                }
                // The image drawable is cleared so it does not draw over the frame animation set
                // as background; getBackground is cast to AnimationDrawable, so gift_animation
                // must be an animation-list.
                mGiftView.setImageDrawable(null);
                mGiftView.setBackgroundResource(R.drawable.gift_animation);
                AnimationDrawable backgroundAnimation = (AnimationDrawable) mGiftView.getBackground();
                backgroundAnimation.start();
            }
        }, 500);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(mGiftView, View.SCALE_X, 0.7f, 1f),
                ObjectAnimator.ofFloat(mGiftView, View.SCALE_Y, 0.7f, 1f)
        );
        set.setInterpolator(new BounceInterpolator());
        set.setStartDelay(300);
        set.setDuration(1500);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback that fires decides how the wheel returns. On error the card is
                // shown if one was loaded, and the wheel fades back in only when no card got
                // attached; when an ad shows, the wheel fades in right away.
                mMainActivity.showInterstitial("open-store", new TmeInterstitialCallback() {
                    @Override
                    public void onError() {
                        super.onError();
                        if (!mRecommendedShown) {
                            showRecommendedItem();
                        }
                        // Checked again after showRecommendedItem because that call sets the flag
                        // only when a card view exists; with a card on screen, its close button
                        // brings the wheel back instead.
                        if (!mRecommendedShown) {
                            animateWheel(false, false);
                        }
                    }

                    @Override
                    public void onShow() {
                        super.onShow();
                        animateWheel(false, false);
                    }
                });
                // Second chance to show the card one second after the gift ends, whatever the
                // interstitial did; the flag guard prevents a second addView of a view that
                // already has a parent, which Android rejects with an exception.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isShowing) {
                            return;
                        }
                        if (!mRecommendedShown) {
                            showRecommendedItem();
                        }
                    }
                }, 1000);
                // Background cleared and view hidden so the next gift sequence starts again from
                // the static image.
                Compat.setViewBackgroundDrawable(mGiftView, null);
                mGiftView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
    }

    /**
     * Attaches the card only when loadRecommendedItem has inflated one; with a null view it leaves
     * mRecommendedShown false, which callers read as no card shown.
     */
    private void showRecommendedItem() {
        if (mRecommendedThemeView != null) {
            mWheelRoot.addView(mRecommendedThemeView);
            mRecommendedShown = true;
        }
    }

    /**
     * Fetches page 0 of the trending themes and builds a promoted card for one picked at random.
     * The card view is assigned as soon as it is inflated, but its title and action button are
     * filled only after Picasso loads the cover, so a card shown early may still lack them. Any
     * exception while building drops the view and is logged.
     */
    private void loadRecommendedItem() {
        OnlineStoreLoader.getInstance().getThemes(0, "trending", new OnlineStoreLoader.Callback() {
            @Override
            public void onCallback(List<StoreItemInfo> stickerPacks) {
                if (stickerPacks == null || stickerPacks.isEmpty()) {
                    return;
                }

                try {
                    // Last valid index; for example five themes give count 4, passed with 0 as the
                    // bounds to MathUtils.getRandomInt.
                    int count = stickerPacks.size() - 1;
                    mRecommendedTheme = stickerPacks.get(MathUtils.getRandomInt(
                            mRandom, 0, count));
                    mRecommendedThemeView = LayoutInflater.from(mMainActivity).inflate(R.layout.promoted_theme, mWheelRoot, false);
                    View closeView = mRecommendedThemeView.findViewById(R.id.iv_close);
                    closeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing the card detaches it, clears the flag so a later card can be
                            // shown, and fades the wheel back in without the spend button.
                            mWheelRoot.removeView(mRecommendedThemeView);
                            mRecommendedShown = false;
                            animateWheel(false, false);
                        }
                    });
                    final ImageView coverView = (ImageView) mRecommendedThemeView.findViewById(R.id.iv_cover);
                    Picasso.get().load(mRecommendedTheme.imagePreview).into(coverView, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The image load can complete after the activity is gone; the check
                            // skips touching its views then.
                            if (!ContextUtils.isActivitySafe(mMainActivity)) {
                                return;
                            }
                            TextView titleView = (TextView) mRecommendedThemeView.findViewById(R.id.tv_title);
                            // Fallback title used when the theme has no name.
                            String title = "Recommended theme";
                            if (mRecommendedTheme.name != null) {
                                title = mRecommendedTheme.name;
                            }
                            titleView.setText(title);
                            final String packageName = mRecommendedTheme.package_name;
                            // For an installed and enabled package the button launches that app in
                            // a new task, and a null launch intent makes the click do nothing.
                            // Otherwise the button offers a download and the card shows an ads
                            // ribbon.
                            if (ContextUtils.isPackageInstalledAndEnabled(mMainActivity, packageName)) {
                                Button button = (Button) mRecommendedThemeView.findViewById(R.id.action_button);
                                button.setText("Open");
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PackageManager manager = mMainActivity.getPackageManager();
                                        Intent intent = manager.getLaunchIntentForPackage(packageName);
                                        if (intent != null) {
                                            try {
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                mMainActivity.startActivity(intent);
                                            } catch (Exception e) {
                                                Crashlytics.logException(e);
                                            }
                                        }
                                    }
                                });
                            } else {
                                Button button = (Button) mRecommendedThemeView.findViewById(R.id.action_button);
                                button.setText("Download");
                                ImageView adsView = (ImageView) mRecommendedThemeView.findViewById(R.id.iv_ads_marker);
                                adsView.setImageResource(R.drawable.ads_ribbon);
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Uri marketUri = parseMarketUriFromTheme(mRecommendedTheme);
                                        // Tries the market URI first; if no app handles it, falls
                                        // back to the Play Store web page for the same package,
                                        // started only when some activity resolves it, so with
                                        // neither available the click does nothing.
                                        try {
                                            mMainActivity.startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
                                        } catch (ActivityNotFoundException e) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                                    "https://play.google.com/store/apps/details?id=" + packageName));

                                            if (intent.resolveActivity(mMainActivity.getPackageManager()) != null) {
                                                mMainActivity.startActivity(intent);
                                            }
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            // Clears the theme while mRecommendedThemeView stays set, so the card
                            // can still be shown, without a title or action set from the theme.
                            mRecommendedTheme = null;
                        }
                    });
                } catch (Exception e) {
                    mRecommendedThemeView = null;
                    Crashlytics.logException(e);
                }
            }

            @Override
            public String getType() {
                return null;
            }
        });
    }

    private Uri parseMarketUriFromTheme(@NonNull StoreItemInfo theme) {
        Uri marketUri;
        if (!TextUtils.isEmpty(theme.marketUrl)) {
            marketUri = Uri.parse(theme.marketUrl);
        } else {
            marketUri = Uri.parse("market://details?id=" + theme.package_name);
        }
        return marketUri;
    }

    /**
     * Chest sequence. Grows the big chest like the gift, switches to the chest_animation frames
     * after 0.5 s and hands over to animateCoins when the bounce ends. It also records where the
     * toolbar chest sits so the big chest can later shrink onto it.
     */
    private void animateChest() {
        if (!isShowing) {
            return;
        }
        mBigChestView.setImageDrawable(mMainActivity.getResources().getDrawable(R.drawable.ic_chest_big_closed));
        mBigChestView.setVisibility(View.VISIBLE);
        mBigChestView.setScaleX(0.7f);
        mBigChestView.setScaleY(0.7f);

        computeScreenDimensions();

        int[] location = new int[2];
        mChestView.getLocationOnScreen(location);
        // Example: a chest icon at screen (900, 60) sized 48 by 48 gives the target (924, 36).
        mToolbarChestXLocationInWindow = location[0] + mChestView.getWidth() / 2;
        mToolbarChestYLocationInWindow = location[1] - mChestView.getHeight() / 2;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isShowing) {
                    return;
                }
                mBigChestView.setImageDrawable(null);
                mBigChestView.setBackgroundResource(R.drawable.chest_animation);
                AnimationDrawable backgroundAnimation = (AnimationDrawable) mBigChestView.getBackground();
                backgroundAnimation.start();
            }
        }, 500);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(mBigChestView, View.SCALE_X, 0.7f, 1f),
                ObjectAnimator.ofFloat(mBigChestView, View.SCALE_Y, 0.7f, 1f)
        );
        // Same 0.3 s delay and 1.5 s bounce as the gift, so the coins start only after the chest
        // reaches full size.
        set.setInterpolator(new BounceInterpolator());
        set.setStartDelay(300);
        set.setDuration(1500);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animateCoins();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Shows all sixteen coins and launches each toward the toolbar coin icon. Each call passes a
     * Bezier control point computed from the big chest's left or right edge and its top edge,
     * shifted by per-coin margin dimensions, plus a stagger delay between 0 and 400 ms. Only coin
     * 9 is flagged last, so its landing alone triggers the chest flight and the reward.
     */
    private void animateCoins() {
        if (!isShowing) {
            return;
        }
        mChestCoin1.setVisibility(View.VISIBLE);
        mChestCoin2.setVisibility(View.VISIBLE);
        mChestCoin3.setVisibility(View.VISIBLE);
        mChestCoin4.setVisibility(View.VISIBLE);
        mChestCoin5.setVisibility(View.VISIBLE);
        mChestCoin6.setVisibility(View.VISIBLE);
        mChestCoin7.setVisibility(View.VISIBLE);
        mChestCoin8.setVisibility(View.VISIBLE);
        mChestCoin9.setVisibility(View.VISIBLE);
        mChestCoin10.setVisibility(View.VISIBLE);
        mChestCoin11.setVisibility(View.VISIBLE);
        mChestCoin12.setVisibility(View.VISIBLE);
        mChestCoin13.setVisibility(View.VISIBLE);
        mChestCoin14.setVisibility(View.VISIBLE);
        mChestCoin15.setVisibility(View.VISIBLE);
        mChestCoin16.setVisibility(View.VISIBLE);

        // Example: center (540, 960), a 300 by 300 chest and 20 px margins give this coin the
        // control point (370, 790).
        startCoinsToToolbarAnimation(mChestCoin1, (int) (screenCenterX -
                mBigChestView.getWidth() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin1_horizontal_margin)),
                (int) (screenCenterY - mBigChestView.getHeight() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin1_vertical_margin)), 0, false
        );
        startCoinsToToolbarAnimation(mChestCoin2, (int) (screenCenterX -
                mBigChestView.getWidth() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin2_horizontal_margin)),
                (int) (screenCenterY - mBigChestView.getHeight() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin2_vertical_margin)), 50, false
        );
        startCoinsToToolbarAnimation(mChestCoin3, (int) (screenCenterX +
                mBigChestView.getWidth() / 2 + mMainActivity.getResources().getDimension(R.dimen.chest_coin3_horizontal_margin)),
                (int) (screenCenterY - mBigChestView.getHeight() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin3_vertical_margin)), 100, false
        );
        startCoinsToToolbarAnimation(mChestCoin4, (int) (screenCenterX +
                mBigChestView.getWidth() / 2 + mMainActivity.getResources().getDimension(R.dimen.chest_coin4_horizontal_margin)),
                (int) (screenCenterY - mBigChestView.getHeight() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin4_vertical_margin)), 150, false
        );
        startCoinsToToolbarAnimation(mChestCoin5, (int) (screenCenterX -
                mBigChestView.getWidth() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin5_horizontal_margin)),
                (int) (screenCenterY - mBigChestView.getHeight() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin5_vertical_margin)), 200, false
        );
        startCoinsToToolbarAnimation(mChestCoin6, (int) (screenCenterX -
                mBigChestView.getWidth() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin6_horizontal_margin)),
                (int) (screenCenterY - mBigChestView.getHeight() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin6_vertical_margin)), 250, false
        );
        startCoinsToToolbarAnimation(mChestCoin7, (int) (screenCenterX +
                mBigChestView.getWidth() / 2 + mMainActivity.getResources().getDimension(R.dimen.chest_coin7_horizontal_margin)),
                (int) (screenCenterY - mBigChestView.getHeight() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin7_vertical_margin)), 300, false
        );
        startCoinsToToolbarAnimation(mChestCoin8, (int) (screenCenterX +
                mBigChestView.getWidth() / 2 + mMainActivity.getResources().getDimension(R.dimen.chest_coin8_horizontal_margin)),
                (int) (screenCenterY - mBigChestView.getHeight() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin8_vertical_margin)), 350, false
        );
        // The last flag belongs to coin 9 only; giving it to a coin with a shorter delay would
        // start the chest flight while other coins are still in the air.
        startCoinsToToolbarAnimation(mChestCoin9, (int) (screenCenterX +
                mBigChestView.getWidth() / 2 + mMainActivity.getResources().getDimension(R.dimen.chest_coin9_horizontal_margin)),
                (int) (screenCenterY - mBigChestView.getHeight() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin9_vertical_margin)), 400, true
        );
        startCoinsToToolbarAnimation(mChestCoin10, (int) (screenCenterX +
                mBigChestView.getWidth() / 2 + mMainActivity.getResources().getDimension(R.dimen.chest_coin10_horizontal_margin)),
                (int) (screenCenterY - mBigChestView.getHeight() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin10_vertical_margin)), 50, false
        );
        startCoinsToToolbarAnimation(mChestCoin11, (int) (screenCenterX -
                mBigChestView.getWidth() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin11_horizontal_margin)),
                (int) (screenCenterY - mBigChestView.getHeight() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin11_vertical_margin)), 400, false
        );
        startCoinsToToolbarAnimation(mChestCoin12, (int) (screenCenterX -
                mBigChestView.getWidth() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin12_horizontal_margin)),
                (int) (screenCenterY - mBigChestView.getHeight() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin12_vertical_margin)), 350, false
        );
        startCoinsToToolbarAnimation(mChestCoin13, (int) (screenCenterX -
                mBigChestView.getWidth() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin13_horizontal_margin)),
                (int) (screenCenterY - mBigChestView.getHeight() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin13_vertical_margin)), 150, false
        );
        startCoinsToToolbarAnimation(mChestCoin14, (int) (screenCenterX +
                mBigChestView.getWidth() / 2 + mMainActivity.getResources().getDimension(R.dimen.chest_coin14_horizontal_margin)),
                (int) (screenCenterY - mBigChestView.getHeight() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin14_vertical_margin)), 200, false
        );
        startCoinsToToolbarAnimation(mChestCoin15, (int) (screenCenterX -
                mBigChestView.getWidth() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin15_horizontal_margin)),
                (int) (screenCenterY - mBigChestView.getHeight() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin15_vertical_margin)), 250, false
        );
        startCoinsToToolbarAnimation(mChestCoin16, (int) (screenCenterX +
                mBigChestView.getWidth() / 2 + mMainActivity.getResources().getDimension(R.dimen.chest_coin16_horizontal_margin)),
                (int) (screenCenterY - mBigChestView.getHeight() / 2 - mMainActivity.getResources().getDimension(R.dimen.chest_coin16_vertical_margin)), 300, false
        );
    }

    /**
     * Moves one coin along a quadratic curve to the toolbar coin icon over 1 s. The curve starts
     * at the screen center raised by a quarter of the big chest height, bends toward the control
     * point and ends at the icon's window position lifted by the icon's height. A ValueAnimator
     * from 0 to 1 is converted into a distance along the path with PathMeasure, and each frame
     * moves the view to that point. When it ends the coin is hidden, and the coin flagged last
     * starts the chest flight and claims 15.
     */
    private void startCoinsToToolbarAnimation(final View view, int controlX,
                                              int controlY, long startDelay, final boolean lastAnimation) {
        if (!isShowing) {
            return;
        }
        final int[] location = new int[2];
        view.getLocationInWindow(location);

        // Placed at the start point before the delay runs, so staggered coins wait at the chest
        // rather than at their layout positions.
        view.setX(screenCenterX);
        view.setY(screenCenterY - mBigChestView.getHeight() / 4);

        Path path = new Path();

        path.moveTo(screenCenterX, screenCenterY - mBigChestView.getHeight() / 4);

        final int[] toLocation = new int[2];
        mCoinsView.getLocationInWindow(toLocation);
        // Example: an icon at window y 40 with height 56 gives an end y of -16.
        toLocation[1] = toLocation[1] - mCoinsView.getHeight();
        path.quadTo(controlX, controlY, toLocation[0], toLocation[1]);

        final float[] position = new float[2];

        final PathMeasure pathMeasure = new PathMeasure(path, false);

        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setStartDelay(startDelay);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Example: a path length of 1200 and an animated value of 0.25 give the point 300
                // px along the curve; only the position is read, the tangent is skipped by passing
                // null.
                pathMeasure.getPosTan(value * pathMeasure.getLength(), position, null);
                view.setX(position[0]);
                view.setY(position[1]);
            }
        });
        valueAnimator.start();
        // Delays that are multiples of 100 (0, 100, 200, 300, 400) get a decelerating ease and the
        // 50, 150, 250 and 350 ones an accelerating ease, so neighbouring coins move differently.
        if (startDelay % 100 == 0) {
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
                view.setVisibility(View.GONE);
                if (lastAnimation) {
                    startBigChestToToolbarAnimation(mBigChestView);
                    // The reward is credited once per chest sequence, tied to the flagged coin's
                    // landing.
                    CashierManager.getInstance().claimReward(15);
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
     * Shrinks the big chest onto the toolbar chest in 0.5 s with linear timing. Scale runs from 1
     * to the ratio of the toolbar chest size to the big chest size. X and Y move the view's
     * left-top corner from centered on the screen to the recorded target minus half the full chest
     * size; since scaling pivots on the view's center by default, the shrunken chest ends centered
     * on the target.
     */
    private void startBigChestToToolbarAnimation(final View view) {
        if (!isShowing) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        final int chestWidth = view.getWidth();
        final int chestHeight = view.getHeight();
        // Example: a 48 px toolbar chest over a 240 px big chest gives a final scale of 0.2.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 1,
                (float) mChestView.getWidth() / chestWidth);
        scaleXAnimator.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1,
                (float) mChestView.getHeight() / chestHeight);
        scaleYAnimator.setInterpolator(new LinearInterpolator());
        Animator xAnimator = ObjectAnimator.ofFloat(view, View.X,
                screenCenterX - chestWidth / 2, mToolbarChestXLocationInWindow - chestWidth / 2);
        xAnimator.setInterpolator(new LinearInterpolator());
        Animator yAnimator = ObjectAnimator.ofFloat(view, View.Y,
                screenCenterY - chestHeight / 2, mToolbarChestYLocationInWindow - chestHeight / 2);
        yAnimator.setInterpolator(new LinearInterpolator());

        set.playTogether(
                scaleXAnimator,
                scaleYAnimator,
                xAnimator,
                yAnimator
        );
        set.setDuration(500);

        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Scale and position return to full size and screen center so the next chest sequence
            // starts from the same place, then the wheel fades back with the spend button showing.
            @Override
            public void onAnimationEnd(Animator animation) {
                Compat.setViewBackgroundDrawable(mBigChestView, null);
                mBigChestView.setVisibility(View.GONE);
                mBigChestView.setScaleX(1);
                mBigChestView.setScaleY(1);
                mBigChestView.setX(screenCenterX - chestWidth / 2);
                mBigChestView.setY(screenCenterY - chestHeight / 2);
                animateWheel(false, true);
            }

            // Cancel restores geometry only; visibility and the wheel stay as they are.
            @Override
            public void onAnimationCancel(Animator animation) {
                mBigChestView.setScaleX(1);
                mBigChestView.setScaleY(1);
                mBigChestView.setX(screenCenterX - chestWidth / 2);
                mBigChestView.setY(screenCenterY - chestHeight / 2);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Fades the wheel out (slideOut true) or in over 0.5 s. A view AlphaAnimation does not keep
     * its end state, so visibility is set when it ends. After a fade-out, isSpending picks the
     * chest sequence over the gift sequence and the wheel is removed from layout; after a fade-in,
     * the spend button is shown only when isSpending is true.
     */
    private void animateWheel(boolean slideOut, final boolean isSpending) {
        if (!isShowing) {
            return;
        }
        final boolean hide = slideOut;
        float start = 1;
        float end = 0;
        if (hide) {
            start = 1;
            end = 0;
        } else {
            start = 0;
            end = 1;
        }
        Animation anim = new AlphaAnimation(start, end);
        if (slideOut) {
            anim.setInterpolator(new AccelerateInterpolator());
        } else {
            anim.setInterpolator(new DecelerateInterpolator());
        }
        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (hide) {
                    if (isSpending) {
                        animateChest();
                    } else {
                        animateGift();
                    }
                    mFortuneWheel.setVisibility(View.GONE);
                    // INVISIBLE keeps the button's space in the layout, unlike the wheel, which is
                    // set GONE.
                    mSpendCoins.setVisibility(View.INVISIBLE);
                } else {
                    mFortuneWheel.setVisibility(View.VISIBLE);
                    if (isSpending) {
                        mSpendCoins.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mFortuneWheel.startAnimation(anim);
    }

    /**
     * Half of the default display's size in pixels; for example a 1080 by 1920 display gives the
     * center (540, 960).
     */
    private void computeScreenDimensions() {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = mMainActivity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        Point point = new Point();
        display.getSize(point);
        screenCenterX = point.x / 2;
        screenCenterY = point.y / 2;
    }

    /**
     * Each call inflates a fresh wheel layout and spins at once, without waiting for the go
     * button.
     */
    public void showWheel() {
        initViews();
        spinWheel();
        isShowing = true;
    }

    /**
     * Detaches the stop listener and removes every child of the host frame, including the wheel
     * and any card; with isShowing false, pending posts and animation listeners in this class
     * return early.
     */
    public void hideWheel() {
        mFortuneWheel.setLuckyWheelReachTheTarget(null);
        mWheelRoot.removeAllViews();
        mRecommendedShown = false;
        isShowing = false;
    }

    @Override
    public void onClick(View v) {
        // btn_buy hides the wheel through the activity, then brings MainActivity to the front with
        // an extra asking for trending stickers. The card's own iv_close has a separate listener
        // set in loadRecommendedItem, so only the wheel layout's close button reaches this switch.
        switch (v.getId()) {
            case R.id.btn_buy:
                mMainActivity.hideWheel();
                Intent intent = new Intent(mMainActivity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("extra_go_to_trending_stickers", true);
                mMainActivity.startActivity(intent);
                break;
            case R.id.iv_close:
                mMainActivity.hideWheel();
                break;
            case R.id.iv_go:
                // Taps while a spin is running are ignored.
                if (!isSpinning) {
                    spinWheel();
                }
                break;
        }
    }

    /**
     * Picks a random slot from 0 to wheelSize minus one, for example 0 to 7 with eight items, and
     * rotates the wheel to it; the flag stays set until onReachTarget clears it.
     */
    private void spinWheel() {
        nextItem = mRandom.nextInt(wheelSize);
        mFortuneWheel.rotateWheelTo(nextItem);
        isSpinning = true;
    }
}
