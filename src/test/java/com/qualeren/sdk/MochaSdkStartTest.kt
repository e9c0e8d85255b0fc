package com.qualeren.sdk

import androidx.test.core.app.ApplicationProvider
import app.core.AppHelpers
import com.calsara.keyboard.CalsaraApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import upgrade.UpgradeRequiredState

@RunWith(RobolectricTestRunner::class)
class MochaSdkStartTest {
    @Test
    fun theProgramsStartStartsTheSdkOnceAndALaterStartKeepsIt() {
        // The Application's start (AppHelpers.initializeApp) has run MochaSdk.start on the
        // unlocked device: every feature is built, so the accessors answer.
        val app = ApplicationProvider.getApplicationContext<CalsaraApplication>()
        val config = MochaSdk.Config()
        val user = MochaSdk.getUser()
        MochaSdk.getConnectivitySdk()
        // no remove-ads click stored: the upgrade is still needed
        assertSame(UpgradeRequiredState, MochaSdk.UpgradeSdk().getUpgradeState())

        assertEquals(MochaSdk.SDK_ALREADY_INITIALIZED, MochaSdk.start(app, AppHelpers.sdkConfig(app)))
        assertSame(config, MochaSdk.Config())
        assertSame(user, MochaSdk.getUser())
    }
}
