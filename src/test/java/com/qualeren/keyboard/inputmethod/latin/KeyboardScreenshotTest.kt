package com.qualeren.keyboard.inputmethod.latin

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.inputmethodservice.InputMethodService
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.toolbar.SuggestionsState
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.inputmethod.keyboard.MainKeyboardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * Brings up the manifest's keyboard service on a text field, types through it with touches and
 * saves a picture of what the keyboard shows, toolbar included (app/target/keyboard.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardScreenshotTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun keyboardDrawsItsToolbarKeysAndSuggestions() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
            .single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        val field = EditText(ime).apply { inputType = InputType.TYPE_CLASS_TEXT }
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        // The system gives the keyboard's window its token (attachToken, whose display area part
        // Robolectric lacks) and shows the window over the field, which brings up the input view.
        ReflectionHelpers.callInstanceMethod<Unit>(ime.window, "setToken", ReflectionHelpers.ClassParameter.from(IBinder::class.java, Binder()))
        ime.showWindow(true)
        shadowOf(Looper.getMainLooper()).idle()
        val view = ime.viewBinding!!.root
        val keys = view.findViewById<MainKeyboardView>(com.qualeren.keyboard.R.id.keyboard_view)!!
        for (c in "hel") {
            val key = keys.keyboard.getKey(c.code)!!
            val x = key.x + key.width / 2f
            val y = key.y + key.height / 2f
            val t = SystemClock.uptimeMillis()
            keys.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            val before = field.selectionEnd
            keys.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0))
            // The system hands the field's new cursor and composing span back to the keyboard.
            ime.onUpdateSelection(before, before, field.selectionStart, field.selectionEnd,
                BaseInputConnection.getComposingSpanStart(field.text), BaseInputConnection.getComposingSpanEnd(field.text))
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("hel", field.text.toString())
        val toolbar = ime.viewBinding!!.toolbarView
        // The typed word's suggestions reach the strip once the emojis load off the main thread.
        val deadline = System.currentTimeMillis() + 5000
        while (toolbar.state != SuggestionsState && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()

        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File("target/keyboard.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Keyboard screenshot: ${out.absolutePath} (${bitmap.width}x${bitmap.height}), field text: ${field.text}, " +
            "suggestions: ${ime.mInputLogic.suggestedWords.words}, toolbar buttons: ${ime.buttonsFlow.value.map { it.javaClass.simpleName }}")

        // The toolbar above the keys shows the suggestions for the typed word, and a letter key is
        // drawn lighter than the keys' background.
        assertEquals(SuggestionsState, toolbar.state)
        assertEquals("he", ime.mInputLogic.suggestedWords.getWord(1))
        val keysTop = keys.top
        val q = keys.keyboard.getKey('q'.code)!!
        assertNotEquals(bitmap.getPixel(1, keysTop + 1), bitmap.getPixel(q.x + q.width / 4, keysTop + q.y + q.height / 4))
    }
}
