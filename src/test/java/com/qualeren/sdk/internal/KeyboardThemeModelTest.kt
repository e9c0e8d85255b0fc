/*
 * Parses a synced keyboard theme with Moshi and maps it to the public theme and to a stored diff
 * row whose JSON parses back to an equal object. Also checks that a theme lacking a checksum is
 * rejected at conversion.
 */
package com.qualeren.sdk.internal

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.framework.api.response.ApiKeyboardTheme
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class KeyboardThemeModelTest {

    private val moshi = Moshi.Builder().build()
    private val adapter = moshi.adapter(ApiKeyboardTheme::class.java)
    private val json = """{"uid":"t7","sorted_order":2,"created_at":5,"name":"Ocean","iconImageUrl":"i","previewImageUrl":"p",
        "borderedPreviewImageUrl":"b","themeUrl":"z","version":"3","checksum":"c0ffee","diffOperation":"insert"}"""

    @Test
    fun syncedThemeBecomesAThemeAndAStoredRow() {
        val api = adapter.fromJson(json)!!
        val theme = api.toKeyboardTheme()
        assertEquals("t7", theme.id)
        assertEquals(2, theme.sortOrder)
        assertEquals("b", theme.urls.borderedPreviewImage)
        val row = api.toDiffItem(moshi)
        // The row's JSON parses back equal to the original, so no field is lost when the theme is
        // stored.
        assertEquals(api, adapter.fromJson(row.json!!))
    }

    @Test
    fun themeWithoutChecksumIsRejected() {
        // Removing the checksum pair together with its trailing comma keeps the JSON valid, so
        // parsing succeeds and only the conversion throws.
        val api = adapter.fromJson(json.replace("\"checksum\":\"c0ffee\",", ""))!!
        assertThrows(MochaSdkException::class.java) { api.toKeyboardTheme() }
    }
}
