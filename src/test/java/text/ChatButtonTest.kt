package text

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.chat2.ChatScreen
import app.chat2.MessageEntry
import app.keyboard.core.ScreenNavigator
import app.messages.storage.MessageSender
import com.qualeren.keyboard.framework.MochaIME
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.completion.CompletionServer

/** The toolbar's AI chat button in the keyboard service, with the local completion server. */
@RunWith(RobolectricTestRunner::class)
class ChatButtonTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val servers = mutableListOf<CompletionServer>()
    /** The app's text field the keyboard types into. */
    private lateinit var appField: EditText

    @After fun stop() {
        servers.forEach { it.close() }
        System.clearProperty("jalbedor.completion.url")
    }

    /** The keyboard, its chat talking to a local completion server that takes [prompts] prompts. */
    private fun startKeyboard(prompts: Int = Int.MAX_VALUE): MochaIME {
        val server = CompletionServer(sessionLimit = prompts).start().also { servers += it }
        System.setProperty("jalbedor.completion.url", server.url)
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
            .single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        // On a field without suggestions the toolbar shows its buttons.
        val field = EditText(ime).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS }
        appField = field
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        val keyboard = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(keyboard)
        shadowOf(Looper.getMainLooper()).idle()
        return ime
    }

    /** Runs the main looper until [done] holds (the chat's storage and server work on other threads). */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A tap with touch events on [view] (a toolbar button, a key of the keyboard's view at [x], [y]). */
    private fun tap(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openChat(ime: MochaIME): ChatScreen {
        // The chat's button does not fit the toolbar's row: "more" shows it in a grid.
        val row = ime.viewBinding!!.toolbarView.toolbarButtonsView
        tap(row.moreButton!!)
        val grid = ime.keyboardContent!!.findViewById<RecyclerView>(com.qualeren.keyboard.framework.R.id.expand_host_recycler_view)!!
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 320, 400)
        tap(grid.findViewHolderForAdapterPosition(row.hiddenButtons.indexOfFirst { it is TappaTextButton })!!.itemView)
        val screen = (ime.navigator as ScreenNavigator).screenStack.single() as ChatScreen
        // The greeting shows once the session is open.
        waitFor { screen.adapter.itemCount >= 1 }
        return screen
    }

    /** Types [prompt] into the chat's field with the keyboard's keys and sends it with Enter. */
    private fun send(ime: MochaIME, screen: ChatScreen, prompt: String) {
        val input = screen.binding!!.inputText as EditText
        // Tapping the field makes the keys type into it.
        input.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        val keys = ime.viewBinding!!.keyboardView!!
        (prompt + "\n").forEach {
            val key = keys.keyboard.getKey(it.code)!!
            tap(keys, key.x + key.width / 2f, key.y + key.height / 2f)
        }
    }

    @Test
    fun theChatButtonOpensTheChatAndAPromptGetsTheServersAnswer() {
        val ime = startKeyboard()
        val screen = openChat(ime)
        val binding = screen.binding!!
        assertTrue(binding.root.isAttachedToWindow)

        send(ime, screen, "what is a cat")
        waitFor { screen.adapter.itemCount == 3 }
        val shown = screen.adapter.currentList.map { (it as MessageEntry).message }
        assertEquals(listOf(MessageSender.ROBOT, MessageSender.USER, MessageSender.ROBOT), shown.map { it.sender })
        assertEquals("what is a cat", shown[1].text)
        assertTrue(shown[2].text, shown[2].text.startsWith("You asked"))
        // Sent: the field is empty again, the clear-chat button shows.
        assertEquals("", (binding.inputText as EditText).text.toString())
        assertEquals(View.VISIBLE, binding.actionButton.visibility)

        // The answer's "paste above" puts it into the app's field, its "copy" onto the clipboard.
        val answerRow = (binding.chatView as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(2) as chat.MessageHolder
        answerRow.binding.useButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown[2].text, appField.text.toString())
        answerRow.binding.copyButton.performClick()
        val clipboard = context.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals(shown[2].text, clipboard!!.primaryClip!!.getItemAt(0).text.toString())

        // Clear chat asks first; confirmed, only the greeting stays.
        binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ime.fullScreenView!!
        dialog.findViewById<View>(com.qualeren.keyboard.R.id.dialog_submit)!!.performClick()
        waitFor { screen.adapter.itemCount == 1 }
        assertTrue(ime.fullScreenView == null)
        send(ime, screen, "what is a dog")
        waitFor { screen.adapter.itemCount == 3 }
        val kept = screen.adapter.currentList.map { (it as MessageEntry).message.text }

        // The chat is stored: a new keyboard's chat shows the same history.
        (ime.navigator as ScreenNavigator).clearScreens()
        assertTrue(screen.binding == null)
        // (With the copied answer still on the clipboard a new keyboard would offer it in place of the buttons.)
        clipboard.clearPrimaryClip()
        val again = openChat(startKeyboard()).also { waitFor { it.adapter.itemCount == 3 } }
        assertEquals(kept, again.adapter.currentList.map { (it as MessageEntry).message.text })
    }

    @Test
    fun theSessionLimitShowsItsMessageInPlaceOfTheInput() {
        val ime = startKeyboard(prompts = 1)
        val screen = openChat(ime)
        val binding = screen.binding!!
        // The field takes at most 1000 characters and counts them.
        val input = binding.inputText as EditText
        input.setText("a".repeat(1005))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1000, input.text.length)
        assertEquals("1000 / 1000", (binding.tintedTextView as TextView).text.toString())
        input.setText("")
        send(ime, screen, "hello")
        waitFor { screen.adapter.itemCount == 3 }
        // The server takes one prompt per session.
        send(ime, screen, "and again")
        waitFor { binding.frameLayout.visibility == View.VISIBLE }
        assertEquals(context.getString(com.qualeren.keyboard.R.string.chat_error_session_limit), (binding.labelView as TextView).text.toString())
        assertEquals(View.GONE, binding.inputText.visibility)
        assertEquals(app.chat2.QuickLinkViewType.SESSION_LIMIT, screen.viewModel.state.value.error.unavailability)
    }

    @Test
    fun aRevealStartedOverARunningOneTypesOutAndReportsTheNewText() {
        val revealed = mutableListOf<String>()
        val animator = app.hint.ChatAnimator { revealed += it }
        val root = android.widget.FrameLayout(context)
        val bubble = View(context)
        val text = TextView(context).apply { setText("Hello, how can I help?") }
        animator.reveal(root, bubble, text)
        // The row is bound again with a new message while the first reveal still runs.
        text.text = "Hi again"
        animator.reveal(root, bubble, text)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(listOf("Hi again"), revealed)
        assertEquals("Hi again", text.text.toString())
    }
}
