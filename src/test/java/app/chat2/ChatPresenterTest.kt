/*
 * Drives ChatPresenter over a real ChatRepository and MessageRepository, backed by a stub
 * completion server that allows one request per session and an in-memory database. The repository
 * gets a no-op tracking Analytics, while its TopicModel gets a full app Analytics. The tests check
 * the entries and message list after start and after a prompt, the length limit on prompts, the
 * clear-chat button, and the error state shown for the session limit and for an unreachable
 * server.
 */
package app.chat2

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.chat.ChatRepository
import app.chat.MessageRepository
import app.chat.RemoteSource
import app.chat.TopicModel
import app.common.TimeProvider
import app.messages.storage.MessageSender
import app.storage.LocalStorage
import com.jalbedor.tappatext.data.db.JalbedorTextDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.completion.CompletionServer

@RunWith(RobolectricTestRunner::class)
class ChatPresenterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = CompletionServer(sessionLimit = 1).start()
    private val db = Room.inMemoryDatabaseBuilder(context, JalbedorTextDatabase::class.java).build()
    private val presenter: ChatPresenter

    init {
        val storage = LocalStorage(context)
        System.setProperty("jalbedor.completion.url", server.url)
        val remote = RemoteSource(db, context, Dispatchers.IO, storage)
        System.clearProperty("jalbedor.completion.url")
        // A do-nothing Analytics: every dispatch and setProperty is dropped and getProperty
        // returns null.
        val analytics = object : app.tracking.Analytics {
            override fun dispatch(event: app.tracking.AnalyticsEvent, once: Boolean) {}
            override fun setProperty(key: String, value: String?) {}
            override fun getProperty(key: String): String? = null
        }
        val messages = MessageRepository(remote, storage, Dispatchers.IO, db, ContextHolder(context),
            TopicModel(storage, TimeProvider(0), app.analytics.Analytics(context,
                app.analytics.AnalyticsHelper(context, com.qualeren.sdk.MochaSdkConfig("c", variants.TestVariant("control"))),
                app.tracking.LogsAnalyticsTracker(), app.di.AnalyticsConfig(dagger.Lazy { app.di.AnalyticsDatadogFactory() }, context),
                app.analytics.BrowserPackageMapper(context), Any())), analytics)
        presenter = ChatPresenter(ChatRepository(messages))
    }

    @After fun stop() { server.close(); db.close() }

    @Test fun promptShowsTheAnswerInTheListAndTheSessionLimitShowsItsError() = runBlocking {
        // After start the state holds a single entry, before any prompt is sent.
        presenter.start()
        assertEquals(1, presenter.state.value.entries.size)
        // A prompt one character longer than MAX_PROMPT_LENGTH is refused, and submit returns
        // false.
        assertFalse(presenter.submit("x".repeat(ChatPresenter.MAX_PROMPT_LENGTH + 1)))
        assertTrue(presenter.submit("what is a cat"))
        val shown = presenter.messages
        // The list reads greeting, prompt, answer in that order. It starts with a robot message
        // even though the user sent the first prompt.
        assertEquals(listOf(MessageSender.ROBOT, MessageSender.USER, MessageSender.ROBOT), shown.map { it.sender })
        assertTrue(shown.last().text.startsWith("You asked"))
        assertTrue(presenter.state.value.clearChatButtonState is VisibleClearChatButton)
        // The one allowed request has been spent, so this prompt fails. The error shows the
        // SESSION_LIMIT view while submitting stays enabled.
        assertFalse(presenter.submit("again"))
        assertEquals(ErrorState(true, QuickLinkViewType.SESSION_LIMIT), presenter.state.value.error)
        assertTrue(presenter.state.value.submitEnabled)
    }

    @Test fun unreachableServerShowsNoInternet() = runBlocking {
        presenter.start()
        // The server is closed after start, so the session is already open and only the completion
        // request fails.
        server.close()
        assertFalse(presenter.submit("hello"))
        assertEquals(QuickLinkViewType.NO_INTERNET, presenter.state.value.error.unavailability)
    }
}
