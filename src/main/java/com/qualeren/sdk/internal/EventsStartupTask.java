/*
 * Suspendable startup task bound to one MochaEventsSdk. invoke builds a fresh copy through create
 * and runs invokeSuspend. That method first passes the incoming result to t6.b_2.Q, then cancels
 * legacy work, tracks initial events and starts event tracking in that order, and returns x_2.a
 * without suspending.
 */
package com.qualeren.sdk.internal;

import Ya.x_2;

import com.qualeren.sdk.events.MochaEventsSdk;

import cb.d_2;

import eb.i_2;

import lb.k_2;

public final class EventsStartupTask extends i_2 implements k_2 {
    public final MochaEventsSdk sdk;

    public EventsStartupTask(MochaEventsSdk sdk, d_2 completion) {
        super(1, completion);
        this.sdk = sdk;
    }

    @Override
    public final Object invoke(Object completion) {
        return ((EventsStartupTask) create((d_2) completion)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        t6.b_2.Q($result);
        this.sdk.cancelLegacyWork$keyboard_sdk_release();
        this.sdk.trackInitialEvents$keyboard_sdk_release();
        this.sdk.startEventTracking$keyboard_sdk_release();
        return x_2.a;
    }

    @Override
    public final d_2 create(d_2 completion) {
        return new EventsStartupTask(this.sdk, completion);
    }
}
