/*
 * Single-argument function with two shared instances that differ only in variant. NimbusBannerView
 * uses ignoringEvent as its initial failure listener and ignoringEventAlt after detach.
 */
package app.banner;

import app.cache.config.EditorHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoringEventLambda extends Lambda implements Function1 {
    public static final IgnoringEventLambda ignoringEvent = new IgnoringEventLambda(1, 0);
    public static final IgnoringEventLambda ignoringEventAlt = new IgnoringEventLambda(1, 1);
    public final int variant;

    // Both variants accept the failure and do nothing with it.
    @Override
    public final Object invoke(Object obj) {
        // Each branch casts to EditorHolder and calls getClass, so a null argument or one of
        // another type throws; otherwise Unit is returned.
        switch (this.variant) {
            case 0:
                ((EditorHolder) obj).getClass();
                return Unit.INSTANCE;
            default:
                ((EditorHolder) obj).getClass();
                return Unit.INSTANCE;
        }
    }

    public IgnoringEventLambda(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }
}
