package com.qualeren.sdk.ml

import com.qualeren.keyboard.inputmethod.keyboard.touchKey
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.inputmethod.keyboard.MainKeyboardView
import com.qualeren.keyboard.inputmethod.latin.suggestions.shownWords
import java.util.concurrent.Executors
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.models.ModelFilesServer

/**
 * The program started with -Dmocha.models.url pointing at the local model host: the next-word model
 * installer downloads and installs the model, and the keyboard's suggestion strip then shows its words.
 * The ML SDK builds its models once per sandbox, at the program's first start there; the instrumented
 * stub package gives this test a sandbox of its own, so that start is this one, with the setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["stubs.models"])
// Native graphics: the emojis that the strip adds are the ones a font draws.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ModelFilesHostTest {
    companion object {
        private val server = ModelFilesServer()

        @BeforeClass
        @JvmStatic
        fun pointTheSdkAtTheHost() {
            server.start()
            System.setProperty("mocha.models.url", server.url)
        }

        @AfterClass
        @JvmStatic
        fun stopTheHost() {
            System.clearProperty("mocha.models.url")
            server.close()
        }
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var ime: MochaIME
    private lateinit var keyboardView: MainKeyboardView

    private fun startKeyboard() {
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
            .single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        val field = EditText(ime).apply { inputType = InputType.TYPE_CLASS_TEXT }
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        val view = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        keyboardView = view.findViewById(com.qualeren.keyboard.R.id.keyboard_view)!!
    }

    private fun type(text: String) = text.forEach { char ->
        keyboardView.touchKey(char.code)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The strip's first words once they are [expected] (the strip is set off the main thread), or after 5 s. */
    private fun stripWords(expected: List<String>): List<String> {
        val deadline = System.currentTimeMillis() + 5000
        var words: List<String>
        do {
            shadowOf(Looper.getMainLooper()).idle()
            words = ime.suggestionStrip.shownWords().take(expected.size)
        } while (words != expected && System.currentTimeMillis() < deadline)
        return words
    }

    /** Runs the model-file work that the installer enqueued, as WorkManager runs it (off the main thread). */
    private fun runEnqueuedModelWork(): ListenableWorker.Result {
        val info = WorkManager.getInstance(context).getWorkInfosForUniqueWork("nwp-data-nwp").get().single()
        val wm = WorkManagerImpl.getInstance(context)
        var result: Result<ListenableWorker.Result>? = null
        Thread {
            result = runCatching {
                val spec = wm.workDatabase.workSpecDao().getWorkSpec(info.id.toString())!!
                val params = WorkerParameters(info.id, spec.input, info.tags, WorkerParameters.RuntimeExtras(), 0,
                    Executors.newSingleThreadExecutor(), wm.workTaskExecutor, WorkerFactory.getDefaultWorkerFactory(),
                    WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
                    WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
                val worker = WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(context, spec.workerClassName, params)!!
                (worker as androidx.work.Worker).doWork()
            }
        }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    @Test
    fun theDownloadedNextWordModelSuggestsTheWordsAfterTheTypedOnes() {
        startKeyboard()
        // no model on the device yet: after "going to" no next words come, and the installer asks for the model
        type("going to ")
        assertEquals(emptyList<String>(), server.requests)
        assertEquals(ListenableWorker.Result.success(), runEnqueuedModelWork())
        assertEquals(listOf("/models/en/nwp/versions-1.txt", "/models/en/nwp/nwp-1.zip"), server.requests)

        // the model built from the host's sentences: after "to" come "the" (3 of 6), "go" (2), "work" (1)
        type("we are going to ")
        assertEquals(listOf("the", "go", "work"), stripWords(listOf("the", "go", "work")))
        // predicted words are not taken for a typed word: "park" gets no emojis of its own after it
        type("the ")
        assertEquals(listOf("park", "beach", "party"), stripWords(listOf("park", "beach", "party")))
    }
}
