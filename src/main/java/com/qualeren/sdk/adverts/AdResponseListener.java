/*
 * Receives the bid response, render and error callbacks for one controller's ad request and passes
 * each on to that controller. A response or an error is logged and handed to a coroutine on the
 * controller's main scope. A rendered ad is stored on the controller and given the controller's
 * event handler.
 */
package com.qualeren.sdk.adverts;

import app.cache.config.EditorHolder;
import ads.AdErrorListener;
import app.core.DebugLogTree;
import app.core.LaunchKt;
import app.core.LogFacade;
import app.ads.inline.InlineAd;
import app.ads.inline.InlineAdListener;
import request.AdResponse;
import request.ResponseCallback;
import response.AdMetadata;

import java.util.concurrent.CopyOnWriteArraySet;

public final class AdResponseListener implements ResponseCallback, InlineAdListener, AdErrorListener {
    public final NimbusAdController adController;

    public AdResponseListener(NimbusAdController nimbusAdController) {
        this.adController = nimbusAdController;
    }

    @Override
    public final void onRendered(InlineAd inlineAd) {
        LogFacade.logger.verbose("NIMBUS_BANNER: Ad rendered, setting up controller");
        inlineAd.setVolume(100);
        NimbusAdController nimbusAdController = this.adController;
        // Storing the rendered ad here makes showBanner and showInterstitial return early until
        // destroy clears it.
        nimbusAdController.adController = inlineAd;
        AdEventHandler eventListener = nimbusAdController.adEventListener;
        // The listener set is a CopyOnWriteArraySet, so adding the same handler twice still leaves
        // one registration; a null set skips registration.
        CopyOnWriteArraySet preloadListeners = (CopyOnWriteArraySet) inlineAd.listeners;
        if (preloadListeners == null || !preloadListeners.add(eventListener)) {
            return;
        }
    }

    @Override
    public final void onAdResponse(AdResponse nimbusResponse) {
        DebugLogTree logger = LogFacade.logger;
        AdMetadata adMetadata = nimbusResponse.bid;
        logger.warn("NIMBUS_BANNER: onAdResponse: " + adMetadata.network + " - " + adMetadata.type);

        NimbusAdController nimbusAdController = this.adController;
        // This and onAdError both launch on the controller's main scope, so the follow-up work
        // runs there whatever thread delivered the callback.
        LaunchKt.launch(3, nimbusAdController.scope, null, new BannerCollectContinuation(nimbusAdController, nimbusResponse, null));
    }

    @Override
    public final void onAdError(EditorHolder adError) {
        DebugLogTree logger = LogFacade.logger;
        logger.wtf("NIMBUS_BANNER: Ad error", adError);

        NimbusAdController nimbusAdController = this.adController;
        LaunchKt.launch(3, nimbusAdController.scope, null, new BannerDisableContinuation(nimbusAdController, adError, null));
    }
}
