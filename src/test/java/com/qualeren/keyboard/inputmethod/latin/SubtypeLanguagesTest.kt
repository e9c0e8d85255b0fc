/*
 * Tests how this input method's subtypes become the settings' language list. toSubtypeKey is
 * checked directly. The other tests register this input method with the InputMethodManager shadow
 * through install, initialise RichInputMethodManager, and read the list from
 * SubtypeLanguageProvider. Each item of that list is a SettingsSubtype with a subtype and a
 * checked flag. ShadowEnabledSubtypes lets one test report only some subtypes as enabled, through
 * a companion field that is set before install.
 */
package com.qualeren.keyboard.inputmethod.latin

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype
import androidx.test.core.app.ApplicationProvider
import app.keyboard.core.InputServices
import app.keyboard.core.SubtypeLanguageProvider
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsSubtype
import com.qualeren.keyboard.inputmethod.latin.utils.AdditionalSubtypeUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInputMethodManager
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The language list of the settings, from this input method's subtypes. */
@RunWith(RobolectricTestRunner::class)
class SubtypeLanguagesTest {

    /**
     * Builds a keyboard subtype from a locale string and an extra value, with no language tag.
     */
    private fun subtype(locale: String, extra: String) = InputMethodSubtype.InputMethodSubtypeBuilder()
        .setSubtypeLocale(locale).setSubtypeMode("keyboard").setSubtypeExtraValue(extra).build()

    @Test
    fun subtypeKeyDropsTheLayoutAndAdditionalMarkers() {
        // The key joins the locale, the layout name and the remaining markers with ':', dropping
        // the "KeyboardLayoutSet=" prefix and isAdditionalSubtype; here that gives en_US, qwerty
        // and AsciiCapable.
        val key = AdditionalSubtypeUtils.toSubtypeKey(subtype("en_US", "KeyboardLayoutSet=qwerty,isAdditionalSubtype,AsciiCapable"))
        assertEquals("en_US:qwerty:AsciiCapable", key)
        // With no other markers, the key has only two parts.
        assertEquals("de:qwertz", AdditionalSubtypeUtils.toSubtypeKey(subtype("de", "KeyboardLayoutSet=qwertz")))
    }

    /** The system lists this input method with these subtypes. */
    private fun install(subtypes: List<InputMethodSubtype>) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The ResolveInfo names LatinIME in the test app's own package, so the resulting info
        // describes this input method.
        val resolveInfo = ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply {
                packageName = context.packageName
                name = LatinIME::class.java.name
                applicationInfo = ApplicationInfo().apply { packageName = context.packageName }
            }
        }
        // The InputMethodInfo is built by reflection; the ClassParameter types must match the
        // constructor's parameter types in number and order, or no constructor is found.
        val info = ReflectionHelpers.callConstructor(
            InputMethodInfo::class.java,
            ClassParameter.from(ResolveInfo::class.java, resolveInfo),
            ClassParameter.from(Boolean::class.javaPrimitiveType, false),
            ClassParameter.from(String::class.java, null),
            ClassParameter.from(List::class.java, subtypes),
            ClassParameter.from(Int::class.javaPrimitiveType, 0),
            ClassParameter.from(Boolean::class.javaPrimitiveType, false),
        )
        val imm = context.getSystemService(InputMethodManager::class.java)
        // The shadow now lists this one input method.
        shadowOf(imm).setInputMethodInfoList(listOf(info))
        // init runs after the list is set, so the manager reads this input method and its
        // subtypes.
        RichInputMethodManager.init(context)
    }

    @Test
    fun languagesAreTheEnabledSubtypesOfThisInputMethod() {
        install(listOf(subtype("en_US", "KeyboardLayoutSet=qwerty"), subtype("fr", "KeyboardLayoutSet=azerty")))
        // Without the enabling shadow, both installed subtypes come back checked.
        val languages = SubtypeLanguageProvider(InputServices()).getLanguages()
        assertEquals(listOf("en_US", "fr"), languages.map { (it as SettingsSubtype).subtype.locale })
        assertEquals(listOf(true, true), languages.map { (it as SettingsSubtype).checked })
    }

    /** The system's settings, where the user enabled only some of this input method's subtypes. */
    @Implements(InputMethodManager::class)
    class ShadowEnabledSubtypes : ShadowInputMethodManager() {
        @Implementation
        protected fun getEnabledInputMethodSubtypeList(imi: InputMethodInfo?, allowsImplicitlyEnabledSubtypes: Boolean): List<InputMethodSubtype> = enabled

        companion object {
            /**
             * Kept in the companion so a test can set it before any instance of the shadow exists.
             */
            var enabled: List<InputMethodSubtype> = emptyList()
        }
    }

    @Test
    @Config(shadows = [ShadowEnabledSubtypes::class])
    fun languagesListEveryInstalledSubtypeAndTickTheEnabledOnes() {
        val english = subtype("en_US", "KeyboardLayoutSet=qwerty")
        ShadowEnabledSubtypes.enabled = listOf(english)
        // english is the same object in both lists, so the enabled list names one of the installed
        // subtypes.
        install(listOf(english, subtype("fr", "KeyboardLayoutSet=azerty")))
        val languages = SubtypeLanguageProvider(InputServices()).getLanguages()
        // French is installed but not enabled: it is listed, with its switch off.
        assertEquals(listOf("en_US", "fr"), languages.map { (it as SettingsSubtype).subtype.locale })
        assertEquals(listOf(true, false), languages.map { (it as SettingsSubtype).checked })
    }
}
