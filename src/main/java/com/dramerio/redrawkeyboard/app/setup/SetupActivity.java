/*
 * Adds two things to the inherited setup screen: a ViewPager of setup slides that a Timer advances
 * every 1.5 seconds, and a bounce on whichever of the enable or activate buttons the user still
 * needs. The timer thread only posts the update runnable to a main-thread Handler, which moves the
 * pager and tracks the direction in shared fields. updateActivity restarts the bounce unless the
 * inherited setup state is DONE, and onDestroy cancels the timer.
 */
package com.dramerio.redrawkeyboard.app.setup;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.viewpager.widget.ViewPager;

import com.dramerio.redrawkeyboard.R;
import com.dramerio.redrawkeyboard.analytics.Analytics;
import com.dramerio.redrawkeyboard.api.AnimationAdapter;
import com.dramerio.redrawkeyboard.api.PagerIndicator;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class SetupActivity extends SimpleSetupActivity {
    private Timer mAutoScrollTimer;

    private ViewPager pager;
    private SetupPagerAdapter adapter;
    private int currentSlide;
    private int totalSlides;

    private Animation animDown;
    private Animation animUp;

    private View mAnimatedButton;
    private Handler mHandlerAnim;

    private Handler mHandlerSlidePager;

    private boolean autoChangeUp = true;

    // Moves the pager back and forth between the first and the last slide
    final Runnable update = new Runnable() {
        // With 3 slides, successive ticks pass 0, 1, 2, 1, 0, 1 to setCurrentItem. The
        // post-increment or post-decrement hands over the current index and then moves
        // currentSlide for the next tick, and autoChangeUp flips only at the ends.
        public void run() {
            if (currentSlide == totalSlides - 1) {
                autoChangeUp = false;
                pager.setCurrentItem(currentSlide--, true);
            } else if (currentSlide == 0) {
                autoChangeUp = true;
                pager.setCurrentItem(currentSlide++, true);
            } else if (autoChangeUp) {
                pager.setCurrentItem(currentSlide++, true);
            } else {
                pager.setCurrentItem(currentSlide--, true);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHandlerAnim = new Handler();
        mHandlerSlidePager = new Handler();

        pager = (ViewPager) findViewById(R.id.view_pager);
        // Must come after the pager is found, since it swaps that pager's private scroller.
        changePagerScroller();

        PagerIndicator indicator = (PagerIndicator) findViewById(R.id.indicator);
        adapter = new SetupPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        // Read after setAdapter; the timer starts only once totalSlides and mHandlerSlidePager are
        // set, because update uses both.
        totalSlides = adapter.getCount();
        mAutoScrollTimer = autoSlideViewPager();

        animDown = AnimationUtils.loadAnimation(this, R.anim.bounce_down);
        animUp = AnimationUtils.loadAnimation(this, R.anim.bounce_up);
    }

    private void changePagerScroller(){
        try {
            // Replaces ViewPager's private mScroller by reflection; if the field is missing or
            // inaccessible, the error is logged and the default scroller stays.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            ViewPagerScroller viewPagerScroller = new ViewPagerScroller(pager.getContext());
            scroller.set(pager, viewPagerScroller);

        } catch (Exception e) {
            Log.e("## Error", "error of change scroller ", e);
        }
    }

    private Timer autoSlideViewPager() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the pager change is posted
                // to the main-thread handler; the first run comes after 1500 ms, then one every
                // 1500 ms.
                mHandlerSlidePager.post(update);
            }
        }, 1500, 1500);
        return timer;
    }

    /**
     * Nulls the field after cancelling, so a second call does nothing.
     */
    public void cancelAutoSlideTimer() {
        if (mAutoScrollTimer != null) {
            mAutoScrollTimer.cancel();
            mAutoScrollTimer = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.getInstance().logScreen("setup");
    }

    @Override
    protected void updateActivity() {
        super.updateActivity();

        if (mSetupState != SetupState.DONE) {
            animateButton();
        }
    }

    private void animateButton() {
        animDown.setAnimationListener(new AnimationAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mAnimatedButton != null) {
                    mAnimatedButton.startAnimation(animUp);
                }
            }
        });
        animUp.setAnimationListener(new AnimationAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mAnimatedButton != null) {
                    mHandlerAnim.postDelayed(mRunnableContinueButtonAnim, 2000);
                }
            }
        });

        // Both buttons are shown and cleared, and both runnables removed, so a loop left from an
        // earlier call cannot run alongside the new one.
        mEnableButton.setVisibility(View.VISIBLE);
        mActivateButton.setVisibility(View.VISIBLE);
        mEnableButton.clearAnimation();
        mActivateButton.clearAnimation();
        mAnimatedButton = null;

        mHandlerAnim.removeCallbacks(mRunnableStartButtonAnim);
        mHandlerAnim.removeCallbacks(mRunnableContinueButtonAnim);
        mHandlerAnim.post(mRunnableStartButtonAnim);
    }

    private Runnable mRunnableStartButtonAnim = new Runnable() {
        public void run() {
            // Activate takes priority over enable; if neither applies, mAnimatedButton stays null
            // and no loop starts.
            if (userShouldActivateKeyboard()) {
                mAnimatedButton = mActivateButton;
                mAnimatedButton.startAnimation(animDown);
            } else if (userShouldEnableKeyboard()) {
                mAnimatedButton = mEnableButton;
                mAnimatedButton.startAnimation(animDown);
            }
        }
    };

    private Runnable mRunnableContinueButtonAnim = new Runnable() {
        public void run() {
            mAnimatedButton.startAnimation(animDown);
        }
    };

    @Override
    public void onDestroy() {
        // Stops further update posts reaching the pager handler once the activity is destroyed.
        cancelAutoSlideTimer();
        super.onDestroy();
    }

}
