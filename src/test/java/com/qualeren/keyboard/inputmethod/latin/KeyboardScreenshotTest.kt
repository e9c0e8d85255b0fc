package com.qualeren.keyboard.inputmethod.latin

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Brings up the keyboard service on a text field, types through it and saves a picture of the
 * keyboard (app/target/keyboard.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardScreenshotTest {

    class FieldIME : LatinIME() {
        var connection: InputConnection? = null
        var editorInfo: EditorInfo? = null
        override fun getCurrentInputConnection(): InputConnection? = connection
        override fun getCurrentInputEditorInfo(): EditorInfo? = editorInfo
    }

    @Test
    fun keyboardDrawsItsKeysAndTheSuggestions() {
        val ime = Robolectric.buildService(FieldIME::class.java).create().get()
        val field = EditText(ime).apply { inputType = InputType.TYPE_CLASS_TEXT }
        val info = EditorInfo()
        ime.connection = field.onCreateInputConnection(info)
        ime.editorInfo = info
        val view = ime.onCreateInputView()!!
        ime.onStartInputView(info, false)
        "hel".forEach { ime.onCodeInput(it.code, 0, 0, false) }
        assertEquals("hel", field.text.toString())

        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File("target/keyboard.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Keyboard screenshot: ${out.absolutePath} (${bitmap.width}x${bitmap.height}), field text: ${field.text}, suggestions: ${ime.mInputLogic.suggestedWords.words}")

        // A letter key is drawn lighter than the keyboard's background.
        val q = (view.findViewById<com.qualeren.keyboard.inputmethod.keyboard.MainKeyboardView>(R.id.keyboard_view)!!).keyboard.getKey('q'.code)!!
        val keysTop = view.findViewById<View>(R.id.keyboard_view)!!.top
        assertNotEquals(bitmap.getPixel(1, keysTop + 1), bitmap.getPixel(q.x + 6, keysTop + q.y + 8))
        // The keys span the whole width of the view.
        assertEquals(view.width, (view.findViewById<com.qualeren.keyboard.inputmethod.keyboard.MainKeyboardView>(R.id.keyboard_view)!!).keyboard.occupiedWidth)
    }
}
