/*
 * Checks the app's Application under Robolectric in three ways. It tests that starting fills the
 * shared ComponentHolder, and that RxJava errors nobody handled are logged under the ErrorReporter
 * tag. It tests that values are copied from the old default preferences into the new store. It
 * tests that under the mcc001 qualifier no graph holding this app as context is built. The
 * preference test calls onCreate again by hand, so it relies on onCreate being callable more than
 * once.
 */
package com.calsara.keyboard

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di3.ComponentHolder
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import prefs.PreferencesNames

@RunWith(RobolectricTestRunner::class)
class CalsaraApplicationTest {
    private val app = ApplicationProvider.getApplicationContext<CalsaraApplication>()

    @Test
    fun startBuildsTheGraphAndReportsUndeliveredRxErrors() {
        // The holder's context must be the very Application instance Robolectric created.
        assertSame(app, ComponentHolder.instance.context)
        // A plain object has no injector, so maybeInject answers false.
        assertFalse(app.androidInjector.maybeInject(Any()))

        val crash = IllegalStateException("lost")
        // An error handed straight to RxJavaPlugins must reach the log exactly once under
        // ErrorReporter, with the same throwable; single() fails on zero or several entries.
        RxJavaPlugins.onError(crash)
        val logged = ShadowLog.getLogsForTag("ErrorReporter").single().throwable
        assertSame(crash, logged)
    }

    @Test
    fun oldPreferencesAreCopiedOnlyWhileTheNewStoreIsEmpty() {
        val old = app.getSharedPreferences(PreferencesNames.defaultName(app), Context.MODE_PRIVATE)
        old.edit().putString("name", "a").putInt("count", 3).putBoolean("on", true)
            .putStringSet("ids", setOf("x")).commit()
        app.onCreate()
        val prefs = PreferencesNames.app(app)
        assertEquals("a", prefs.getString("name", null))
        assertEquals(3, prefs.getInt("count", 0))
        assertEquals(true, prefs.getBoolean("on", false))
        assertEquals(setOf("x"), prefs.getStringSet("ids", null))

        // Second pass: the new store already holds name=a, so the changed old value b is not
        // copied over and a stays.
        old.edit().putString("name", "b").commit()
        app.onCreate()
        assertEquals("a", prefs.getString("name", null))
    }

    @Test
    @Config(qualifiers = "mcc001")
    fun debugBuildWithoutControlVariantSkipsTheStart() {
        // The safe call lets the check pass whether no graph exists at all or one exists with
        // another context.
        assertNotSame(app, ComponentHolder.instance?.context)
    }
}
