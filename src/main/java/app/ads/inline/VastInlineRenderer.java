/*
 * Builds the IMA settings once per instance in the constructor. Each render call then creates a
 * fresh ad view, video holder, display container, companion slots and loader, and requests ads
 * using the ad's own response. The result arrives asynchronously, through AdsLoadedHandler on
 * success or VastErrorListener on error. register installs the renderer under the "video" key and
 * publishes its MIME types to DebugFlags.
 */
package app.ads.inline;

import android.content.ComponentCallbacks;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import app.cache.config.AdData;
import app.cache.config.DebugFlags;
import callbacks.InlineAdAdapter;
import core.AppContext;
import core.Registrable;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * Renders VAST-format ads inline by delegating to the Google IMA SDK.
 * The video plays through a [VideoHolder] backed by a [TextureView]; every
 * companion size of the ad gets its own slot inside the [ContainerView], and
 * all slots are passed to the [AdDisplayContainer].
 */
public final class VastInlineRenderer implements InlineRenderer, Registrable {
    /**
     * When false, AdsLoadedHandler hides the controller's view.
     */
    public static boolean debugEnabled = false;
    public final PlayerManager mediaProvider;
    /**
     * These are the four types passed to DebugFlags on register and merged into the rendering
     * settings below.
     */
    public final String[] mimeTypes;
    public final ImaSdkFactory sdkFactory;
    public final ImaSdkSettings sdkSettings;
    public final AdsRenderingSettings renderingSettings;

    public VastInlineRenderer() {
        PlayerHolder provider = PlayerHolder.INSTANCE;
        String[] mimeTypes = {"application/x-mpegURL", "video/mp4", "video/3gpp", "video/x-flv"};
        this.mediaProvider = provider;
        this.mimeTypes = mimeTypes;

        ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();
        Intrinsics.checkNotNullExpressionValue(sdkFactory, "getInstance()");
        this.sdkFactory = sdkFactory;

        ImaSdkSettings sdkSettings = sdkFactory.createImaSdkSettings();
        Intrinsics.checkNotNullExpressionValue(sdkSettings, "sdkFactory.createImaSdkSettings()");

        // IMA debug mode is turned on only while DebugFlags.enabled is set at construction;
        // flipping the flag later does not affect this instance.
        if (DebugFlags.enabled) {
            sdkSettings.setDebugMode(true);
        }

        sdkSettings.setPlayerType("ExoPlayer");
        sdkSettings.setPlayerVersion("2.15.1");
        this.sdkSettings = sdkSettings;

        AdsRenderingSettings renderingSettings = sdkFactory.createAdsRenderingSettings();
        Intrinsics.checkNotNullExpressionValue(renderingSettings, "sdkFactory.createAdsRenderingSettings()");

        // Preloading lets IMA start buffering media before playback begins.
        renderingSettings.setEnablePreloading(true);

        Collection vastMimeTypes = (Collection) Za.m_2.u0(mimeTypes);
        String[] vastFallbackTypes = {"video/mpeg", "video/webm", "application/mp4", "application/webm",
                "video/mpeg2", "video/ogg", "video/3gp"};
        renderingSettings.setMimeTypes(Za.o_2.M0((Iterable) Za.p_2.Z(vastFallbackTypes), vastMimeTypes));
        // The value is in milliseconds, so a video that does not load within 20 seconds times out.
        renderingSettings.setLoadVideoTimeout(20000);
        this.renderingSettings = renderingSettings;
    }

    @Override
    public final void register() {
        // Dispatch looks up the format first, so this renderer is reached through the "video" type
        // only when no renderer matches the format.
        InlineRenderer.renderers.put("video", this);
        DebugFlags.mimeTypes = this.mimeTypes;

        PlayerManager provider = this.mediaProvider;
        // The provider is registered for system component callbacks only if it implements
        // ComponentCallbacks2.
        if (provider instanceof ComponentCallbacks2) {
            AppContext.get().registerComponentCallbacks((ComponentCallbacks) provider);
        }
    }

    @Override
    public final void render(AdData ad, ViewGroup container, InlineAdAdapter listener) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(container, "container");

        Context context = container.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "container.context");
        ContainerView adView = new ContainerView(context);
        // With the IMA UI disabled, the ad view is made fully transparent but is still laid out.
        if (this.renderingSettings.getDisableUi()) {
            adView.setAlpha(0.0f);
        }
        String videoUrl = ad.getUrl();
        Context context2 = container.getContext();
        TextureView textureView = new TextureView(context2);
        // The video URL plays on a new TextureView through the shared mediaProvider.
        VideoHolder session = new VideoHolder(videoUrl, textureView, this.mediaProvider);

        AdDisplayContainer displayContainer = ImaSdkFactory.createAdDisplayContainer(adView, session);
        CompanionSize[] companions = ad.getCompanions();
        ImaSdkFactory sdkFactory = this.sdkFactory;
        Set companionSet = null;
        // When the ad has no companions, companionSet stays null and is passed to
        // setCompanionSlots as null.
        if (companions != null) {
            ArrayList slots = new ArrayList(companions.length);
            for (CompanionSize companion : companions) {
                CompanionAdSlot slot = sdkFactory.createCompanionAdSlot();
                Context slotContext = adView.getContext();
                FrameLayout slotView = new FrameLayout(slotContext);
                // 4 is View.INVISIBLE, so each slot keeps its space until IMA fills it.
                slotView.setVisibility(4);
                int height = companion.height;
                // The value held in width becomes the layout height. A companion height over 250
                // gives -1 (MATCH_PARENT), while 250 or less gives -2 (WRAP_CONTENT); for example,
                // 300 gives -1 and 90 gives -2. Gravity 17 is CENTER.
                int width = height > 250 ? -1 : -2;
                slotView.setLayoutParams(new FrameLayout.LayoutParams(-1, width, 17));
                // The minimum height converts the companion height from dp to pixels, while
                // setSize below keeps the raw companion size for IMA.
                slotView.setMinimumHeight(adView.dpToPx(height));
                slot.setSize(companion.width, height);
                slot.setContainer(slotView);
                adView.addView(slotView);
                slots.add(slot);
            }
            companionSet = Za.o_2.d1(slots);
        }
        displayContainer.setCompanionSlots((Collection) companionSet);
        // The loader uses the host container's context, not the ad view's context.
        AdsLoader adsLoader = sdkFactory.createAdsLoader(container.getContext(), this.sdkSettings, displayContainer);
        // Both listeners are attached before requestAds, so a fast response or error cannot arrive
        // with no listener in place.
        adsLoader.addAdErrorListener(new VastErrorListener(listener));
        adsLoader.addAdsLoadedListener(new AdsLoadedHandler(adView, displayContainer, session, adsLoader, container, listener, this));
        AdsRequest adsRequest = sdkFactory.createAdsRequest();
        // The stored ad response is given to IMA directly, so no ad tag URL is fetched.
        adsRequest.setAdsResponse(ad.getAdsResponse());
        adsLoader.requestAds(adsRequest);
    }
}
