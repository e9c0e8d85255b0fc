/*
 * Runs each EditorInfo through the rules of a new ImeSessionState and checks which KeyboardContext
 * results. The cases cover password, URI, messaging, excluded-package and browser-package fields.
 */
package com.qualeren.sdk.internal

import android.view.inputmethod.EditorInfo
import com.qualeren.sdk.KeyboardContext
import com.qualeren.sdk.KeyboardContextRule
import com.qualeren.sdk.internal.framework.ime.ImeSessionState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyboardContextRulesTest {

    /** The session's rules in their order; the first non-null answer wins, else NONE. */
    private fun contextOf(pkg: String, inputType: Int, imeOptions: Int = 0): KeyboardContext {
        val info = EditorInfo().apply { packageName = pkg; this.inputType = inputType; this.imeOptions = imeOptions }
        // A new ImeSessionState on every call gives the rules in their initial order, untouched by
        // earlier calls.
        for (rule in ImeSessionState().rules) {
            (rule as KeyboardContextRule).process(info)?.let { return it }
        }
        return KeyboardContext.NONE
    }

    @Test
    fun passwordFieldsArePassword() {
        // 0x81 is a text password field and 0x12 a numeric password field; both give PASSWORD.
        assertEquals(KeyboardContext.PASSWORD, contextOf("com.example.app", 0x81))
        assertEquals(KeyboardContext.PASSWORD, contextOf("com.example.app", 0x12))
    }

    @Test
    fun uriFieldIsBrowserAndIncognitoWithNoLearningFlag() {
        // 0x11 is a text URI field and imeOptions 2 is the GO action. Adding 0x1000000, the
        // no-personalized-learning flag, turns BROWSER into INCOGNITO.
        assertEquals(KeyboardContext.BROWSER, contextOf("com.example.app", 0x11, 2))
        assertEquals(KeyboardContext.INCOGNITO, contextOf("com.example.app", 0x11, 2 or 0x1000000))
        // A URI field whose action is NONE does not count.
        assertEquals(KeyboardContext.NONE, contextOf("com.example.app", 0x11, 1))
    }

    @Test
    fun messagingAndKeepAndPlainFields() {
        // 0x20000 marks a multi-line text field. In com.example.chat it needs action 4, SEND, to
        // be MESSAGING, while in com.instagram.android action 1 still counts.
        assertEquals(KeyboardContext.MESSAGING, contextOf("com.example.chat", 0x1 or 0x20000, 4))
        assertEquals(KeyboardContext.MESSAGING, contextOf("com.instagram.android", 0x1 or 0x20000, 1))
        // A password field in com.google.android.keep gives NONE instead of PASSWORD.
        assertEquals(KeyboardContext.NONE, contextOf("com.google.android.keep", 0x81))
        // A plain single-line text field with action 6 matches no rule here.
        assertEquals(KeyboardContext.NONE, contextOf("com.example.app", 0x1, 6))
    }

    @Test
    fun plainFieldInBrowserPackageIsBrowser() {
        // A plain text field with the GO action in com.android.chrome is BROWSER because of the
        // package.
        assertEquals(KeyboardContext.BROWSER, contextOf("com.android.chrome", 0x1, 2))
        // Search action in a browser package is left to NONE by the none-action rule.
        assertEquals(KeyboardContext.NONE, contextOf("com.android.chrome", 0x1, 6))
    }
}
