/*
 * Builds InputAttributes from an EditorInfo that has only inputType set, and checks the password,
 * suggestion and number-or-phone flags for several type combinations.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

import android.text.InputType
import android.view.inputmethod.EditorInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which fields get suggestions and which count as passwords. */
@RunWith(RobolectricTestRunner::class)
class InputAttributesTest {
    private fun attrs(type: Int) = InputAttributes(EditorInfo().apply { inputType = type })

    @Test
    fun passwordsAndAddressesGetNoSuggestions() {
        val text = InputType.TYPE_CLASS_TEXT
        assertTrue(attrs(text or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD).isPasswordField)
        // Number passwords count as password fields as well as text ones.
        assertTrue(attrs(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD).isPasswordField)
        assertFalse(attrs(text or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS).shouldShowSuggestions)
        assertFalse(attrs(text or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS).shouldShowSuggestions)
        assertTrue(attrs(InputType.TYPE_CLASS_PHONE).isNumberOrPhoneField)
        // A plain text field with the capitalisation flag keeps its suggestions.
        assertTrue(attrs(text or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES).shouldShowSuggestions)
    }
}
