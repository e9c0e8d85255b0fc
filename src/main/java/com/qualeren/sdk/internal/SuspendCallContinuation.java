/*
 * Holds the state of a suspended call on $this_suspendCall. invokeSuspend stores the resumed
 * value, sets the sign bit of label while keeping its lower bits, and calls a(null, this) on that
 * object again.
 */
package com.qualeren.sdk.internal;

import cb.d_2;

import eb.c_2;

public final class SuspendCallContinuation extends c_2 {
    public final Ba.e_2 $this_suspendCall;
    public Ba.e_2 step;
    public Object result;
    public int label;

    public SuspendCallContinuation(Ba.e_2 $this_suspendCall, d_2 completion) {
        super(completion);
        this.$this_suspendCall = $this_suspendCall;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.$this_suspendCall.a(null, this);
    }
}
