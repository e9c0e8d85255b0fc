/*
 * Sets a user id through UserProviderImpl backed by UserPreferences. It checks that the id is
 * written under "user-id" and reported as the "client_user_id" analytics property, and that
 * setting null removes the stored id. The analytics instance comes from the component that
 * ComponentHolder.init builds.
 */
package com.qualeren.sdk.user

import android.content.Context
import app.di3.ComponentHolder
import com.qualeren.sdk.MochaSdkConfig
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.qualeren.sdk.internal.framework.data.LocaleTracker
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import variants.TestVariant

@RunWith(RobolectricTestRunner::class)
class UserIdTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun userIdIsKeptAndReportedAndNullClearsIt() {
        val analytics = ComponentHolder.init(context, MochaSdkConfig("campaign", TestVariant("control"))).analytics
        val settings = FrameworkPreferences(Moshi.Builder().build(), context.getSharedPreferences("user_test", 0))
        val user = UserProviderImpl()
        // store is assigned by hand and shares the analytics instance that is checked below.
        user.store = UserPreferences(context, analytics, LocaleTracker(context, settings))

        user.setUserId("u-42")
        assertEquals("u-42", user.store.preferences.getString("user-id", null))
        assertEquals("u-42", analytics.getProperty("client_user_id"))

        user.setUserId(null)
        // After clearing, only the stored id is checked; the analytics property is not asserted.
        assertNull(user.store.preferences.getString("user-id", null))
    }
}
