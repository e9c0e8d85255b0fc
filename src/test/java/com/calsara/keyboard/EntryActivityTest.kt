/*
 * Checks where EntryActivity sends the user. An open-url-in-browser extra becomes a view intent
 * for that URL. A keyboard that is not both enabled and chosen as default leads to the activation
 * screen, and an active one opens the main app. Under mcc001 the debug config screen comes first.
 * start creates the activity and returns the next intent it started, while activateKeyboard sets
 * the enabled list and the secure default setting.
 */
package com.calsara.keyboard

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class EntryActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Only create runs, so routing must happen in onCreate; the result is null if nothing was
     * started.
     */
    private fun start(intent: Intent = Intent(app, EntryActivity::class.java)): Intent? {
        val activity = Robolectric.buildActivity(EntryActivity::class.java, intent).create().get()
        return shadowOf(activity).nextStartedActivity
    }

    private fun activateKeyboard() {
        // Built by reflection through the constructor taking package, class name, label and
        // settings activity; the class name matches the one written as default below.
        val info = InputMethodInfo::class.java
            .getConstructor(String::class.java, String::class.java, CharSequence::class.java, String::class.java)
            .newInstance(app.packageName, "com.calsara.keyboard.CalsaraIME", "Calsara", null)
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        shadowOf(imm).setEnabledInputMethodInfoList(listOf(info))
        // Both the enabled list and the default are set; the next test shows that being enabled
        // alone is not enough.
        Settings.Secure.putString(
            app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
            ComponentName(app.packageName, "com.calsara.keyboard.CalsaraIME").flattenToShortString(),
        )
    }

    @Test
    fun opensUrlExtraInBrowser() {
        val next = start(Intent(app, EntryActivity::class.java).putExtra("open-url-in-browser", "https://calsara.example/x"))!!
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(Uri.parse("https://calsara.example/x"), next.data)
    }

    @Test
    fun notActivatedStartsActivation() {
        val next = start()!!
        assertEquals("com.qualeren.keyboard.framework.activation.internal.ActivationActivity", next.component!!.className)
        // The activation intent must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun enabledButNotChosenIsNotActivated() {
        activateKeyboard()
        // Overrides the default set by activateKeyboard with another package's keyboard, leaving
        // this one merely enabled.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "com.other/.Ime")
        assertEquals("com.qualeren.keyboard.framework.activation.internal.ActivationActivity", start()!!.component!!.className)
    }

    @Test
    fun activatedOpensMainApp() {
        activateKeyboard()
        assertEquals("com.calsara.keyboard.features.mainApp.MainAppActivity", start()!!.component!!.className)
    }

    @Test
    fun activatedFinishesSoBackFromTheMainAppLeavesIt() {
        activateKeyboard()
        val activity = Robolectric.buildActivity(EntryActivity::class.java, Intent(app, EntryActivity::class.java)).create().get()
        // isFinishing shows that finish was called, so this activity does not stay under the main
        // app.
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "mcc001")
    fun debugBuildWithoutControlVariantOpensDebugConfig() {
        assertEquals(DebugConfigActivity::class.java.name, start()!!.component!!.className)
    }

    @Test
    @Config(qualifiers = "mcc001")
    fun debugBuildGoesOnToTheFlowAfterAVariantIsPicked() {
        // The intent EntryActivity started opens the debug screen, as the system would deliver it.
        val debug = Robolectric.buildActivity(DebugConfigActivity::class.java, start()!!).setup().get()
        val list = (debug.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ScrollView)
            .getChildAt(0) as LinearLayout
        (0 until list.childCount).map { list.getChildAt(it) as TextView }
            .single { it.text == "control (default)" }.performClick()
        // That started intent goes back to EntryActivity. With a variant now stored and no
        // keyboard set up, it must reach activation instead of the debug screen again.
        assertEquals("com.qualeren.keyboard.framework.activation.internal.ActivationActivity",
            start(shadowOf(debug).nextStartedActivity)!!.component!!.className)
    }
}
