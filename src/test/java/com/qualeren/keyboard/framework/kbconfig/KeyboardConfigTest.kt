/*
 * Checks two things: how Moshi reads a KeyboardConfig, keeping absent keys apart from keys set to
 * null, and how SettingsValidator tells stored string preferences from every other key in a
 * SharedPreferences file.
 */
package com.qualeren.keyboard.framework.kbconfig

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValidator
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyboardConfigTest {

    private val adapter = Moshi.Builder().build().adapter(KeyboardConfig::class.java)

    @Test
    fun missingKeysTakeDefaultsAndExplicitNullStaysNull() {
        // keyboardSize is given as null while startWithKeyBordersEnabled is left out; only the
        // absent key falls back to its default.
        val config = adapter.fromJson("""{"keyBordersFeatureEnabled":true,"keyboardSize":null}""")!!
        assertNull(config.keyboardSize)
        assertEquals(true, config.keyBordersFeatureEnabled)
        assertEquals(false, config.startWithKeyBordersEnabled)
        // An empty object leaves every key at its default, so keyboardSize reads as s.
        assertEquals("s", adapter.fromJson("{}")!!.keyboardSize)
    }

    @Test
    fun settingsValidatorAcceptsOnlyStoredStrings() {
        val prefs = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("settings-test", Context.MODE_PRIVATE)
        // commit writes synchronously, so the validator built next sees both values.
        prefs.edit().putString("lang", "en").putInt("size", 3).commit()
        val validator = SettingsValidator(prefs)
        assertTrue(validator.isStringPreference("lang"))
        // A key stored as an Int and a key never stored both count as not a string preference.
        assertFalse(validator.isStringPreference("size"))
        assertFalse(validator.isStringPreference("missing"))
    }
}
