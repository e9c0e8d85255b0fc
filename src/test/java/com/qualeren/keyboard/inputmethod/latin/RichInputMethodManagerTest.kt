/*
 * Checks RichInputMethodManager's active-language list and the service's locale after a subtype
 * change, using subtypes built from language tags. The manager is used through its singleton,
 * after a LatinIME service has been created in the same test.
 */
package com.qualeren.keyboard.inputmethod.latin

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodSubtype
import com.qualeren.keyboard.inputmethod.latin.settings.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The keyboard's languages: the active ones and switching between them. */
@RunWith(RobolectricTestRunner::class)
class RichInputMethodManagerTest {

    /**
     * Builds a keyboard subtype whose locale is the tag with '-' turned into '_', so "de-DE" gives
     * the locale "de_DE" and the tag "de-DE".
     */
    private fun subtype(tag: String) = InputMethodSubtype.InputMethodSubtypeBuilder()
        .setSubtypeLocale(tag.replace('-', '_')).setLanguageTag(tag).setSubtypeMode("keyboard").build()

    @Test
    fun activeLanguagesAreSavedUnlessTheyFollowTheSystem() {
        val ime = Robolectric.buildService(LatinIME::class.java).create().get()
        val rim = RichInputMethodManager.instance
        rim.setActiveLanguages(listOf(subtype("de-DE"), subtype("fr-FR")), false)
        assertEquals(listOf(Locale.GERMANY, Locale.FRANCE), rim.activeLocales())
        // With the second argument true, the given list is passed over and the active locales are
        // the system's.
        rim.setActiveLanguages(listOf(subtype("de-DE")), true)
        assertEquals(RichInputMethodManager.getSystemLocales(), rim.activeLocales())
        ime.onDestroy()
    }

    @Test
    fun switchingTheSubtypeReloadsSettingsForItsLanguage() {
        val ime = Robolectric.buildService(LatinIME::class.java).create().get()
        ime.onCreateInputView()
        ime.onStartInputView(EditorInfo(), false)
        // A subtype change after input has started sets both the service locale and the loaded
        // settings' locale to France.
        ime.onCurrentInputMethodSubtypeChanged(subtype("fr-FR"))
        assertEquals(Locale.FRANCE, ime.currentLocale)
        assertEquals(Locale.FRANCE, Settings.getInstance().current.locale)
    }
}
