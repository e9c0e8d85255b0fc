/*
 * Handles the IMA ads-loaded event for one inline VAST render. It wraps the loaded AdsManager in
 * an AdController together with the ad view, display container, video holder and loader captured
 * when the request was built. It then nests the video view in the ad view and the ad view in the
 * caller's container, hands the controller to the listener, and initializes the manager last, with
 * the renderer's rendering settings.
 */
package app.ads.inline;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;

import callbacks.InlineAdAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class AdsLoadedHandler implements AdsLoader.AdsLoadedListener {
    public final ContainerView adView;
    public final AdDisplayContainer displayContainer;
    public final VideoHolder session;
    public final AdsLoader loader;
    public final ViewGroup container;
    public final InlineAdAdapter listener;
    public final VastInlineRenderer renderer;

    public AdsLoadedHandler(ContainerView containerView, AdDisplayContainer adDisplayContainer, VideoHolder videoHolder, AdsLoader adsLoader, ViewGroup viewGroup, InlineAdAdapter inlineAdAdapter, VastInlineRenderer vastInlineRenderer) {
        this.adView = containerView;
        this.displayContainer = adDisplayContainer;
        this.session = videoHolder;
        this.loader = adsLoader;
        this.container = viewGroup;
        this.listener = inlineAdAdapter;
        this.renderer = vastInlineRenderer;
    }

    @Override
    public final void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        ViewGroup container = this.container;
        Intrinsics.checkNotNullParameter(container, "$container");
        Intrinsics.checkNotNullParameter(event, "it");
        AdsManager adsManager = event.getAdsManager();
        Intrinsics.checkNotNullExpressionValue(adsManager, "it.adsManager");

        ContainerView adView = this.adView;
        AdDisplayContainer adDisplayContainer = this.displayContainer;
        VideoHolder videoHolder = this.session;
        AdsLoader adsLoader = this.loader;

        AdController controller = new AdController(adView, adDisplayContainer, videoHolder, adsLoader, adsManager);
        // The controller's own view stays visible only while VastInlineRenderer.debugEnabled is
        // set; 8 is View.GONE, so it takes no space.
        if (!VastInlineRenderer.debugEnabled) {
            controller.view.setVisibility(8);
        }

        adView.controller = controller;
        // Both addView calls use -1 for width and height, which is MATCH_PARENT, so the video
        // fills the ad view and the ad view fills the container.
        adView.addView(videoHolder.view, new ViewGroup.LayoutParams(-1, -1));
        container.addView(adView, new ViewGroup.LayoutParams(-1, -1));
        // The listener receives the controller before init runs on the manager, so it holds the
        // controller by the time the manager starts.
        listener.onRendered(controller);
        event.getAdsManager().init(renderer.renderingSettings);
    }
}
