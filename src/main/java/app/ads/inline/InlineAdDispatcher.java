package app.ads.inline;

import android.view.ViewGroup;

import app.cache.config.AdData;
import app.cache.config.AdListener;
import app.cache.config.SdkError;
import callbacks.InlineAdAdapter;
import com.qualeren.sdk.internal.framework.database.InterpreterHolder;
import kotlin.jvm.internal.Intrinsics;
import w.v_2;

public final class InlineAdDispatcher {
    /**
     * Looks up a renderer by the ad's format first, falling back to its type.
     * A "video" ad for which isVast() holds uses the "vast" renderer when one is installed.
     * If no renderer is found, the listener gets an error right away.
     */
    public static void dispatch(AdData ad, ViewGroup container, InlineAdListener listener) {
        InlineRenderer renderer;

        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(listener, "listener");

        v_2 map = InlineRenderer.renderers;
        renderer = (InlineRenderer) map.get(ad.getFormat());
        if (renderer == null) {
            // Format takes priority. The type is only looked up when no renderer is registered for
            // the format.
            renderer = (InlineRenderer) map.get(ad.type());

            // The vast override applies only on this fallback path, never when the format matched.
            if (Intrinsics.areEqual(ad.type(), "video") && ad.isVast() && map.containsKey("vast")) {
                renderer = (InlineRenderer) map.get("vast");
            }
        }

        // The error path casts the listener to AdListener, so callers must pass one that
        // implements it. Code 4 marks a missing renderer.
        if (renderer != null) {
            InterpreterHolder holder = new InterpreterHolder(ad, InlineRenderer.pending);
            renderer.render((AdData) holder.ad, container, new InlineAdAdapter(listener, holder));
        }
        else {
            ((AdListener) listener).onError(new SdkError(4, "No renderer installed for inline " + ad.getFormat() + " " + ad.type(), null));
        }
    }
}
