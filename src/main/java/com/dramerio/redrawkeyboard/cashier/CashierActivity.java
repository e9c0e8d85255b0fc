/*
 * Shows the cashier screen: five coin-pack buttons, three translation-trial options and the
 * current coin balance, read from AppSettings. onCreate builds the views, registers the activity
 * with CashierManager and starts billing; coin changes come back through onCoinsChanged.
 * setupViews wires every click handler, measures the screen and schedules a delayed entrance
 * animation. The free-trial state is loaded once into freeTrial, which later decides both which
 * trial options are visible and what the 90-day option does when tapped.
 */
package com.dramerio.redrawkeyboard.cashier;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.redraw.keyboard.R;
import com.dramerio.redrawkeyboard.AppSettings;
import com.dramerio.redrawkeyboard.analytics.Analytics;
import com.dramerio.redrawkeyboard.api.components.BaseActivity;

import java.util.concurrent.TimeUnit;

/**
 * Activity that shows the cashier: coin packs and translation purchases
 */
public class CashierActivity extends BaseActivity {
    /**
     * Panel that playEntranceAnimation flies in; it is made visible only when the animation
     * starts.
     */
    private LinearLayout cashierLayout;
    private TextView coinsText;
    /**
     * Trial state loaded in setupTrialViews and shared with its click listeners; it is null until
     * a trial has been saved, and the claim listener creates it on first use.
     */
    private FreeTrial freeTrial;
    /**
     * Display width in pixels, set by loadScreenWidth before the entrance animation reads it as
     * the animation's starting X reference.
     */
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_layout);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setupViews();

        // Registers this activity so that onCoinsChanged refreshes the balance after a purchase.
        CashierManager.getInstance().addListener((CashierListener)this);
        initBilling();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the intent names a root screen, the view is reported as "cashier" under that root;
        // otherwise it is reported as a plain "cashier" screen.
        final String currentScreen = getIntent().getStringExtra("achievements_leaderboards_screen_root");
        if (!TextUtils.isEmpty(currentScreen)) {
            Analytics.getInstance().trackScreenFromRoot(currentScreen, "cashier");
        } else {
            Analytics.getInstance().trackScreen(new String[]{"cashier"});
        }
    }

    public void setupViews() {
        cashierLayout = (LinearLayout) findViewById(R.id.cashier_layout);
        LinearLayout globeLayout = (LinearLayout) findViewById(R.id.purchase_hand_layout);
        LinearLayout uniLayout = (LinearLayout) findViewById(R.id.purchase_bag_layout);
        LinearLayout hexaLayout = (LinearLayout) findViewById(R.id.purchase_pack_layout);
        LinearLayout polyLayout = (LinearLayout) findViewById(R.id.purchase_heap_layout);
        LinearLayout processLayout = (LinearLayout) findViewById(R.id.purchase_pile_layout);
        // Runs before the coin text is filled in; it only decides trial visibility and listeners
        // and does not depend on coinsText.
        setupTrialViews();
        coinsText = (TextView) findViewById(R.id.coins_text_view);
        coinsText.setText(String.valueOf(AppSettings.getInstance().getCoins()));

        globeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseHand();
            }
        });

        uniLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseBag();
            }
        });

        hexaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchasePack();
            }
        });

        polyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseHeap();
            }
        });

        processLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchasePile();
            }
        });

        // Must run before the delayed animation, because screenWidth is still 0 until this sets
        // it.
        loadScreenWidth();
        // playEntranceAnimation reads the panel's width, height, x and y, which have values only
        // after layout; posting the call 300 ms later lets onCreate return and the first layout
        // pass run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playEntranceAnimation(cashierLayout);
            }
        }, 300);
    }

    public void setupTrialViews () {
        LinearLayout trialFreeLayout = (LinearLayout) findViewById(R.id.claim_free_translate);
        LinearLayout ninetyTrialLayout = (LinearLayout) findViewById(R.id.purchase_90days_translate_layout);
        LinearLayout premiumTrialLayout = (LinearLayout) findViewById(R.id.purchase_lifetime_translate_layout);

        // Exactly one branch applies: lifetime hides all three trial options, an active free trial
        // hides only the claim option, a used trial leaves the layouts as inflated, and no trial
        // state shows the claim option and makes it clickable.
        freeTrial = AppSettings.getInstance().getFreeTrial();
        if (freeTrial != null && freeTrial.isLifetimeActive()) {
            trialFreeLayout.setVisibility(View.GONE);
            ninetyTrialLayout.setVisibility(View.GONE);
            premiumTrialLayout.setVisibility(View.GONE);
        } else if (freeTrial != null && freeTrial.isFreeTrialActive()) {
            trialFreeLayout.setVisibility(View.GONE);
        } else if (freeTrial != null && freeTrial.isFreeTrialUsed()) {
            // Free trial already used: the claim option is not offered again
        } else {
            trialFreeLayout.setVisibility(View.VISIBLE);
            trialFreeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (freeTrial == null) {
                        freeTrial = new FreeTrial();
                    }
                    // Starting the trial means stamping the current time, saving the object
                    // through AppSettings and notifying TrialManager so that other listeners see
                    // the new state.
                    freeTrial.setFreeTrialStart(System.currentTimeMillis());
                    AppSettings.getInstance().setFreeTrial(freeTrial);
                    TrialManager.getInstance().notifyTrialChanged();
                    trialFreeLayout.setVisibility(View.GONE);

                    Toast.makeText(CashierActivity.this,
                            getString(R.string.translate_claimed_free_trial_toast), Toast.LENGTH_SHORT).show();
                }
            });
        }

        ninetyTrialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a 90-day period is running, a tap only reports the remaining time instead
                // of buying again.
                if (freeTrial != null && freeTrial.is90DaysActive()) {
                    String milliseconds = getResources().getString(R.string.cashier_90days_inactive_label_format);

                    final long timeRemaining = freeTrial.getRemainingTime();
                    // The format string, read into milliseconds, receives whole days, the leftover
                    // hours and the leftover minutes. For 90,061,000 ms: toDays gives 1; toHours
                    // gives 25, minus 24, leaving 1; toMinutes gives 1501, minus 1500, leaving 1,
                    // so the output is 1 day, 1 hour, 1 minute.
                    String timeInString = String.format(milliseconds,
                            TimeUnit.MILLISECONDS.toDays(timeRemaining),
                            TimeUnit.MILLISECONDS.toHours(timeRemaining) -
                                    TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(timeRemaining)),
                            TimeUnit.MILLISECONDS.toMinutes(timeRemaining) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeRemaining)));

                    Toast.makeText(CashierActivity.this,
                            getString(R.string.translate_claimed_90days_still_active_toast, timeInString),
                            Toast.LENGTH_SHORT).show();
                } else {
                    purchase90DaysTranslate();
                }
            }
        });

        premiumTrialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseLifetimeTranslate();
            }
        });
    }

    public void loadScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        Point size = new Point();
        display.getSize(size);
        // Only the pixel width from getSize is kept; the filled DisplayMetrics is not read
        // afterwards.
        screenWidth = size.x;
    }

    private void playEntranceAnimation(View v) {
        v.setVisibility(View.VISIBLE);
        AnimatorSet logoAnimation = new AnimatorSet();
        int keyboardWidth = v.getWidth(); //in pixels
        int keyboardHeight = v.getHeight();
        int finalPositionX = (int) v.getX();
        int finalPositionY = (int) v.getY();

        // Scale, X and Y animators run together for 200 ms with linear timing, so the panel grows
        // from 20% while sliding into its laid-out position.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v,View.SCALE_X, 0.2f, 1f);
        scaleX.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v,View.SCALE_Y, 0.2f, 1f);
        scaleY.setInterpolator(new LinearInterpolator());

        //Translate in X
        Animator translateX;
        // The X animation starts half a panel width left of the screen's right edge. For example,
        // with a screen width of 1080 and a panel width of 800, it starts at 680 and ends at the
        // layout's x; the integer division drops any odd pixel.
        translateX = ObjectAnimator.ofFloat(
                v,
                View.X,
                screenWidth - keyboardWidth/2,
                finalPositionX);

        translateX.setInterpolator(new LinearInterpolator());

        // Starting at minus the panel height puts the panel just above the top edge, so it drops
        // down to its final y.
        int yMargin = keyboardHeight;
        //Translate in Y
        Animator translateY;
        translateY = ObjectAnimator.ofFloat(
                v,
                View.Y,
                -yMargin,
                finalPositionY);
        translateY.setInterpolator(new LinearInterpolator());

        logoAnimation.playTogether(scaleX, scaleY,
                translateX,
                translateY);
        logoAnimation.setDuration(200);
        logoAnimation.start();
    }

    @Override
    public void onCoinsChanged() {
        coinsText.setText(String.valueOf(AppSettings.getInstance().getCoins()));
    }
}
