/*
 * One-argument function that maps a content uri to a Completable; the Completable runs a
 * VibeInsertSubscriber, built from the stored inserter, vibe type, capability and source, each
 * time it is subscribed, so nothing is inserted before subscription.
 */
package vibes.ui;

import android.net.Uri;

import com.qualeren.sdk.Vibe;

import io.reactivex.Completable;

import vibes.capability.VibeCapability;

public final class VibeCompletableFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final VibeInserter inserter;
    public final VibeCapability mimeTypeFilter;
    public final VibeSource vibeType;
    public final Vibe.Type item;

    public VibeCompletableFactory(VibeInserter vibeInserter, Vibe.Type type, VibeCapability mimeTypeFilter, VibeSource vibeSource) {
        super(1);
        this.inserter = vibeInserter;
        this.item = type;
        this.mimeTypeFilter = mimeTypeFilter;
        this.vibeType = vibeSource;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument arrives as Object through Function1; anything but a Uri fails this cast
        // with ClassCastException.
        Uri uri = (Uri) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        return Completable.create(new VibeInsertSubscriber(this.inserter, this.item, this.mimeTypeFilter, this.vibeType, uri));
    }
}
