/*
 * Connects a mediation layer to Flurry's full-screen ads and serves two formats, rewarded video
 * and interstitial, through two separate FlurryAdInterstitial objects that both report to this
 * instance as their listener. Init calls for either format go through one private init, which runs
 * on the UI thread, starts Flurry once, stores the ad space, and then either reports interstitial
 * init or starts fetching the first rewarded ad. Interstitials must be loaded with
 * loadInterstitial before showInterstitial, while the rewarded ad refetches by itself after each
 * close. Each Flurry callback finds its format by comparing the incoming ad with the two fields,
 * and results go to whichever manager listener has been set.
 */
package com.supersonic.adapters.flurry;

import android.app.Activity;

import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.supersonic.mediationsdk.b_2;
import com.supersonic.mediationsdk.d.h;
import com.supersonic.mediationsdk.d.o;
import com.supersonic.mediationsdk.logger.SupersonicLogger.SupersonicTag;
import com.supersonic.mediationsdk.model.i;
import com.supersonic.mediationsdk.utils.a_2;
import com.supersonic.mediationsdk.utils.c;

import java.util.ArrayList;

/**
 * Because one instance listens to both ad objects, every callback below must tell the formats
 * apart by comparing the ad it receives with mFlurryRewardedVideo and mFlurryInterstitial.
 */
class FlurryAdapter extends b_2 implements FlurryAdInterstitialListener {
    private static final String VERSION = "2.1.1";
    private static final String CORE_SDK_VERSION = "6.3.1";

    /**
     * Reset and given the configured max video count on each rewarded init; the booleans it
     * returns decide whether availability updates are sent to the rewarded listener.
     */
    private c mRewardedVideoHelper;
    /**
     * Set by setRewardedVideoListener and may still be null, so each call on it below is guarded
     * by a null check.
     */
    private o mRewardedVideoManager;
    /**
     * Set by setInterstitialListener and may be null, so each call on it is null-checked.
     */
    private h mInterstitialManager;
    private FlurryConfig mAdapterConfig;

    // Flurry Fields
    private FlurryAdInterstitial mFlurryRewardedVideo = null;
    /**
     * Created anew by each loadInterstitial and set back to null on close or on a render error, so
     * it is null between a dismissal and the next load.
     */
    private FlurryAdInterstitial mFlurryInterstitial = null;
    /**
     * Stored by init and reused by loadInterstitial and onClose to build new ad objects, so an
     * init must have run before either of them.
     */
    private Activity mActivity;
    /**
     * Boxed flag that is also the lock object in init; once it is true, later inits skip starting
     * the Flurry SDK.
     */
    private Boolean mAlreadyInitiated = false;
    /**
     * Like mISAdSpace, this is assigned inside the posted UI runnable, so it is only set once that
     * runnable has run and not when init returns.
     */
    private String mRVAdSpace;
    private String mISAdSpace;

    /**
     * Class Constructor
     */
    private FlurryAdapter(String mPublisherKey, String mUserId) {
        super(mPublisherKey, mUserId);
        mRewardedVideoHelper = new c();
        // Each adapter instance reads its keys, ad spaces and limits from its own FlurryConfig.
        mAdapterConfig = new FlurryConfig();
    }

    /**
     * Starts the adapter
     */
    public static FlurryAdapter startAdapter(String mPublisherKey, String mUserId) {
        // Factory used instead of the private constructor; each call returns a new adapter that
        // has not been initialized.
        return new FlurryAdapter(mPublisherKey, mUserId);
    }

    @Override
    public int getMaxRVAdsPerIteration() {
        return mAdapterConfig.getMaxRVAdsPerIteration();
    }

    @Override
    public int getMaxISAdsPerIteration() {
        return mAdapterConfig.getMaxISAdsPerIteration();
    }

    @Override
    public String getVersion() {
        return VERSION;
    }


    @Override
    public String getCoreSDKVersion() {
        return CORE_SDK_VERSION;
    }

    /**
     * Lifecycle methods
     * <p/>
     * OnResume & OnPause will be called upon Activity's life cycle.
     *
     * @param activity the running activity
     */
    @Override
    public void onResume(Activity activity) {
        log(SupersonicTag.ADAPTER_API, getProviderName() + ":onResume()", 1);
    }

    @Override
    public void onPause(Activity activity) {
        log(SupersonicTag.ADAPTER_API, getProviderName() + ":onPause()", 1);
    }

    /**
     * User data passed on to Flurry
     */
    @Override
    public void setAge(int age) {
        FlurryAgent.setAge(age);
    }

    @Override
    public void setGender(String gender) {
        // Only these three exact lowercase strings change Flurry's gender. Any other value,
        // including null, leaves it unchanged, because equals is called on the literal.
        if ("male".equals(gender)) {
            FlurryAgent.setGender((byte) 1);
        } else if ("female".equals(gender)) {
            FlurryAgent.setGender((byte) 0);
        } else if ("unknown".equals(gender)) {
            FlurryAgent.setGender((byte) -1);
        }
    }

    /**
     * The segment is ignored; Flurry only receives the age and gender set above.
     */
    @Override
    public void setMediationSegment(String segment) {
        // do nothing
    }

    /**
     * A common init method for all init calls. The method will initialize the Flurry SDK with the given appKey (if needed)
     */
    private void init(final Activity activity, final String userId, final String type, final String apiKey, final String rvAdSpace, final String isAdSpace) {
        // Saved before the runnable is posted, so later loads and refetches build their ad objects
        // with the same activity.
        this.mActivity = activity;

        // The Flurry calls and the creation of ad objects are posted to the UI thread, so their
        // effects appear only after that runnable runs.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                synchronized (mAlreadyInitiated) {
                    // FlurryAgent.init and setUserId run only for the first init of either format;
                    // a later init does not apply its api key or user id.
                    if (!mAlreadyInitiated) {
                        FlurryAgent.init(activity, apiKey);
                        FlurryAgent.setUserId(userId);
                        mAlreadyInitiated = true;
                    }

                    // check if the type is Interstitial or RewardedVideo and init the requested one
                    if (type.equals("IS")) {
                        // Interstitial init creates no ad object here; that is left to
                        // loadInterstitial, which reads this ad space.
                        mISAdSpace = isAdSpace;
                        // report interstitial init success
                        cancelISInitTimer();
                        if(mInterstitialManager != null) {
                            mInterstitialManager.b(FlurryAdapter.this);
                        }
                    } else if (type.equals("RV")) {
                        mRVAdSpace = rvAdSpace;
                        // Rewarded init builds the ad object right away and registers this adapter
                        // as its listener, so the result of the first fetch arrives in onFetched
                        // or onError.
                        mFlurryRewardedVideo = new FlurryAdInterstitial(activity, rvAdSpace);
                        mFlurryRewardedVideo.setListener(FlurryAdapter.this);

                        // The RV timer started in initRewardedVideo is cancelled as soon as the ad
                        // object exists, before the fetch result is known.
                        cancelRVTimer();
                        // start fetching the first rewarded video ad
                        mFlurryRewardedVideo.fetchAd();
                    }
                    return;
                }
            }
        });
    }

    /*
     * REWARDED VIDEO API
    */

    /**
     * Sets the listener that handles rewarded video callbacks
     *
     * @param mRewardedVideoManager
     */
    @Override
    public void setRewardedVideoListener(o mRewardedVideoManager) {
        this.mRewardedVideoManager = mRewardedVideoManager;
    }

    /**
     * Validates the configuration and initializes the Flurry SDK for rewarded video
     */
    @Override
    public void initRewardedVideo(Activity activity, String appKey, String userId) {

        // The helper is reset and given the max video count before validation, so even a config
        // that fails validation leaves it freshly set.
        mRewardedVideoHelper.b();
        mRewardedVideoHelper.a(mAdapterConfig.getMaxVideos());

        // Nothing below runs unless the validation result's b() is true; if it is false, the
        // timer, the key lookups and init are all skipped.
        if (validateConfigBeforeInitAndCallAvailabilityChangedForInvalid(mAdapterConfig, mRewardedVideoManager).b()) {
            startRVTimer(mRewardedVideoManager);

            String apiKey = mAdapterConfig.getRVApiKey();
            String adSpace = mAdapterConfig.getRVAdSpace();
            log(SupersonicTag.ADAPTER_API, getProviderName() + ":init(userId:" + userId + " , apiKey:" + apiKey + " , RVadSpace:" + adSpace + ")", 1);
            // The rewarded ad space is passed with a null interstitial ad space, the reverse of
            // initInterstitial.
            init(activity, userId, "RV", apiKey, adSpace, null);
        }
    }


    /**
     * Not supported; rewarded videos are shown only with a placement.
     */
    public void showRewardedVideo() {
    }

    public void showRewardedVideo(String placement) {
        log(SupersonicTag.ADAPTER_API, getProviderName() + ":showRewardedVideo(placement:" + placement + ")", 1);
        boolean calledCallback = false;
        // The placement goes to the helper before the show; onVideoCompleted later passes the
        // helper's a() to the reward config lookup.
        mRewardedVideoHelper.a(placement);
        // Only a ready ad is displayed. A missing or unready ad is reported to the listener as a
        // show failure.
        if (mFlurryRewardedVideo != null && mFlurryRewardedVideo.isReady()) {
            ArrayList<String> validatedParams = new ArrayList<String>();
            validatedParams.add("adSpace");
            // A list holding only "adSpace" is passed to the config's validateOptionalKeys just
            // before the ad is displayed.
            mAdapterConfig.validateOptionalKeys(validatedParams);
            mFlurryRewardedVideo.displayAd();
        } else {
            //mark unavailable so the availability change is reported
            calledCallback = mRewardedVideoHelper.a(false);
            if (mRewardedVideoManager != null) {
                mRewardedVideoManager.a(a_2.c("Rewarded Video"), this);
            }
        }

        // In the ready path calledCallback stays false, so an availability update is only possible
        // after the helper's a(false) returned true in the not-ready path.
        if (calledCallback && mRewardedVideoManager != null) {
            mRewardedVideoManager.a(mRewardedVideoHelper.d(), this);
        }
    }


    @Override
    public synchronized boolean isRewardedVideoAvailable() {

        // Flurry's raw readiness is given to the helper and the helper's d() is returned, so the
        // result can differ from isReady alone.
        boolean avail = (mFlurryRewardedVideo != null && mFlurryRewardedVideo.isReady());
        mRewardedVideoHelper.a(avail);
        boolean output = mRewardedVideoHelper.d();
        log(SupersonicTag.ADAPTER_API, getProviderName() + ":isRewardedVideoAvailable():" + output, 1);
        return output;
    }

    /*
    * INTERSTITIAL API
   */

    /**
     * Sets for the current instance(s) of the adapter the given listener to handle callbacks
     */
    @Override
    public void setInterstitialListener(h mInterstitialManager) {
        this.mInterstitialManager = mInterstitialManager;
    }

    @Override
    public void initInterstitial(Activity activity, String appKey, String userId) {
        // Uses the init-fail variant of validation and, unlike the rewarded init, does not reset
        // any helper first.
        if (validateConfigBeforeInitAndCallInitFailForInvalid(mAdapterConfig, mInterstitialManager).b()) {
            startISInitTimer(mInterstitialManager);

            String apiKey = mAdapterConfig.getISApiKey();
            String adSpace = mAdapterConfig.getISAdSpace();
            log(SupersonicTag.ADAPTER_API, getProviderName() + ":init(userId:" + userId + " , apiKey:" + apiKey + " , ISadSpace:" + adSpace + ")", 1);
            init(activity, userId, "IS", apiKey, null, adSpace);
        }
    }

    /**
     * Method loads an interstitial adUnit
     * The result is reported through the onFetched / onError callbacks
     */
    @Override
    public void loadInterstitial() {
        log(SupersonicTag.ADAPTER_API, getProviderName() + ":" + "loadInterstitial", 1);
        // The load timer starts before the new ad is created; it is cancelled in onFetched or by a
        // FETCH error in onError.
        startISLoadTimer(mInterstitialManager);

        // The previous interstitial is destroyed first, so only the newest object matches in
        // callbacks; events from an old object fail both equality checks and are ignored.
        if (mFlurryInterstitial != null) {
            mFlurryInterstitial.destroy();
            mFlurryInterstitial = null;
        }

        // Uses mActivity and mISAdSpace, so the interstitial init runnable must have run before
        // this call.
        mFlurryInterstitial = new FlurryAdInterstitial(mActivity, mISAdSpace);
        mFlurryInterstitial.setListener(this);
        mFlurryInterstitial.fetchAd();
    }

    /**
     * Not supported; interstitials are shown only with a placement.
     */
    public void showInterstitial() {
    }

    @Override
    public void showInterstitial(String placementId) {
        String tag = this.getProviderName() + ":showInterstitial(placementName:" + placementId + ")";
        log(SupersonicTag.ADAPTER_API, tag, 1);
        // Not ready covers never loaded, already closed, and destroyed after a render error; each
        // of these is reported as a show failure.
        if (mFlurryInterstitial != null && mFlurryInterstitial.isReady()) {
            mFlurryInterstitial.displayAd();
        }
        else if(mInterstitialManager != null) {
            mInterstitialManager.c(a_2.c("Interstitial"),this);
        }
    }

    @Override
    public boolean isInterstitialReady() {
        // True only between a successful fetch and the close or render error that clears the
        // field.
        return (mFlurryInterstitial != null && mFlurryInterstitial.isReady());
    }


    /*
    * INTERNAL HELPER METHODS TO PROCESS NATIVE SDK CALLBACKS
    */

    @Override
    public void onFetched(FlurryAdInterstitial adInterstitial) {
        com.supersonic.mediationsdk.logger.h.c().a(SupersonicTag.INTERNAL, "onFetched ; adSpace: " + adInterstitial.getAdSpace(), 1);
        boolean calledCallback = false;

        // Flurry callbacks do not carry the format, so the ad is compared with the rewarded field
        // first and then with the interstitial field; an ad that matches neither is only logged.
        if (adInterstitial.equals(mFlurryRewardedVideo)) {
            // The listener hears of the new availability only when the helper's a(true) returns
            // true.
            calledCallback = mRewardedVideoHelper.a(true);
            if (calledCallback && mRewardedVideoManager != null) {
                mRewardedVideoManager.a(mRewardedVideoHelper.d(), this);
            }
        } else if (adInterstitial.equals(mFlurryInterstitial)) {
            //notify load success
            cancelISLoadTimer();
            if(mInterstitialManager != null) {
                mInterstitialManager.c(this);
            }
        }
    }

    @Override
    public void onRendered(FlurryAdInterstitial adInterstitial) {
        com.supersonic.mediationsdk.logger.h.c().a(SupersonicTag.INTERNAL, "onRendered ; adSpace: " + adInterstitial.getAdSpace(), 1);
    }

    @Override
    public void onDisplay(FlurryAdInterstitial adInterstitial) {
        com.supersonic.mediationsdk.logger.h.c().a(SupersonicTag.INTERNAL, "onDisplay ; adSpace: " + adInterstitial.getAdSpace(), 1);

        boolean calledCallback = false;

        if (adInterstitial.equals(mFlurryRewardedVideo)) {
            // The helper's c() is tried first, and a(false) only if c() returned false; a true
            // result from either one triggers the availability update below.
            calledCallback = mRewardedVideoHelper.c();
            if(!calledCallback) {
                calledCallback = mRewardedVideoHelper.a(false);
            }

            if (mRewardedVideoManager != null) {
                // b and d are both sent on display, before any availability update.
                mRewardedVideoManager.b(this);
                mRewardedVideoManager.d(this);
                // notify mediation
                if (calledCallback) {
                    mRewardedVideoManager.a(mRewardedVideoHelper.d(), this);
                }
            }
        } else if (adInterstitial.equals(mFlurryInterstitial)) {
            //notify show
            if(mInterstitialManager != null) {
                // Interstitial display sends d and then f, with no availability bookkeeping.
                mInterstitialManager.d(this);
                mInterstitialManager.f(this);
            }
        }
    }

    @Override
    public void onClose(FlurryAdInterstitial adInterstitial) {
        com.supersonic.mediationsdk.logger.h.c().a(SupersonicTag.INTERNAL, "onClose ; adSpace: " + adInterstitial.getAdSpace(), 1);

        // The shown rewarded ad is destroyed and replaced with a fresh object for the stored ad
        // space, so readiness returns only when the new fetch reaches onFetched.
        if (adInterstitial.equals(mFlurryRewardedVideo)) {
            if (mFlurryRewardedVideo != null) {
                mFlurryRewardedVideo.destroy();
                mFlurryRewardedVideo = null;
            }

            mFlurryRewardedVideo = new FlurryAdInterstitial(mActivity, mRVAdSpace);
            mFlurryRewardedVideo.setListener(this);

            // Start fetching the next rewarded video ad once video is closed
            mFlurryRewardedVideo.fetchAd();

            if (mRewardedVideoManager != null) {
                // The close is reported after the refetch starts, so a fast fetch can reach the
                // listener before this close call.
                mRewardedVideoManager.c(this);
            }
        } else if (adInterstitial.equals(mFlurryInterstitial)) {
            // Interstitials are not refetched on close; loadInterstitial must be called again
            // before the next show.
            if (mFlurryInterstitial != null) {
                mFlurryInterstitial.destroy();
                mFlurryInterstitial = null;
            }
            // notify dismiss
            if(mInterstitialManager != null) {
                mInterstitialManager.e(this);
            }
        }
    }

    @Override
    public void onAppExit(FlurryAdInterstitial adInterstitial) {
        com.supersonic.mediationsdk.logger.h.c().a(SupersonicTag.INTERNAL, "onAppExit ; adSpace: " + adInterstitial.getAdSpace(), 1);
    }

    @Override
    public void onClicked(FlurryAdInterstitial adInterstitial) {
        com.supersonic.mediationsdk.logger.h.c().a(SupersonicTag.INTERNAL, "onClicked ; adSpace: " + adInterstitial.getAdSpace(), 1);
        // Clicks are reported only for the interstitial; clicks on the rewarded ad are only
        // logged.
        if (adInterstitial.equals(mFlurryInterstitial) && mInterstitialManager != null) {
            //notify click
            mInterstitialManager.g(this);
        }
    }

    @Override
    public void onVideoCompleted(FlurryAdInterstitial adInterstitial) {
        com.supersonic.mediationsdk.logger.h.c().a(SupersonicTag.INTERNAL, "onVideoCompleted ; adSpace: " + adInterstitial.getAdSpace(), 1);

        // Completion of the rewarded ad sends e first, then the reward info looked up in
        // mRewardedVideoConfig with the helper's a() result.
        if (adInterstitial.equals(mFlurryRewardedVideo) && mRewardedVideoManager != null) {
            mRewardedVideoManager.e(this);
            i info = mRewardedVideoConfig.a(mRewardedVideoHelper.a());
            mRewardedVideoManager.a(info, this);
        }
    }


    @Override
    public void onError(FlurryAdInterstitial adInterstitial, FlurryAdErrorType adErrorType, int errorCode) {
        // Parse the error code to String

        String errorStr = getErrorString(errorCode) + " (" + errorCode + ")";

        // Example: errorCode 20 gives "Ad was unfilled (20)", which appears in this log and in any
        // failure sent below.
        com.supersonic.mediationsdk.logger.h.c().a(SupersonicTag.INTERNAL, "onError ; adSpace: " + adInterstitial.getAdSpace() + " ; error: " + adErrorType.toString() + " - " + errorStr, 1);

        boolean calledCallback = false;

        if (adInterstitial.equals(mFlurryRewardedVideo)) {
            // only fetch errors affect rewarded video availability
            if (FlurryAdErrorType.FETCH.equals(adErrorType)) {
                // A FETCH error on the rewarded ad updates availability only when the helper's
                // a(false) returns true; errors of any other type are only logged.
                calledCallback = mRewardedVideoHelper.a(false);
                if (calledCallback && mRewardedVideoManager != null) {
                    mRewardedVideoManager.a(mRewardedVideoHelper.d(), this);
                }
            }
        } else if (adInterstitial.equals(mFlurryInterstitial)) {
            //distinguish between error in load to error in render
            if (FlurryAdErrorType.FETCH.equals(adErrorType)) {
                // report load failure
                cancelISLoadTimer();
                // A FETCH error ends the interstitial load: the load timer has just been
                // cancelled, and the load failure carries the error text.
                if(mInterstitialManager != null) {
                    mInterstitialManager.b(a_2.h(errorStr), this);
                }
            } else if (FlurryAdErrorType.RENDER.equals(adErrorType)) {
                // report show failure
                if (mFlurryInterstitial != null) {
                    // After a RENDER error the interstitial is dropped, so isInterstitialReady
                    // returns false and a new load is needed; other error types on the
                    // interstitial are only logged.
                    mFlurryInterstitial.destroy();
                    mFlurryInterstitial = null;
                }
                if(mInterstitialManager != null) {
                    mInterstitialManager.c(a_2.c("Interstitial", errorStr),this);
                }
            }
        }
    }


    /**
     * Helper method to give the string value of the error code
     *
     * @param errCode the given error code
     * @return proper error string description
     */
    private String getErrorString(int errCode) {
        String errMessage;
        // Any code not listed, including 0 and negative numbers, maps to "Unknown error"; for
        // example, 5 gives "Unknown error (5)" in onError.
        switch (errCode) {
            case 1:
                errMessage = "No network connectivity";
                break;
            case 2:
                errMessage = "Missing ad controller";
                break;
            case 3:
                errMessage = "No context";
                break;
            case 4:
                errMessage = "Invalid ad unit";
                break;
            case 17:
                errMessage = "Ad not ready";
                break;
            case 18:
                errMessage = "Wrong orientation";
                break;
            case 19:
                errMessage = "No view group";
                break;
            case 20:
                errMessage = "Ad was unfilled";
                break;
            case 21:
                errMessage = "Incorrect class for ad space";
                break;
            case 22:
                errMessage = "Device locked";
                break;
            default:
                errMessage = "Unknown error";
                break;
        }
        return errMessage;
    }
}
