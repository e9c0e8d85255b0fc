/*
 * Shows a consent screen before setup, unless a stored preference says the data libraries were
 * already initialised, in which case onCreate goes straight to SetupActivity. While the screen is
 * up, the activity is registered with the application as its LibsInitCallback. Either that
 * callback or a tap on the agree button ends in launchNextActivity. Agreeing starts library
 * initialisation, stores the flag and logs analytics events. Two chained animations and a Handler
 * make the agree button bounce, restarting whenever the window gains focus.
 */
package com.dramerio.redrawkeyboard.app.setup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dramerio.redrawkeyboard.R;
import com.dramerio.redrawkeyboard.RedrawApplication;
import com.dramerio.redrawkeyboard.RedrawPreferences;
import com.dramerio.redrawkeyboard.analytics.Analytics;
import com.dramerio.redrawkeyboard.api.AnimationAdapter;
import com.dramerio.redrawkeyboard.utils.Compat;
import com.dramerio.redrawkeyboard.utils.CompatMaterial;
import com.dramerio.tmelib.TmeAdvertisingId;

public class GdprActivity extends AppCompatActivity implements RedrawApplication.LibsInitCallback {

    private Button mAgreeGdprButton;

    /**
     * Created in onCreate on the main thread, so the bounce runnables it posts run on the UI
     * thread.
     */
    private Handler mHandlerAnim;

    private Animation animDown;
    private Animation animUp;
    /**
     * The button currently bouncing, or null; both animation listeners check it, so setting it to
     * null ends the loop after the running animation.
     */
    private View mAnimatedButton;


    /**
     * Opens the URI from string resources in whatever app handles ACTION_VIEW; if no app can, the
     * exception is only printed and the screen stays as it is.
     */
    private View.OnClickListener termsOfServiceListener = (v -> {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GdprActivity.this.getString(R.string.eula_uri)));
            GdprActivity.this.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    });

    private View.OnClickListener privacyAndPolicyListener = (v -> {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GdprActivity.this.getString(R.string.privacy_and_policy_uri)));
            GdprActivity.this.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean dataLibsInit = RedrawPreferences.getInstance().getDataLibsInit();
        // With the flag already set, no layout is inflated and no callback is registered; the
        // activity finishes at once.
        if (dataLibsInit) {
            launchNextActivity();
        } else {
            RedrawApplication app = (RedrawApplication) getApplication();
            // Lets the application move this screen on through onLibsInitCallback without the user
            // tapping agree.
            app.addOnDataInitCallback(this);

            CompatMaterial.setStatusBarColor(getWindow(), Compat.getColor(this, R.color.colorPrimaryDark));
            setContentView(R.layout.activity_gdpr);

            mHandlerAnim = new Handler();

            mAgreeGdprButton = findViewById(R.id.btn_agree_gdpr);
            mAgreeGdprButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RedrawApplication app = (RedrawApplication) getApplication();
                    // The callback is removed before initLibs, so this tap moves on only through
                    // the direct launchNextActivity call below.
                    app.removeDataInitCallback();
                    app.initLibs();

                    // Stored so the next onCreate takes the early branch and skips this screen.
                    RedrawPreferences.getInstance().setDataLibsInit(true);

                    launchNextActivity();

                    Analytics.getInstance().logEvent("gdpr-agree");

                    // A second gdpr-agree event is logged when the advertising id arrives, and
                    // only if the id is non-empty; any error while logging it is swallowed.
                    TmeAdvertisingId.getInstance(getApplicationContext()).addListener(new TmeAdvertisingId.Listener() {
                        @Override
                        public void onAdvertisingId(String advertisingId) {
                            try {
                                if (!TextUtils.isEmpty(advertisingId)) {
                                    Bundle eventBundle = new Bundle();
                                    eventBundle.putString("gdpr-agree-hash", advertisingId);
                                    Analytics.getInstance().logEvent("gdpr-agree", eventBundle);
                                }
                            } catch (Throwable t) {
                                // ignore
                            }
                        }
                    });
                }
            });

            animDown = AnimationUtils.loadAnimation(this, R.anim.bounce_down);
            animUp = AnimationUtils.loadAnimation(this, R.anim.bounce_up);

            TextView termsOfServiceTxt = findViewById(R.id.terms_of_service_txt);
            termsOfServiceTxt.setOnClickListener(termsOfServiceListener);

            TextView privacyAndPolicyTxt = findViewById(R.id.privacy_and_policy_txt);
            privacyAndPolicyTxt.setOnClickListener(privacyAndPolicyListener);
        }
    }

    private void launchNextActivity() {
        Intent intent = new Intent(this, SetupActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs each time the window regains focus, for example after returning from a link, so the
        // bounce restarts.
        if (hasFocus) {
            animateButton();
        }
    }

    private void animateButton() {
        // The listeners chain the loop: the end of animDown starts animUp, and the end of animUp
        // schedules the next animDown 2000 ms later.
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

        // Clearing the target and removing both runnables before posting a fresh start keeps
        // repeated focus changes from stacking loops.
        mAgreeGdprButton.clearAnimation();
        mAnimatedButton = null;

        mHandlerAnim.removeCallbacks(mRunnableStartButtonAnim);
        mHandlerAnim.removeCallbacks(mRunnableContinueButtonAnim);
        mHandlerAnim.post(mRunnableStartButtonAnim);
    }

    private Runnable mRunnableStartButtonAnim = new Runnable() {
        public void run() {
            mAnimatedButton = mAgreeGdprButton;
            mAnimatedButton.startAnimation(animDown);
        }
    };

    private Runnable mRunnableContinueButtonAnim = new Runnable() {
        public void run() {
            mAnimatedButton.startAnimation(animDown);
        }
    };

    @Override
    public void onDestroy() {
        // Let's first kill outstanding callback before instance gets destroyed.
        RedrawApplication app = (RedrawApplication) getApplication();
        app.removeDataInitCallback();

        super.onDestroy();
    }

    @Override
    public void onLibsInitCallback() {
        // Ends this screen the same way an agree tap does.
        launchNextActivity();
    }

}
