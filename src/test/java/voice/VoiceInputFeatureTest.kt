/*
 * Runs the keyboard service on a plain text EditText and drives the toolbar's VoiceInputFeature
 * against Robolectric's speech recognizer shadow. startKeyboard must run first, since ime and
 * field are lateinit. tapMic then finds the single mic button and idles the main looper so that
 * posted work runs. The tests cover three cases: a granted permission with partial and final
 * results, a missing permission that launches PermissionsActivity and waits on
 * PermissionsObserver, and a recognizer error.
 */
package voice

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.keyboard.core.ScreenNavigator
import com.jalbedor.permissions.PermissionsActivity
import com.qualeren.keyboard.framework.MochaIME
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import permission.PermissionsObserver

/** The toolbar's mic in the running keyboard: permission, the device's recognizer, the field. */
@RunWith(RobolectricTestRunner::class)
class VoiceInputFeatureTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var ime: MochaIME
    private lateinit var field: EditText

    private fun startKeyboard() {
        val service = app.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
            .single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        field = EditText(ime).apply { inputType = InputType.TYPE_CLASS_TEXT }
        val info = EditorInfo().apply { packageName = app.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        ime.onCreateInputView()
        ime.onStartInputView(info, false)
    }

    private fun tapMic() {
        // single() fails unless exactly one VoiceInputFeature is among the current buttons.
        ime.buttonsFlow.value.filterIsInstance<VoiceInputFeature>().single().onAction()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads the most recently created recognizer, which is the one the mic started.
     */
    private fun recognizer() = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())

    private fun heard(text: String) =
        Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }

    /**
     * True while a screen is on the navigator.
     */
    private val hasScreen get() = (ime.navigator as ScreenNavigator).hasScreen

    @Test
    fun withTheMicrophoneAllowedWhatIsSaidGoesIntoTheField() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        startKeyboard()
        tapMic()
        assertTrue(hasScreen)
        // The recognizer intent asks for partial results, which the test then feeds in.
        assertEquals(true, recognizer().lastRecognizerIntent.getBooleanExtra("android.speech.extra.PARTIAL_RESULTS", false))
        recognizer().triggerOnPartialResults(heard("hello"))
        idle()
        // Each inserted phrase is followed by a space: hello is typed as "hello ".
        assertEquals("hello ", field.text.toString())
        // The final result repeats the partial one: only the new words are added, then it ends.
        recognizer().triggerOnResults(heard("hello world"))
        idle()
        // Going from hello to hello world appends only "world " after the existing "hello ".
        assertEquals("hello world ", field.text.toString())
        assertFalse(hasScreen)
        assertTrue(recognizer().isDestroyed)
    }

    @Test
    fun withoutThePermissionTheMicAsksForItAndListensOnceGranted() {
        startKeyboard()
        tapMic()
        val asked = shadowOf(app).nextStartedActivity
        assertEquals(PermissionsActivity::class.java.name, asked.component!!.className)
        // The extra names the permission that the activity asks for.
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.getStringExtra("com.qualeren.keyboard.PERMISSION"))
        assertFalse(hasScreen)
        // A denial leaves it waiting; the grant starts the recognizer.
        PermissionsObserver.results.tryEmit(Manifest.permission.RECORD_AUDIO to false)
        idle()
        assertFalse(hasScreen)
        PermissionsObserver.results.tryEmit(Manifest.permission.RECORD_AUDIO to true)
        idle()
        assertTrue(hasScreen)
        recognizer().triggerOnResults(heard("ok"))
        idle()
        assertEquals("ok ", field.text.toString())
    }

    @Test
    fun aRecognizerErrorEndsTheSessionWithNothingTyped() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        startKeyboard()
        tapMic()
        // ERROR_NO_MATCH closes the screen before anything has been typed.
        recognizer().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        idle()
        assertFalse(hasScreen)
        assertEquals("", field.text.toString())
    }
}
