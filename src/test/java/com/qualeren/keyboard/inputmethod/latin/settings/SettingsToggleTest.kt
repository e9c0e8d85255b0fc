/*
 * Loads the settings, writes two preferences straight into Settings.prefs and loads again,
 * checking that current reflects the new values after the second load.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

import android.view.inputmethod.EditorInfo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** A settings switch is stored under its key and the engine reads it back on the next reload. */
@RunWith(RobolectricTestRunner::class)
class SettingsToggleTest {

    @Test
    fun switchedOffAutoCapAndSizeReachTheEngineOnReload() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val settings = Settings.getInstance()
        // Defaults first: auto-capitalisation is on and the size scale is 1.0.
        settings.loadSettings(context, Locale.US, EditorInfo())
        assertTrue(settings.current.mAutoCap)
        assertEquals(1.0f, settings.current.sizeScale)

        // commit writes synchronously, so the reload right after it reads the new values; the size
        // "xl" gives a scale of 1.2.
        settings.prefs.edit().putBoolean(Settings.PREF_AUTO_CAP, false)
            .putString(Settings.PREF_KEYBOARD_SIZE, "xl").commit()
        settings.loadSettings(context, Locale.US, EditorInfo())
        assertFalse(settings.current.mAutoCap)
        assertEquals(1.2f, settings.current.sizeScale)
    }
}
