/*
 * Exercises LocationRepository under Robolectric with shadowed permissions and a shadowed
 * LocationManager. With both location permissions granted, it waits for the repository's fused
 * client, simulates a GPS fix, and checks that the fix reaches triggerConditionsState and fires
 * onContextChange. A fix stamped in the future is then fed straight to the location callback and
 * must change neither. Without permissions the repository still builds its trigger-conditions
 * state but no fused client.
 */
package com.qualeren.sdk.internal.repository.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.LocationResult
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.internal.framework.di.TestFramework
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LocationRepositoryTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun framework() {
        TestFramework.install(app)
    }

    /**
     * A GPS fix at a fixed coordinate; only its timestamp varies between calls.
     */
    private fun fix(time: Long) = Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.1; this.time = time }

    @Test
    fun withLocationPermissionTheFixesReachTheTriggerConditions() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val repository = LocationRepository()
        // The fused client appears asynchronously, so this polls up to 200 times at 10 ms, about
        // two seconds, before continuing.
        for (i in 0 until 200) { if (repository.fusedLocationClient != null) break; Thread.sleep(10) }
        Thread.sleep(100)
        // The extra sleep and the main-looper idle let pending setup run before the change
        // listener is installed, so setup events are not counted.
        ShadowLooper.idleMainLooper()
        var changes = 0
        repository.triggerConditionsState.onContextChange = { changes++; Unit }

        val now = fix(System.currentTimeMillis())
        // The shadow manager delivers the fix, and idling the main looper runs the callbacks that
        // store it.
        shadowOf(manager).simulateLocation(now)
        ShadowLooper.idleMainLooper()
        assertEquals(now.time, repository.triggerConditionsState.lastLocation.time)
        // The count after the valid fix is kept so the rejected fix can be shown to add no change.
        val seen = changes
        assertTrue(seen > 0)

        // A fix stamped more than five minutes ahead of the clock is rejected.
        repository.locationCallback.onLocationResult(LocationResult.create(listOf(fix(System.currentTimeMillis() + 600_000))))
        // 600,000 ms is ten minutes ahead, so lastLocation keeps the earlier fix's time and no
        // change is counted.
        assertEquals(now.time, repository.triggerConditionsState.lastLocation.time)
        assertEquals(seen, changes)
    }

    @Test
    fun withoutPermissionNoUpdatesAreRequested() {
        val repository = LocationRepository()
        // No permission is granted here; this polls up to about two seconds for the state object
        // to exist.
        for (i in 0 until 200) { if (repository.triggerConditionsState != null) break; Thread.sleep(10) }
        Thread.sleep(100)
        assertNotNull(repository.triggerConditionsState)
        assertNull(repository.fusedLocationClient)
    }
}
