/*
 * Keeps the state of FixWithAIRepository's reinflateAll coroutine. On resume it stores the value,
 * flags the label and calls reinflateAll again with itself, returning its result unchanged,
 * including the suspension marker.
 */
package app.fixit;

import app.fixit.FixWithAIRepository;


import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReinflateAllContinuation extends ContinuationImpl {
    public Object result;
    public final FixWithAIRepository state;
    public int label;

    public ReinflateAllContinuation(FixWithAIRepository stateVar, ContinuationImpl continuation) {
        super(continuation);
        this.state = stateVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object reinflated = this.state.reinflateAll(null, null, this);
        return reinflated;
    }
}
