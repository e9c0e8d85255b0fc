/*
 * Feeds EditorInfo values to KeyboardContextResolver and watches the two subjects of
 * ImeSessionState through test observers. Every resolution publishes a context, but in this run
 * the editor subject emits only once, for the first password editor, even though the stored editor
 * later becomes null.
 */
package com.qualeren.sdk.internal

import android.view.inputmethod.EditorInfo
import com.qualeren.sdk.KeyboardContext
import com.qualeren.sdk.internal.framework.ime.ImeSessionState
import com.qualeren.sdk.internal.repository.ime.KeyboardContextResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyboardContextResolverTest {

    @Test
    fun resolvesStoresAndPublishesTheContext() {
        val state = ImeSessionState()
        // The resolver writes the editor and context into the session state it is given.
        val resolver = KeyboardContextResolver().apply { imeContext = state }
        val contexts = state.contextSubject.test()
        val editors = state.stateSubject.test()
        // 0x81 is Android's text input class combined with the password variation.
        val password = EditorInfo().apply { packageName = "com.example.app"; inputType = 0x81 }

        assertEquals(KeyboardContext.PASSWORD, resolver.resolveKeyboardContext(password))
        assertSame(password, state.editorInfo)
        // The same editor again is no change: published context, but no new editor.
        assertEquals(KeyboardContext.PASSWORD, resolver.resolveKeyboardContext(password))
        // A null editor resolves to NONE and clears the stored editor.
        assertEquals(KeyboardContext.NONE, resolver.resolveKeyboardContext(null))
        assertNull(state.editorInfo)

        contexts.assertValues(KeyboardContext.PASSWORD, KeyboardContext.PASSWORD, KeyboardContext.NONE)
        // Only the first call emits an editor; the repeated editor and the null do not.
        editors.assertValueCount(1)
    }
}
