package com.qualeren.sdk.internal;

import Ya.x_2;

import cb.d_2;

import eb.i_2;

import lb.k_2;
import lb.n_2;

public final class InvokeOnceContinuation extends i_2 implements n_2 {
    public final k_2 block;
    public final Object value;

    public InvokeOnceContinuation(k_2 block, Object value, d_2 completion) {
        super(2, completion);
        this.block = block;
        this.value = value;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        t6.b_2.Q($result);
        // The block always receives the value captured at construction, never the value passed to
        // create.
        this.block.invoke(this.value);
        return x_2.a;
    }

    @Override
    public final d_2 create(Object value, d_2 completion) {
        // The value parameter is ignored; the new frame reuses this frame's block and value.
        return new InvokeOnceContinuation(this.block, this.value, completion);
    }

    @Override
    public final Object j(Object p1, Object p2) {
        // Each call builds a fresh frame, so this can be invoked more than once.
        return ((InvokeOnceContinuation) create(p1, (d_2) p2)).invokeSuspend(x_2.a);
    }
}
