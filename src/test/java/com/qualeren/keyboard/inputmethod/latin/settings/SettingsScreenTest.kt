package com.qualeren.keyboard.inputmethod.latin.settings

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import android.preference.PreferenceManager
import com.qualeren.keyboard.R
import com.qualeren.keyboard.utils.picker.MochaListPicker
import app.buttons.SettingsButton
import app.keyboard.core.ScreenNavigator
import app.onboarding.OnboardingPreferences
import com.calsara.keyboard.CalsaraIME
import com.qualeren.keyboard.framework.AbcBarView
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.inputmethod.keyboard.KeyboardSwitcher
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

/** The toolbar's settings button in the keyboard service: the settings screen in the keys' place. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun startKeyboard(): MochaIME {
        val ime = Robolectric.buildService(CalsaraIME::class.java).create().get()
        val field = EditText(ime).apply { inputType = InputType.TYPE_CLASS_TEXT }
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        val keyboard = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        // The keyboard's views go on a window, as they do over a focused field.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(keyboard)
        idle()
        return ime
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The row of the list that shows title, bound as the list binds it. */
    private fun RecyclerView.rowTitled(title: String): RecyclerView.ViewHolder {
        val adapter = adapter!!
        for (position in 0 until adapter.itemCount) {
            val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            val found = ArrayList<View>()
            holder.itemView.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT)
            if (found.isNotEmpty() || (holder.itemView as? TextView)?.text == title) return holder
        }
        throw AssertionError("no row $title")
    }

    @Test
    fun theSettingsButtonOpensTheSettingsAndASwitchChangesTheKeyboard() {
        val ime = startKeyboard()
        val button = ime.buttonsFlow.value.filterIsInstance<SettingsButton>().single()
        val toolbar = ime.viewBinding!!.toolbarView.toolbarButtonsView
        toolbar.onButtonPressed(button)
        idle()
        val navigator = ime.navigator as ScreenNavigator
        val presenter = navigator.screenStack.single() as SettingsPresenter
        val view = presenter.view as SettingsView
        assertTrue(button.visible)
        assertTrue(view.binding.primary.isAttachedToWindow)
        val list = view.binding.secondary
        // The main list: its title and the four sub-lists.
        assertEquals(5, list.adapter!!.itemCount)

        // Typing: the numbers row is off, as the engine reads it.
        list.rowTitled("Typing").itemView.performClick()
        idle()
        assertFalse(Settings.getInstance().current.mShouldAddNumbersRow)
        val numbersRow = list.rowTitled("Numbers row") as SettingsView.SettingSwitchItemPref
        val switch: SwitchCompat = numbersRow.binding.switchView
        assertFalse(switch.isChecked)
        numbersRow.itemView.performClick()
        idle()
        assertTrue(switch.isChecked)
        // The engine read the setting again and the keyboard shows its numbers row.
        assertTrue(Settings.getInstance().current.mShouldAddNumbersRow)
        val keyboard = KeyboardSwitcher.getInstance().keyboard
        assertNotNull(keyboard.getKey('1'.code))

        // Auto-capitalisation goes off the same way.
        assertTrue(Settings.getInstance().current.mAutoCap)
        (list.rowTitled("Auto-capitalization") as SettingsView.SettingSwitchItemPref).itemView.performClick()
        idle()
        assertFalse(Settings.getInstance().current.mAutoCap)

        // The abc button of the settings' bar closes them and gives the keys back.
        view.binding.primary.findViewById<AbcBarView>(R.id.dashboard_top_bar)!!.abcButton.performClick()
        idle()
        assertFalse(navigator.hasScreen)
        assertFalse(button.visible)
        assertFalse(view.binding.primary.isAttachedToWindow)
    }

    @Test
    fun aSubListGivesTheButtonABackActionAndAPickerStoresTheChosenEntry() {
        val ime = startKeyboard()
        val button = ime.buttonsFlow.value.filterIsInstance<SettingsButton>().single()
        val toolbar = ime.viewBinding!!.toolbarView.toolbarButtonsView
        toolbar.onButtonPressed(button)
        idle()
        val view = (ime.navigator as ScreenNavigator).screenStack.single().let { (it as SettingsPresenter).view as SettingsView }
        val list = view.binding.secondary
        assertFalse(button.hasBackButton)
        list.rowTitled("Typing").itemView.performClick()
        idle()
        // While a sub-list shows, the button offers the way back to the main list.
        assertTrue(button.hasBackButton)

        // The vibration picker opens over the keyboard; 20ms is chosen and submitted.
        val row = list.rowTitled("Keypress vibration duration") as SettingsView.SettingPickerItem
        assertEquals("System default", row.binding.helper.text.toString())
        row.itemView.performClick()
        val dialog = ime.fullScreenView!!
        val picker = dialog.findViewById<MochaListPicker>(R.id.picker_wheel)!!
        assertEquals("20ms", picker.displayedValues[2])
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 0, 2)
        dialog.findViewById<View>(R.id.dialog_submit)!!.performClick()
        idle()
        assertNull(ime.fullScreenView)
        assertEquals("20ms", row.binding.helper.text.toString())
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        assertEquals(20, prefs.getInt("pref_vibration_duration_settings", -1))

        // Choosing the system default again removes the stored value.
        row.itemView.performClick()
        val again = ime.fullScreenView!!
        val wheel = again.findViewById<MochaListPicker>(R.id.picker_wheel)!!
        shadowOf(wheel).onValueChangeListener.onValueChange(wheel, 2, 0)
        again.findViewById<View>(R.id.dialog_submit)!!.performClick()
        idle()
        assertFalse(prefs.contains("pref_vibration_duration_settings"))

        // A tap on the button now goes back: the main list again, and the back action goes.
        toolbar.onButtonPressed(button)
        idle()
        assertEquals(5, list.adapter!!.itemCount)
        assertFalse(button.hasBackButton)

        // Data privacy: sharing with partners counts as accepted until the switch turns it off.
        list.rowTitled("Data privacy").itemView.performClick()
        idle()
        val partners = list.rowTitled("Share data with partners") as SettingsView.SettingSwitchItemDataConsent
        assertTrue(partners.binding.switchView.isChecked)
        partners.itemView.performClick()
        assertFalse(OnboardingPreferences(context).isDataSharingAccepted)
        assertFalse((list.rowTitled("Share data with partners") as SettingsView.SettingSwitchItemDataConsent).binding.switchView.isChecked)
    }

    @Test
    fun theKeyboardHeightPickerKeepsMedium() {
        val ime = startKeyboard()
        val button = ime.buttonsFlow.value.filterIsInstance<SettingsButton>().single()
        ime.viewBinding!!.toolbarView.toolbarButtonsView.onButtonPressed(button)
        idle()
        val view = (ime.navigator as ScreenNavigator).screenStack.single().let { (it as SettingsPresenter).view as SettingsView }
        val list = view.binding.secondary
        list.rowTitled("Typing").itemView.performClick()
        idle()

        // Medium is chosen and submitted: the row shows it and the engine reads it.
        val row = list.rowTitled("Keyboard height") as SettingsView.SettingPickerItem
        row.itemView.performClick()
        val dialog = ime.fullScreenView!!
        val picker = dialog.findViewById<MochaListPicker>(R.id.picker_wheel)!!
        assertEquals("Medium", picker.displayedValues[2])
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 4, 2)
        dialog.findViewById<View>(R.id.dialog_submit)!!.performClick()
        idle()
        assertEquals("Medium", row.binding.helper.text.toString())
        assertEquals(1.0f, Settings.getInstance().current.sizeScale, 0f)
    }

    /** A finger drags over the view from fromY to toY. */
    private fun drag(view: View, fromY: Float, toY: Float) {
        val x = view.width / 2f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0))
        for (i in 1..10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, toY, 0))
        idle()
    }

    @Test
    fun theTypingListScrollsInPortraitAndItsRecycledRowsKeepTheirSwitches() {
        val ime = startKeyboard()
        val button = ime.buttonsFlow.value.filterIsInstance<SettingsButton>().single()
        ime.viewBinding!!.toolbarView.toolbarButtonsView.onButtonPressed(button)
        idle()
        val view = (ime.navigator as ScreenNavigator).screenStack.single().let { (it as SettingsPresenter).view as SettingsView }
        val list = view.binding.secondary
        list.rowTitled("Typing").itemView.performClick()
        idle()
        assertTrue(context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT)
        assertTrue(list.childCount < list.adapter!!.itemCount)
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val settings = prefs.all.toMap()

        // Dragged up to its end, the list shows its lower rows in the views of the upper ones.
        drag(list, list.height * 0.8f, list.height * 0.2f)
        assertTrue(list.computeVerticalScrollOffset() > 0)
        repeat(5) { drag(list, list.height * 0.8f, list.height * 0.2f) }
        assertFalse(list.canScrollVertically(1))
        assertEquals(settings, prefs.all)
    }
}
