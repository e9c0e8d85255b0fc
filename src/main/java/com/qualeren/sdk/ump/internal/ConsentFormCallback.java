/*
 * Bridges the consent form's dismissal callback back into a suspended coroutine. On every
 * dismissal it first launches primaryConsentFlagCoroutine on the manager's scope. With an error,
 * it turns the platform error into a LoadAndShowFormException, logs it and resumes the waiting
 * continuation with that failure. Without one, it launches secondaryConsentFlagCoroutine and
 * resumes normally. The early return keeps each dismissal to a single resume.
 */
package com.qualeren.sdk.ump.internal;

import com.google.android.ump.ConsentForm;
import com.qualeren.sdk.ump.FormError;
import com.qualeren.sdk.ump.InternalFormError;
import com.qualeren.sdk.ump.InternetFormError;
import com.qualeren.sdk.ump.InvalidOperationFormError;
import com.qualeren.sdk.ump.LoadAndShowFormException;
import com.qualeren.sdk.ump.TimeoutFormError;
import com.qualeren.sdk.ump.UnknownFormError;

import app.core.LogFacade;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ConsentFormCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final UmpConsentManager owner;
    public final Continuation continuation;

    public ConsentFormCallback(UmpConsentManager owner, Continuation continuation) {
        this.owner = owner;
        this.continuation = continuation;
    }

    @Override
    public final void onConsentFormDismissed(com.google.android.ump.FormError error) {
        UmpConsentManager owner = this.owner;
        CoroutineScope scope = owner.getScope();
        // This launch happens on every dismissal, error or not, and before the continuation is
        // resumed.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> PrimaryConsentFlagCoroutineKt.primaryConsentFlagCoroutine(owner, c));
        Continuation continuation = this.continuation;
        if (error != null) {
            String message = error.getMessage();
            int code = error.getErrorCode();
            // Maps the platform code to a typed error: 1 gives Internal, 2 Internet, 3
            // InvalidOperation, 4 Timeout, and anything else Unknown. For example, code 3 yields
            // InvalidOperationFormError(3).
            com.qualeren.sdk.ump.FormError formError = code != 1
                    ? code != 2
                    ? code != 3 ? code != 4 ? new UnknownFormError(code) : new TimeoutFormError(code)
                    : new InvalidOperationFormError(code) : new InternetFormError(code) : new InternalFormError(code);
            LoadAndShowFormException exception = new LoadAndShowFormException(message, formError);
            LogFacade.logger.error("consent form failed", exception);
            // The suspended caller receives this exception at its suspension point.
            continuation.resumeWith(ResultKt.createFailure(exception));
            return;
        }
        LogFacade.info("consent granted");
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> SecondaryConsentFlagCoroutineKt.secondaryConsentFlagCoroutine(owner, c));
        // A null error means the form closed without failure, so the caller resumes with Unit.
        continuation.resumeWith(Unit.INSTANCE);
    }
}
