/*
 * Robolectric tests for the full-screen prompts the keyboard service shows when its input view
 * starts: a forced major update, an update the store offers, and the onboarding for users with two
 * keyboard subtypes. start builds the single declared IME service and binds an EditText that
 * already holds text. It installs the input view and puts the service's window decor on an
 * activity so layout runs. Each start call builds a new service, which the tests use to check that
 * a dismissed prompt does not come back. State carries between starts only through UpdateChecker's
 * preferences and the onboarding shared preferences, and buttons collects every Button in a
 * prompt's tree for label checks and taps.
 */
package com.qualeren.keyboard.framework

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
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
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.qualeren.keyboard.R
import update.PendingUpdate
import update.UpdateChecker

/** The update prompt and the multi-language onboarding that the keyboard service shows at its start. */
@RunWith(RobolectricTestRunner::class)
class MochaIMEPromptsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The field the keyboard types into; it already holds the user's text. */
    private var field: EditText? = null

    private fun start(): MochaIME {
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
            .single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        val info = EditorInfo().apply { packageName = context.packageName }
        // The property is set through also, so a test can later check that a prompt left the
        // field's text untouched.
        val field = EditText(ime).apply { setText("Meet at 6pm") }.also { field = it }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        // The test calls onCreateInputView itself, so it installs the result as the input view
        // before starting input on it.
        ime.setInputView(ime.onCreateInputView())
        ime.onStartInputView(info, false)
        // The host shows the keyboard's window on screen: the onboarding waits for its view to be laid out there.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(ime.window.window!!.decorView)
        shadowOf(Looper.getMainLooper()).idle()
        return ime
    }

    /**
     * Depth-first, in child order; a Button is returned without looking inside it, and views that
     * are neither buttons nor groups give an empty list.
     */
    private fun buttons(view: View): List<Button> =
        if (view is Button) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun aPendingMajorUpdateIsPromptedWithNoWayToPutItOffTillUpdateIsTapped() {
        // The pending flag is stored by enum name; IMMEDIATE makes the next start show the prompt.
        UpdateChecker.getInstance(context).preferences.edit()
            .putString("pending_major_update", PendingUpdate.IMMEDIATE.name).commit()
        val ime = start()
        val prompt = ime.fullScreenView
        assertNotNull(prompt)
        assertEquals("Meet at 6pm", field!!.text.toString())
        // An immediate update shows a single button, Update now, and no Later.
        assertEquals(listOf(context.getString(com.qualeren.keyboard.R.string.keyboard_update_now)), buttons(prompt!!).map { it.text.toString() })

        // A finger on "Update" opens the store's page; at the next keyboard start no prompt covers the keys.
        val update = buttons(prompt).single()
        // The down and up events share one down time and are 20 ms apart, at the button's centre.
        val t = SystemClock.uptimeMillis()
        update.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, update.width / 2f, update.height / 2f, 0))
        update.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, update.width / 2f, update.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The store intent is started from the application context, so it is read from the
        // application's shadow.
        assertEquals("market://details?id=" + context.packageName, shadowOf(ime.application).nextStartedActivity.dataString)
        assertNull(ime.fullScreenView)
        // A freshly built service shows nothing, so the tap cleared the pending flag in the shared
        // preferences.
        assertNull(start().fullScreenView)
    }

    @Test
    fun anUpdateTheStoreOffersIsPromptedAtTheKeyboardsStart() {
        val checker = UpdateChecker.getInstance(context)
        // The library's fake update manager stands for the store: a newer version, not urgent.
        checker.appUpdateManager = FakeAppUpdateManager(context).apply { setUpdateAvailable(Int.MAX_VALUE) }
        // No check in the last half day (an earlier keyboard start's is forgotten): one is due.
        checker.preferences.edit().remove(UpdateChecker.KEY_LAST_CHECK).remove(UpdateChecker.KEY_PENDING_MAJOR).commit()
        try {
            // The check runs as part of start, and its result must be in by the end of start's
            // looper idle.
            val prompt = start().fullScreenView
            assertNotNull(prompt)
            // A non-urgent update offers both Update now and Later, in that order.
            assertEquals(listOf(R.string.keyboard_update_now, R.string.keyboard_update_later).map(context::getString),
                buttons(prompt!!).map { it.text.toString() })
            // A successful check records its time under KEY_LAST_CHECK.
            assertTrue(checker.preferences.getLong(UpdateChecker.KEY_LAST_CHECK, 0) > 0)
        } finally {
            // The checker is a singleton that outlives the test, so the real manager is put back
            // even when an assertion fails.
            checker.appUpdateManager = AppUpdateManagerFactory.create(context)
        }
    }

    private fun subtype(locale: String) = InputMethodSubtype.InputMethodSubtypeBuilder()
        .setSubtypeLocale(locale).setSubtypeMode("keyboard").build()

    @Test
    fun withTwoLanguagesTheOnboardingShowsOnceUntilItIsDismissed() {
        // The ResolveInfo names this package and the MochaIME class, so the InputMethodInfo
        // describes this keyboard.
        val resolveInfo = ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply {
                packageName = context.packageName
                name = MochaIME::class.java.name
                applicationInfo = ApplicationInfo().apply { packageName = context.packageName }
            }
        }
        // Calls InputMethodInfo's non-public constructor reflectively to attach two subtypes,
        // en_US and fr; the parameter list must match a constructor in the Android version
        // Robolectric runs.
        val info = ReflectionHelpers.callConstructor(
            InputMethodInfo::class.java,
            ClassParameter.from(ResolveInfo::class.java, resolveInfo),
            ClassParameter.from(Boolean::class.javaPrimitiveType, false),
            ClassParameter.from(String::class.java, null),
            ClassParameter.from(List::class.java, listOf(subtype("en_US"), subtype("fr"))),
            ClassParameter.from(Int::class.javaPrimitiveType, 0),
            ClassParameter.from(Boolean::class.javaPrimitiveType, false),
        )
        shadowOf(context.getSystemService(InputMethodManager::class.java)).setInputMethodInfoList(listOf(info))
        val ime = start()
        val overlay = ime.fullScreenView!!
        // The onboarding overlay has exactly one button, and clicking it dismisses the overlay.
        buttons(overlay).single().performClick()
        assertNull(ime.fullScreenView)
        // Dismissal is stored in the keyboard_onboarding preferences; the next start reads it and
        // shows nothing.
        assertTrue(context.getSharedPreferences("keyboard_onboarding", Context.MODE_PRIVATE).getBoolean("multi_language_onboarding_seen", false))
        assertNull(start().fullScreenView)
    }
}
