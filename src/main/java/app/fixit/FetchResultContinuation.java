/*
 * Keeps the state of the fetchResult coroutine on AppComponents. On resume it stores the value,
 * flags the label and calls fetchResult again with itself. A finished result is wrapped in k_2.
 */
package app.fixit;

import components.AppComponents;

import Ya.k_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppComponents components;

    public FetchResultContinuation(AppComponents appComponents, ContinuationImpl continuation) {
        super(continuation);
        this.components = appComponents;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.components.fetchResult(null, null, null, null, null, this);
        // Only a completed value is wrapped. COROUTINE_SUSPENDED must reach the caller unchanged
        // so that the caller suspends too.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new k_2(outcome);
    }
}
