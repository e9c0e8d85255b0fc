/*
 * Evaluates trigger conditions against a TriggerConditionsState built on the Robolectric
 * application. The conditions cover keyboard context, AND and OR composites, minimum Android
 * version, required packages, and distance from the last location. The keyboardContext and
 * lastLocation fields of the state are set directly between checks. The last tests parse a
 * condition and a whole trigger from server JSON with Moshi and the LocalDateTime and context
 * adapters.
 */
package com.qualeren.sdk.internal

import android.location.Location
import android.os.Build
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.KeyboardContext
import com.qualeren.sdk.internal.framework.triggers.Condition
import com.qualeren.sdk.internal.framework.triggers.ConditionAnd
import com.qualeren.sdk.internal.framework.triggers.ConditionContext
import com.qualeren.sdk.internal.framework.triggers.ConditionContextType
import com.qualeren.sdk.internal.framework.triggers.ConditionLocation
import com.qualeren.sdk.internal.framework.triggers.ConditionMinAndroidVersion
import com.qualeren.sdk.internal.framework.triggers.ConditionOr
import com.qualeren.sdk.internal.framework.triggers.ConditionRequiredPackages
import com.qualeren.sdk.internal.framework.triggers.TriggerConditionsState
import com.squareup.moshi.Moshi
import com.qualeren.sdk.internal.framework.api.response.ApiTrigger
import com.qualeren.sdk.internal.framework.api.response.ApiTriggerConditionContextContextAdapter
import org.junit.Assert.assertThrows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TriggerConditionsTest {

    /**
     * Each test gets its own state, which starts with no matching keyboard context and no location
     * fix.
     */
    private val state = TriggerConditionsState(ApplicationProvider.getApplicationContext())

    @Test
    fun contextConditions() {
        val any = ConditionContext(ConditionContextType.ANY)
        // ANY fails before any context is set and again for PASSWORD, but holds for MESSAGING.
        assertFalse(state.isSatisfied(any))
        state.keyboardContext = KeyboardContext.PASSWORD
        assertFalse(state.isSatisfied(any))
        state.keyboardContext = KeyboardContext.MESSAGING
        assertTrue(state.isSatisfied(any))
        assertTrue(state.isSatisfied(ConditionContext(ConditionContextType.MESSAGING)))
        assertFalse(state.isSatisfied(ConditionContext(ConditionContextType.BROWSER)))
        // A context condition with a null type fails even while MESSAGING is active.
        assertFalse(state.isSatisfied(ConditionContext(null)))
    }

    @Test
    fun andOrVersionAndPackages() {
        // Both version conditions come from the running SDK level: an equal minimum passes and a
        // minimum one higher fails.
        val yes = ConditionMinAndroidVersion(Build.VERSION.SDK_INT)
        val no = ConditionMinAndroidVersion(Build.VERSION.SDK_INT + 1)
        // A null minimum version counts as satisfied, so this AND holds.
        assertTrue(state.isSatisfied(ConditionAnd(arrayOf<Condition>(yes, ConditionMinAndroidVersion(null)))))
        assertFalse(state.isSatisfied(ConditionAnd(arrayOf<Condition>(yes, no))))
        // A null AND list is satisfied, while an empty or null OR list is not.
        assertTrue(state.isSatisfied(ConditionAnd(null)))
        assertTrue(state.isSatisfied(ConditionOr(arrayOf<Condition>(no, yes))))
        assertFalse(state.isSatisfied(ConditionOr(emptyArray())))
        assertFalse(state.isSatisfied(ConditionOr(null)))
        val own = ApplicationProvider.getApplicationContext<android.content.Context>().packageName
        // The app's own package is installed, so requiring it passes. Adding an absent package
        // makes the condition fail, since every listed package must be present.
        assertTrue(state.isSatisfied(ConditionRequiredPackages(arrayOf(own))))
        assertFalse(state.isSatisfied(ConditionRequiredPackages(arrayOf(own, "com.example.absent"))))
    }

    @Test
    fun locationConditionNeedsAFixInsideTheRadius() {
        val near = ConditionLocation(ConditionLocation.Location(51.5, -0.12, 500))
        // With no lastLocation the condition fails.
        assertFalse(state.isSatisfied(near))
        state.lastLocation = Location("test").apply { latitude = 51.5; longitude = -0.12 }
        assertTrue(state.isSatisfied(near))
        // A location lacking its longitude fails even when the fix sits exactly on the point.
        assertFalse(state.isSatisfied(ConditionLocation(ConditionLocation.Location(51.5, null, 500))))
        // Moving one degree of latitude north puts the fix outside the radius.
        state.lastLocation = Location("test").apply { latitude = 52.5; longitude = -0.12 }
        assertFalse(state.isSatisfied(near))
    }

    @Test
    fun locationConditionReadsFromJson() {
        // The JSON keys lat and long map to latitude and longitude, and name is kept as well.
        val json = """{"location":{"lat":1.5,"long":2.0,"radius":100,"name":"x"}}"""
        val parsed = Moshi.Builder().build().adapter(ConditionLocation::class.java).fromJson(json)!!
        val location = parsed.location!!
        assertEquals(2.0, location.longitude!!, 0.0)
        assertEquals(100, location.radius)
        assertEquals("x", location.name)
    }

    @Test
    fun triggerFromTheServerReadsDatesAndNestedConditions() {
        // The added adapters read the start_time string and the "context" values inside the
        // conditions.
        val moshi = Moshi.Builder().add(LocalDateTimeJsonAdapter()).add(ApiTriggerConditionContextContextAdapter()).build()
        val json = """{"uid":"t1","advert_id":"a9","start_time":"2025-01-02T03:04:05Z","rate_limit_minutes":30,
            "conditions":[{"or":[{"context":"browser"},{"context":"messaging"}]},{"min_android_version":21}],
            "diffOperation":"insert"}"""
        val trigger = moshi.adapter(ApiTrigger::class.java).fromJson(json)!!.toEntity()
        assertEquals(org.threeten.bp.LocalDateTime.of(2025, 1, 2, 3, 4, 5), trigger.startTime)
        assertEquals(30, trigger.rateLimitMinutes)
        val all = ConditionAnd(trigger.conditions)
        // The AND fails at first because no keyboard context is set. BROWSER then satisfies the
        // OR, and the running SDK meets version 21.
        assertFalse(state.isSatisfied(all))
        state.keyboardContext = KeyboardContext.BROWSER
        assertTrue(state.isSatisfied(all))
        // An object with an unrecognised key such as "weather" cannot be read as a Condition and
        // throws JsonDataException.
        assertThrows(com.squareup.moshi.JsonDataException::class.java) {
            moshi.adapter(Condition::class.java).fromJson("""{"weather":"sunny"}""")
        }
    }
}
