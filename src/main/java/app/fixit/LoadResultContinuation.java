/*
 * Keeps the state of the loadResult coroutine on AppComponents. On resume it stores the value,
 * flags the label and calls loadResult again with itself. A completed result is wrapped in k_2.
 */
package app.fixit;

import components.AppComponents;

import Ya.k_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppComponents components;

    public LoadResultContinuation(AppComponents appComponents, ContinuationImpl continuation) {
        super(continuation);
        this.components = appComponents;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.components.loadResult(null, null, this);
        // The suspension marker passes through unwrapped, so the caller can tell that the call
        // suspended.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new k_2(outcome);
    }
}
