/*
 * Resumption object for the delegate's suspending emit. On resume it saves the result and sets the
 * sign bit of flags, keeping the other bits. It then calls emit again with a null value, passing
 * itself.
 */
package com.qualeren.sdk.adverts;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import widget.Slider;

public final class ContinuationWrapper extends ContinuationImpl {
    public Object result;
    public int flags;
    public final Slider delegate;

    public ContinuationWrapper(Slider slider, Continuation continuation) {
        super(continuation);
        this.delegate = slider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.delegate.emit(null, this);
    }
}
