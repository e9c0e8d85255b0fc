/*
 * Continuation used by PhaseOwner.process. On resume it stores the value in result, sets the top
 * bit of label and calls process again with itself.
 */
package app.banner;

import app.di2.PhaseOwner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PhaseOwner owner;

    public ResultContinuation(PhaseOwner phaseOwner, Continuation continuation) {
        super(continuation);
        this.owner = phaseOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
