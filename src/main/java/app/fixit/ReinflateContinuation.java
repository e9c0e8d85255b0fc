/*
 * Keeps the state of FixWithAIRepository's reinflate coroutine. On resume it stores the value,
 * flags the label and calls reinflate again with itself, returning its result unchanged, including
 * the suspension marker.
 */
package app.fixit;

import app.fixit.FixWithAIRepository;


import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReinflateContinuation extends ContinuationImpl {
    public Object result;
    public final FixWithAIRepository state;
    public int label;

    public ReinflateContinuation(FixWithAIRepository stateVar, ContinuationImpl continuation) {
        super(continuation);
        this.state = stateVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object reinflated = this.state.reinflate(null, this);
        return reinflated;
    }
}
