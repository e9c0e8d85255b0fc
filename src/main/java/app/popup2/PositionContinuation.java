/*
 * Continuation that carries one step of a Positioner call. Each time it is resumed, it stores the
 * incoming result, sets the top bit of label, and calls positioner.apply again with a null first
 * argument and itself, returning whatever apply returns.
 */
package app.popup2;

import positioning.Positioner;

import continuation.Continuation;

import coroutines.ContinuationImpl;

public final class PositionContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final Positioner positioner;

    public PositionContinuation(Positioner positioner, Continuation completion) {
        super(completion);

        this.positioner = positioner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only the sign bit, so the lower bits of label keep their value.
        this.label |= Integer.MIN_VALUE;

        return positioner.apply(null, this);
    }
}
