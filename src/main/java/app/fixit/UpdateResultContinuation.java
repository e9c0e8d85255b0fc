/*
 * Keeps the state of the updateResult coroutine on AppComponents. On resume it stores the value,
 * flags the label and calls updateResult again with itself. A completed result is wrapped in k_2.
 */
package app.fixit;

import components.AppComponents;

import Ya.k_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppComponents components;

    public UpdateResultContinuation(AppComponents appComponents, ContinuationImpl continuation) {
        super(continuation);
        this.components = appComponents;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.components.updateResult(null, null, null, this);
        // COROUTINE_SUSPENDED is returned as is so the caller also suspends. Any other value is
        // treated as finished and wrapped.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new k_2(outcome);
    }
}
