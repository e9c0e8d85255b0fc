/*
 * Covers the consent manager two ways. First, the manager reached through the SDK's adverts entry
 * point loads the form and refreshes consent successfully, and its consent flag stays false.
 * Second, a fresh manager's form callback turns dismissal errors into LoadAndShowFormException.
 * The error code picks the kind: 2 gives InternetFormError and 7 gives UnknownFormError, and the
 * form error's message becomes the exception message.
 */
package com.qualeren.sdk.ump.internal

import android.app.Activity
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.ump.di.ConsentComponent
import com.google.android.ump.FormError
import com.qualeren.sdk.ump.InternetFormError
import com.qualeren.sdk.ump.LoadAndShowFormException
import com.qualeren.sdk.ump.UnknownFormError
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UmpConsentManagerTest {
    /**
     * A real activity, built and set up for each test instance, is what the form calls receive.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun consentFormWithoutRequiredMessageSucceeds() = runBlocking {
        // The consent manager that the started SDK's adverts hand out (the consent graph of the start).
        val manager = (MochaSdk.Adverts().umpInteractor as ConsentComponent).primary
        assertTrue(manager.loadConsentForm(activity).isSuccess)
        assertTrue(manager.refreshConsent(activity, emptyList()).isSuccess)
        assertFalse(manager.consentFlagState.value)
    }

    @Test
    fun formErrorsMapToTheirKinds() = runBlocking {
        val manager = UmpConsentManager()
        val internet = runCatching {
            // suspendCancellableCoroutine hands the continuation to the callback. Dismissing with
            // an error resumes it with an exception, which runCatching captures.
            suspendCancellableCoroutine<Unit> { ConsentFormCallback(manager, it).onConsentFormDismissed(FormError(2, "offline")) }
        }.exceptionOrNull() as LoadAndShowFormException
        assertEquals(InternetFormError(2), internet.error)
        assertEquals("offline", internet.message)
        val other = runCatching {
            suspendCancellableCoroutine<Unit> { ConsentFormCallback(manager, it).onConsentFormDismissed(FormError(7, "?")) }
        }.exceptionOrNull() as LoadAndShowFormException
        assertEquals(UnknownFormError(7), other.error)
    }
}
