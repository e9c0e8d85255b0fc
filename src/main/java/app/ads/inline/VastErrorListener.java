/*
 * Turns an IMA ad error event into SdkError code 4, keeping the IMA error as the cause, and passes
 * it to the InlineAdAdapter's onError.
 */
package app.ads.inline;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

import app.cache.config.SdkError;
import callbacks.InlineAdAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class VastErrorListener implements AdErrorEvent.AdErrorListener {
    public final InlineAdAdapter callback;

    public VastErrorListener(InlineAdAdapter inlineAdAdapter) {
        this.callback = inlineAdAdapter;
    }

    @Override
    public final void onAdError(AdErrorEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        SdkError error = new SdkError(4, "Error loading VAST video", it.getError());
        callback.onError(error);
    }
}
