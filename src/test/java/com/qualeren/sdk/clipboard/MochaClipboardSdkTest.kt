package com.qualeren.sdk.clipboard

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MochaClipboardSdkTest {
    @Test
    fun setThenClearTheKeyboardClipboard() {
        val sdk = MochaClipboardSdk(ClipboardRepositoryFactory.get())
        assertEquals(ClipboardOverride(), sdk.observable.value)

        sdk.setClipboard(null, "copied text")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ClipboardOverride(null, "copied text"), sdk.observable.value)

        sdk.clear()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", sdk.observable.value.text)
    }
}
