/*
 * Turns numeric status callbacks from an inline ad into work for the owning controller. Each code
 * is logged by name, then mapped through AdEventType.ordinal. Three of the mapped types launch a
 * coroutine on the controller's main scope, and that coroutine receives the controller; every
 * other type is only logged.
 */
package com.qualeren.sdk.adverts;

import app.cache.config.EditorHolder;
import app.core.DebugLogTree;
import app.core.LaunchKt;
import app.core.LogFacade;
import enums.AdEventType;
import app.ads.inline.InlineAdCallback;
import kotlinx.coroutines.CoroutineScope;

public final class AdEventHandler implements InlineAdCallback {
    /**
     * Controller whose scope runs the launched coroutines and which each coroutine is given.
     */
    public final NimbusAdController adController;

    public AdEventHandler(NimbusAdController adController) {
        this.adController = adController;
    }

    @Override
    public final void onStatus(int adEvent) {
        NimbusAdController controller = this.adController;
        CoroutineScope coroutineScope = controller.scope;

        DebugLogTree logger = LogFacade.logger;
        String name;
        // Codes 1 to 12 only pick a readable name for the verbose log; any other code logs the
        // text null, so code 0 logs "onAdEvent null".
        switch (adEvent) {
            case 1:
                name = "LOADED";
                break;
            case 2:
                name = "IMPRESSION";
                break;
            case 3:
                name = "CLICKED";
                break;
            case 4:
                name = "PAUSED";
                break;
            case 5:
                name = "RESUMED";
                break;
            case 6:
                name = "FIRST_QUARTILE";
                break;
            case 7:
                name = "MIDPOINT";
                break;
            case 8:
                name = "THIRD_QUARTILE";
                break;
            case 9:
                name = "COMPLETED";
                break;
            case 10:
                name = "SKIPPED";
                break;
            case 11:
                name = "DESTROYED";
                break;
            case 12:
                name = "VOLUME_CHANGED";
                break;
            default:
                name = "null";
                break;
        }
        logger.verbose("NIMBUS_BANNER: onAdEvent ".concat(name));
        // Dispatch uses the mapped type, not the raw code, so these numbers need not line up with
        // the switch cases: type 1 launches BannerEnableContinuation, 2 AdvertRefreshCoroutine, 10
        // BannerDestroyCoroutine, and any other type launches nothing.
        int type = AdEventType.ordinal(adEvent);
        if (type != 1) {
            if (type != 2) {
                if (type == 10) {
                    LaunchKt.launch(3, coroutineScope, null, new BannerDestroyCoroutine(controller, null));
                }
            } else {
                LaunchKt.launch(3, coroutineScope, null, new AdvertRefreshCoroutine(controller, null));
            }
        } else {
            LaunchKt.launch(3, coroutineScope, null, new BannerEnableContinuation(controller, null));
        }
    }

    @Override
    public final void onAdError(EditorHolder adError) {
    }
}
