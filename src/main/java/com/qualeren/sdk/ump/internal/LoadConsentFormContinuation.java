/*
 * Continuation that re-enters UmpConsentManager.loadConsentForm when resumed. It passes itself, so
 * the manager can read the stored result and label.
 */
package com.qualeren.sdk.ump.internal;

import Ya.k_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadConsentFormContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UmpConsentManager manager;

    public LoadConsentFormContinuation(UmpConsentManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        Object outcome = manager.loadConsentForm(null, this);
        // A suspended call is passed up unchanged; any other outcome is wrapped in k_2 for the
        // caller.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new k_2(outcome);
    }
}
