/*
 * Checks, under Robolectric, the keyboard service's language key and the language picker dialog it
 * opens. Each test first makes the shadow InputMethodManager list this keyboard and marks the
 * multi-language onboarding as seen. The listing comes either from the package's declared service
 * meta-data or from a hand-built InputMethodInfo with chosen locales. Only then does the test
 * start the service: input begins on a plain-text EditText, and the input view is hosted in an
 * activity. Key taps go through touchKey, and the paused main looper is drained after each so that
 * posted work has run before the assertions.
 */
package com.qualeren.keyboard.inputmethod.latin.utils

import com.qualeren.keyboard.inputmethod.keyboard.touchKey
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Looper
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.test.core.app.ApplicationProvider
import com.calsara.keyboard.CalsaraIME
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.inputmethod.keyboard.KeyboardSwitcher
import com.qualeren.keyboard.inputmethod.latin.R
import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager
import com.qualeren.keyboard.inputmethod.latin.common.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The language key of the letters and the language picker it opens, in the keyboard service. */
@RunWith(RobolectricTestRunner::class)
class LanguageSwitchTest {
    /**
     * Application context: the system services and onboarding preferences set up here are the ones
     * the service reads.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * One keyboard-mode subtype for a locale string such as "en_US"; enableLanguages makes one per
     * argument.
     */
    private fun subtype(locale: String) = InputMethodSubtype.InputMethodSubtypeBuilder()
        .setSubtypeLocale(locale).setSubtypeMode("keyboard").build()

    /** The system lists the keyboard with these languages enabled. */
    private fun enableLanguages(vararg locales: String) {
        // A resolve entry naming the service class inside this package, standing for the
        // manifest's declaration.
        val resolveInfo = ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply {
                packageName = context.packageName
                name = CalsaraIME::class.java.name
                applicationInfo = ApplicationInfo().apply { packageName = context.packageName }
            }
        }
        // The constructor is reached by reflection with six arguments in this order; the fourth is
        // the subtype list built from locales, so the listed method carries exactly those
        // languages.
        val info = ReflectionHelpers.callConstructor(
            InputMethodInfo::class.java,
            ClassParameter.from(ResolveInfo::class.java, resolveInfo),
            ClassParameter.from(Boolean::class.javaPrimitiveType, false),
            ClassParameter.from(String::class.java, null),
            ClassParameter.from(List::class.java, locales.map { subtype(it) }),
            ClassParameter.from(Int::class.javaPrimitiveType, 0),
            ClassParameter.from(Boolean::class.javaPrimitiveType, false),
        )
        // Replaces the shadow's whole list, so this method is the only one the service finds.
        shadowOf(context.getSystemService(InputMethodManager::class.java)).setInputMethodInfoList(listOf(info))
        // The multi-language onboarding was seen already, so the keys are not covered.
        context.getSharedPreferences("keyboard_onboarding", Context.MODE_PRIVATE).edit()
            .putBoolean("multi_language_onboarding_seen", true).commit()
    }

    /**
     * Creates the service, starts input on the field's connection, creates and starts the input
     * view, then sets it as an activity's content so that it gets measured and laid out.
     */
    private fun startKeyboard(): MochaIME {
        val ime = Robolectric.buildService(CalsaraIME::class.java).create().get()
        val field = EditText(ime).apply { inputType = InputType.TYPE_CLASS_TEXT }
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        val keyboard = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(keyboard)
        // Drains posted setup so callers see a ready keyboard.
        idle()
        return ime
    }

    /**
     * Runs every task queued on the paused main looper up to the current shadow time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Touches the key with this code on the keyboard view, then idles so the key's action (such as
     * showing the picker) has happened.
     */
    private fun tap(ime: MochaIME, code: Int) {
        ime.viewBinding!!.keyboardView.touchKey(code)
        idle()
    }

    /** The system lists the keyboard as its manifest and method.xml declare it. */
    private fun installKeyboard() {
        // single() fails the test unless the manifest declares exactly one input method service.
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA).single()
        // This constructor reads the service's meta-data, so the languages come from the declared
        // method XML rather than from a hand-made list.
        val info = InputMethodInfo(context, service)
        shadowOf(context.getSystemService(InputMethodManager::class.java)).setInputMethodInfoList(listOf(info))
        context.getSharedPreferences("keyboard_onboarding", Context.MODE_PRIVATE).edit()
            .putBoolean("multi_language_onboarding_seen", true).commit()
    }

    /**
     * The declared keyboard starts in English; the picker lists seven languages, and choosing
     * French switches the subtype, the locale and the layout.
     */
    @Test
    fun theDeclaredLanguagesGiveTheLanguageKeyWhosePickerSwitchesTheKeyboard() {
        installKeyboard()
        val ime = startKeyboard()
        assertEquals("en", ime.currentLocale.language)
        val globe = KeyboardSwitcher.getInstance().keyboard.getKey(Constants.CODE_LANGUAGE_SWITCH)
        assertNotNull(globe)

        tap(ime, Constants.CODE_LANGUAGE_SWITCH)
        // The dialog field is set by the language key; !! fails fast if the tap opened nothing.
        val dialog = ime.mOptionsDialog!!
        assertTrue(dialog.isShowing)
        val group = dialog.findViewById<RadioGroup>(R.id.radio_group)!!
        // One button per language of method.xml; the one in use is checked.
        assertEquals(7, group.childCount)
        // The first button is expected to be English and checked, because English is the starting
        // locale.
        val english = group.getChildAt(0) as RadioButton
        // French is picked by its label prefix, not by position, and single() fails if zero or two
        // labels match.
        val french = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
            .single { it.text.toString().startsWith("French") }
        assertTrue(english.isChecked)

        french.performClick()
        idle()
        // Choosing a language also closes the picker.
        assertFalse(dialog.isShowing)
        // Both the manager's current subtype and the service's locale must follow the choice.
        assertEquals("fr", RichInputMethodManager.getInstance().currentSubtype.locale.language)
        assertEquals("fr", ime.currentLocale.language)
        // The keyboard was laid out again for French, still with its language key.
        assertNotNull(KeyboardSwitcher.getInstance().keyboard.getKey(Constants.CODE_LANGUAGE_SWITCH))
    }

    /**
     * With one enabled locale the keyboard has no language key.
     */
    @Test
    fun withOneLanguageThereIsNoLanguageKeyAndSpaceTakesItsPlace() {
        enableLanguages("en_US")
        startKeyboard()
        val keyboard = KeyboardSwitcher.getInstance().keyboard
        assertNull(keyboard.getKey(Constants.CODE_LANGUAGE_SWITCH))
        // Space is four keys wide (its three and the language key's one), as the comma next to it is one.
        val space = keyboard.getKey(Constants.CODE_SPACE)
        val comma = keyboard.getKey(','.code)
        // Width ratio within 0.05: with a 100 px comma, space must measure between 395 and 405 px.
        assertEquals(4f, space.width.toFloat() / comma.width, 0.05f)
    }
}
