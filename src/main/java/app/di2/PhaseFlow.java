/*
 * Flow wrapper that forwards collection to a source flow and puts a ThemeSettings collector
 * between the source and the downstream collector. The variant picks the ThemeSettings mode
 * number. The source's collect result is passed up when it suspends; otherwise Unit is returned.
 */
package app.di2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PhaseFlow implements Flow {
    public final int variant;
    public final Flow source;

    /**
     * Stores the source flow and variant; each collect call wraps the downstream collector in a
     * new ThemeSettings.
     */
    public PhaseFlow(Flow flow, int i) {
        this.variant = i;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector newCollector, Continuation continuation) {
        Object collect;
        // Each variant wraps the downstream collector with its own ThemeSettings mode
        switch (this.variant) {
            // Variant to mode mapping: 0 gives 0, 1 gives 3, 2 gives 4, 3 gives 5, 4 gives 7, and
            // any other value gives 8, so modes 1, 2 and 6 never come from here.
            case 0:
                collect = this.source.collect(new ThemeSettings(newCollector, 0), continuation);
                // Returning the COROUTINE_SUSPENDED marker lets the caller suspend; any other
                // result is replaced by Unit at the end.
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                break;
            case 1:
                collect = this.source.collect(new ThemeSettings(newCollector, 3), continuation);
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                break;
            case 2:
                collect = this.source.collect(new ThemeSettings(newCollector, 4), continuation);
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                break;
            case 3:
                collect = this.source.collect(new ThemeSettings(newCollector, 5), continuation);
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                break;
            case 4:
                collect = this.source.collect(new ThemeSettings(newCollector, 7), continuation);
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                break;
            default:
                collect = this.source.collect(new ThemeSettings(newCollector, 8), continuation);
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
