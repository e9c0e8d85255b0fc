/*
 * Sets and then clears the keyboard clipboard override through the SDK from MochaSdk.Clipboard,
 * and checks its observable after each step. The main looper is idled first so that posted updates
 * have landed.
 */
package com.qualeren.sdk.clipboard

import android.os.Looper
import com.qualeren.sdk.MochaSdk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MochaClipboardSdkTest {
    @Test
    fun setThenClearTheKeyboardClipboard() {
        // The clipboard feature of the SDK that the program's start started (the keyboard reads it).
        val sdk = MochaSdk.Clipboard()

        sdk.setClipboard(null, "copied text")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ClipboardOverride(null, "copied text"), sdk.observable.value)

        sdk.clear()
        shadowOf(Looper.getMainLooper()).idle()
        // Clearing leaves an override whose text is empty, not a missing value.
        assertEquals("", sdk.observable.value.text)
    }
}
