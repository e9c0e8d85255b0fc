/*
 * Drives the ad lifecycle for one advert. showBanner launches CashbackBannerLoader on the main
 * scope, and showInterstitial builds a video interstitial request and launches AdShowCoroutine. On
 * the banner path, loadBanner destroys any earlier ad before launching AdLoadCoroutine. Results
 * return through adResponseListener, which stores the rendered InlineAd in adController and
 * attaches adEventListener; from then on both show methods return early until destroy runs.
 * Targeting on either path is written to the static BidHolder.user.
 */
package com.qualeren.sdk.adverts;

import model.AdFormat;
import model.AdSlot;
import model.Size;
import model.TargetingData;
import model.TriggerText;
import model.UserTargeting;
import model.VideoConfig;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import ads.AdLoadCoroutine;
import ads.AdManager;
import ads.AdShowCoroutine;
import app.analytics.Analytics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.core.DebugLogTree;
import app.core.LaunchKt;
import app.core.LogFacade;
import privatesdk.PrivateSdk;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.ads.inline.CompanionSize;
import app.ads.inline.InlineAd;
import request.AdRequest;
import request.BidHolder;
import request.ListenerRegistry;
import platform.AppScopes;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.SetsKt;

public final class NimbusAdController {
    public final AdManager adManager;
    public final NimbusAdvert advert;
    public final String placement;
    public final long startTime;
    public final CoroutineScope scope;
    public final CoroutineScope backgroundScope;
    /**
     * With no replay, no extra buffer and SUSPEND, an emit waits until every subscriber takes the
     * value; with no subscribers the value is dropped at once.
     */
    public final MutableSharedFlow<AdResult> eventChannel;
    public final AdEventHandler adEventListener;
    public final AdResponseListener adResponseListener;
    public Job adJob;
    /**
     * Rendered ad set by AdResponseListener.onRendered. While it is non-null, showBanner and
     * showInterstitial do nothing; destroy resets it to null.
     */
    public InlineAd adController;
    /**
     * First keyword from the last BannerLoadCoroutine run, or null when that list was null or
     * empty.
     */
    public String firstTrigger;
    public boolean adShowing;

    public NimbusAdController(AdManager adManager, NimbusAdvert advert, String placement, long startTime) {
        this.adManager = adManager;
        this.advert = advert;
        this.placement = placement;
        this.startTime = startTime;
        this.scope = CoroutineScopeKt.MainScope();
        this.backgroundScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        this.eventChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Each listener constructor only stores this reference; the controller's scope is read
        // later, when callbacks arrive.
        this.adEventListener = new AdEventHandler(this);
        this.adResponseListener = new AdResponseListener(this);
    }

    /**
     * Builds a request named name whose slot 0 gets a size from the format chosen by type:
     * "banner" gives BANNER, "interstitial_port" gives INTERSTITIAL_PORTRAIT, and any other text
     * gives LETTERBOX. A non-null controller placement replaces the request's own placement; a
     * null one leaves it as it was.
     */
    public static final AdRequest buildRequest(NimbusAdController controller, String name, String type) {
        AdFormat adFormat;
        // The hash is checked first and equals confirms the match, so a different string with a
        // colliding hash falls back to LETTERBOX.
        switch (type.hashCode()) {
            case -1396342996:
                adFormat = type.equals("banner") ? AdFormat.BANNER : AdFormat.LETTERBOX;
                break;
            case -1098807884:
                if (type.equals("interstitial_port")) {
                    adFormat = AdFormat.INTERSTITIAL_PORTRAIT;
                } else {
                    adFormat = AdFormat.LETTERBOX;
                }
                break;
            case 1287593957:
                adFormat = AdFormat.LETTERBOX;
                break;
            default:
                adFormat = AdFormat.LETTERBOX;
                break;
        }
        AdRequest request = new AdRequest(name);
        request.bidRequest.slots[0].size = new Size(adFormat.width, adFormat.height, (byte) 0, AdRequest.defaultApis, null, 156);
        String placement = controller.placement;
        if (placement != null) {
            request.placement = placement;
        }
        return request;
    }
    /**
     * Non-empty trigger text becomes one TargetingData entry with id triggerText, holding that
     * text as its single segment. Keywords are comma-joined only when the text is non-empty, the
     * list is non-empty and the advert is not an interstitial. For example, "sale" with ["a","b"]
     * on a banner advert gives "a,b" and one entry, while empty text gives null keywords and no
     * entries.
     */
    public static final UserTargeting buildTargeting(NimbusAdController controller, String triggerText, List keywords) {
        String keywordString;
        int isNimbusInter = ((triggerText.length() > 0) && !((Collection)keywords).isEmpty() && !(controller.advert instanceof NimbusAdvertInterstitial)) ? 1 : 0;
        TargetingData[] data;
        if (triggerText.length() > 0) {
            data = new TargetingData[1];
            Object companion = TargetingData.Companion;
            Set segments = SetsKt.setOf(new TriggerText(triggerText));
            TargetingData triggerData = new TargetingData();
            triggerData.id = "triggerText";
            triggerData.name = "Trigger Text";
            triggerData.segments = segments;
            data[0] = triggerData;
        } else {
            data = new TargetingData[0];
        }
        if (isNimbusInter != 0) {
            // A limit of -1 turns off truncation, so every keyword is joined and the ellipsis
            // never appears.
            keywordString = CollectionsKt.joinToString((Iterable) keywords, ",", "", "", -1, "...", null);
        } else {
            keywordString = null;
        }
        PrivateSdk deps = PrivateSdk.getPrivateInstance();
        if (deps != null) {
            Analytics analytics = (Analytics) deps.analytics();
            String userId = analytics.getProperty("user_id");
            // A missing user_id property becomes an empty string rather than null.
            return new UserTargeting(userId != null ? userId : "", keywordString, data, 173);
        } else {
            // Without a PrivateSdk instance the call ends with
            // UninitializedPropertyAccessException; the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("privateInstance");
            throw null;
        }
    }

    /**
     * Destroys whatever ad the controller holds, then launches AdLoadCoroutine on the app-wide
     * scope with the main dispatcher. The request, ad manager, view group and this controller's
     * response listener are passed in. Tearing down first clears the old ad's listeners and job
     * before the new load can store a new adController.
     */
    public static final void loadBanner(NimbusAdController controller, AdRequest nimbusRequest, ViewGroup viewGroup) {
        controller.destroy();
        AdManager adManager = controller.adManager;
        AdResponseListener listener = controller.adResponseListener;
        CoroutineScope adsScope = AppScopes.INSTANCE.getScope();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        LaunchKt.launch(0, adsScope, Dispatchers.getMain(), new AdLoadCoroutine(nimbusRequest, adManager, viewGroup, listener, null));
    }
    /**
     * Works with nothing loaded: each step checks for null, and the resets at the end run either
     * way.
     */
    public final void destroy() {
        DebugLogTree logger = LogFacade.logger;
        logger.verbose("NIMBUS_BANNER: Starting destroy sequence");

        Job adJob = this.adJob;
        if (adJob != null) {
            logger.verbose("NIMBUS_BANNER: Cancelling current ad job");
            adJob.cancel(null);
        }

        // Listeners are cleared before the ad is destroyed, so any event the ad raises while being
        // destroyed no longer reaches adEventListener.
        InlineAd adController = this.adController;
        if (adController != null) {
            logger.verbose("NIMBUS_BANNER: Clearing ad controller listeners");
            ((CopyOnWriteArraySet) adController.listeners).clear();
            logger.verbose("NIMBUS_BANNER: Destroying ad controller");
            adController.destroy();
        }

        // Reset even when no ad was held, so the next showBanner or showInterstitial call can
        // proceed.
        this.adController = null;
        this.adShowing = false;
        logger.verbose("NIMBUS_BANNER: Destroy sequence completed");
    }

    /**
     * Returns early while an ad is held, and does nothing when the name is null or the advert is
     * neither kind. A banner advert throws IllegalArgumentException.
     */
    public final void showInterstitial(Activity activity) {
        if (this.adController != null) {
            return;
        }
        NimbusAdvert nimbusAdvert = this.advert;
        if (nimbusAdvert instanceof NimbusAdvertInterstitial) {
            String name = ((NimbusAdvertInterstitial) nimbusAdvert).getName();
            if (name != null) {
                TargetingData[] data = new TargetingData[0];
                PrivateSdk deps = PrivateSdk.getPrivateInstance();
                if (deps != null) {
                    Analytics analytics = (Analytics) deps.analytics();
                    String userId = analytics.getProperty("user_id");
                    // Targeting here carries the user id but no keywords and no trigger data, and
                    // it replaces whatever the banner path last stored in BidHolder.user.
                    UserTargeting targeting = new UserTargeting(userId != null ? userId : "", null, data, 173);
                    CopyOnWriteArraySet listeners = ListenerRegistry.listeners;
                    BidHolder.user = targeting;

                    AdRequest nimbusRequest = new AdRequest(name);

                    AdSlot adSlot = nimbusRequest.bidRequest.slots[0];
                    // Slot 0 is flagged as interstitial and sized 320 by 480.
                    adSlot.interstitial = 1;
                    Object sizeCompanion = Size.Companion;
                    adSlot.size = new Size(320, 480, (byte) 7, AdRequest.defaultApis, null, 156);

                    byte[] formats = new byte[]{7};
                    Object videoCompanion = VideoConfig.Companion;
                    Byte isRewarded = (byte) 0;
                    // The video ext records an is_rewarded byte of 0, marking the request as not
                    // rewarded.
                    LinkedHashMap ext = MapsKt.linkedMapOf(new Pair("is_rewarded", isRewarded));
                    VideoConfig videoConfig = new VideoConfig();
                    videoConfig.bidFloor = 0.0f;
                    videoConfig.mimes = null;
                    videoConfig.minDuration = 0;
                    videoConfig.maxDuration = 60;
                    videoConfig.protocols = AdRequest.defaultProtocols;
                    videoConfig.width = 0;
                    videoConfig.height = 0;
                    videoConfig.startDelay = 0;
                    videoConfig.placement = 0;
                    videoConfig.linearity = 0;
                    videoConfig.skip = 0;
                    videoConfig.delivery = null;
                    videoConfig.skipMin = 0;
                    videoConfig.skipAfter = 0;
                    videoConfig.minBitrate = 0;
                    videoConfig.maxBitrate = 0;
                    videoConfig.position = 7;
                    videoConfig.playbackMethod = null;
                    videoConfig.api = formats;
                    videoConfig.companionAd = null;
                    videoConfig.companionType = null;
                    videoConfig.ext = ext;

                    adSlot.video = videoConfig;

                    nimbusRequest.companionSizes = new CompanionSize[]{
                        new CompanionSize(320, 480)
                    };

                    String str = this.placement;
                    if (str != null) {
                        nimbusRequest.placement = str;
                    }

                    AdManager adManager = this.adManager;
                    AdResponseListener listener = this.adResponseListener;
                    CoroutineScope adsScope = AppScopes.INSTANCE.getScope();
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    AdShowCoroutine adShowCoroutine = new AdShowCoroutine(nimbusRequest, adManager, activity, listener, null);
                    LaunchKt.launch(0, adsScope, Dispatchers.getMain(), adShowCoroutine);
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("privateInstance");
                    throw null;
                }
            }
            return;
        }
        if (nimbusAdvert instanceof NimbusAdvertBanner) {
            throw new IllegalArgumentException("banner ads cannot be shown in activity");
        }
    }

    /**
     * Starts a banner load into viewGroup for a banner advert that has both a name and a type,
     * running CashbackBannerLoader on this controller's main scope. It returns early while an ad
     * is held and does nothing when the name or type is missing. An interstitial advert throws
     * IllegalArgumentException.
     */
    public final void showBanner(FrameLayout viewGroup) {
        if (this.adController != null) {
            return;
        }
        NimbusAdvert nimbusAdvert = this.advert;
        if (nimbusAdvert instanceof NimbusAdvertBanner) {
            NimbusAdvertBanner nimbusAdvertBanner = (NimbusAdvertBanner) nimbusAdvert;
            String name = nimbusAdvertBanner.getName();
            if (name != null) {
                String type = nimbusAdvertBanner.getType();
                if (type != null) {
                    CashbackBannerLoader bannerShowCoroutine = new CashbackBannerLoader(this, name, type, viewGroup, null);
                    LaunchKt.launch(3, this.scope, null, bannerShowCoroutine);
                    return;
                }
                return;
            }
            return;
        }
        if (nimbusAdvert instanceof NimbusAdvertInterstitial) {
            throw new IllegalArgumentException("interstitial ads cannot be shown in viewgroup");
        }
    }
}
