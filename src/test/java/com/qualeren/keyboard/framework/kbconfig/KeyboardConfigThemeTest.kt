/*
 * Checks that KeyboardConfigTheme reads its colour fields under their config JSON names and skips
 * unknown keys. It also checks that a theme survives a write and read back unchanged, and that
 * JSON without order is refused.
 */
package com.qualeren.keyboard.framework.kbconfig

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyboardConfigThemeTest {

    private val adapter = Moshi.Builder().build().adapter(KeyboardConfigTheme::class.java)

    @Test
    fun themeColorsReadByTheirConfigNamesAndRoundTrip() {
        // unknown holds an array to show that an unrecognised key of any shape is skipped instead
        // of failing the parse.
        val theme = adapter.fromJson(
            """{"order":2,"id":"dark","kb3_toolbar_bg_color":"#000000","kb19_keyboard_text_color":"#ffffff","unknown":[1]}"""
        )!!
        assertEquals(2, theme.order)
        assertEquals("#000000", theme.toolbarBgColor)
        assertEquals("#ffffff", theme.keyboardTextColor)
        assertNull(theme.wallpaperPortrait)
        // Equality after toJson then fromJson means every field that was read is written back
        // under the same name.
        assertEquals(theme, adapter.fromJson(adapter.toJson(theme)))
    }

    /**
     * order has no default: an object holding only id fails with JsonDataException.
     */
    @Test(expected = JsonDataException::class)
    fun missingOrderIsRejected() {
        adapter.fromJson("""{"id":"dark"}""")
    }
}
