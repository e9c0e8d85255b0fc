/*
 * Resumption record for the fix-text function's suspended call: invokeSuspend keeps the resumed
 * value in result, sets label's top bit to flag the resume, and re-enters owner.invoke with
 * itself.
 */
package app.ui.translate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import textfix.FixTextFunction;

public final class FixWithAiContinuation extends ContinuationImpl {
    public final FixTextFunction owner;
    public Object result;
    public int label;

    public FixWithAiContinuation(FixTextFunction owner, Continuation<Object> continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
