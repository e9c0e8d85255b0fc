/*
 * Runs MessageRepository end to end under Robolectric, against a stub completion server and an
 * in-memory Room database that each test instance builds for itself. The init block wires a
 * RemoteSource pointed at the stub, then the repository, with a TopicModel and an Analytics that
 * has an extra consumer recording event names. One test walks a whole session: open it, read the
 * seeded history, insert a prompt, get the robot answer and recompose it. The other checks that
 * history calls fail when no session has been opened.
 */
package app.chat

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.chat2.ContextHolder
import app.common.TimeProvider
import app.messages.storage.MessageSender
import app.storage.LocalStorage
import app.tracking.AnalyticsEvent
import com.jalbedor.tappatext.data.db.JalbedorTextDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.completion.CompletionServer

@RunWith(RobolectricTestRunner::class)
class MessageRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = CompletionServer().start()
    private val db = Room.inMemoryDatabaseBuilder(context, JalbedorTextDatabase::class.java).build()
    private val events = mutableListOf<String>()
    private val analytics = app.analytics.Analytics(
        context,
        app.analytics.AnalyticsHelper(context, com.qualeren.sdk.MochaSdkConfig("campaign", variants.TestVariant("control"))),
        app.tracking.LogsAnalyticsTracker(),
        app.di.AnalyticsConfig(dagger.Lazy { app.di.AnalyticsDatadogFactory() }, context),
        app.analytics.BrowserPackageMapper(context),
        Any(),
    ).apply {
        addConsumer(object : app.tracking.AnalyticsTracker {
            // Only names starting with "openai" are kept, so the take(3) check below sees just the
            // completion events, in the order they were logged.
            override fun logEvent(event: AnalyticsEvent) { if (event.name.startsWith("openai")) events += event.name }
            override fun setUserAttribute(key: String, value: String?) {}
            override fun logError(error: Throwable) {}
        })
    }
    private val storage = LocalStorage(context)
    private val repository: MessageRepository

    init {
        // The property is set only around the constructor call, so the stub's URL has to be read
        // while RemoteSource is built. Clearing it afterwards keeps this JVM-wide property from
        // reaching other tests.
        System.setProperty("jalbedor.completion.url", server.url)
        val remote = RemoteSource(db, context, Dispatchers.IO, storage)
        System.clearProperty("jalbedor.completion.url")
        repository = MessageRepository(remote, storage, Dispatchers.IO, db, ContextHolder(context),
            TopicModel(storage, TimeProvider(0), analytics), analytics)
    }

    /**
     * Each test instance makes its own server and database, so both are released after every test.
     */
    @After fun stop() { server.close(); db.close() }

    @Test fun promptGetsAnAnswerInTheHistoryAndRecomposeReplacesIt() = runBlocking {
        repository.openChatSession().getOrThrow()
        val seeded = repository.getMessages().getOrThrow()
        assertTrue(seeded.first().text.contains("AI"))
        // The seeded history must end with an entry whose index is Int.MAX_VALUE.
        assertEquals(Int.MAX_VALUE, seeded.last().index)
        // The prompt has a doubled space, no capital and no end mark, yet the answer checked below
        // quotes it as "What is a cat.".
        repository.insertUserMessage("what is a  cat").getOrThrow()
        val answer = repository.requestRobotResponse(false).single()
        assertEquals(MessageSender.ROBOT, answer.sender)
        assertTrue(answer.text.startsWith("You asked: \"What is a cat.\""))
        // recompose yields one new message, and the next checks require the history to hold it in
        // place of the first answer.
        val again = repository.recompose().getOrThrow().single()
        assertTrue(again.text.startsWith("Put another way:"))
        val texts = repository.getMessages().getOrThrow().map { it.text }
        assertTrue(again.text in texts && answer.text !in texts)
        assertEquals(listOf("openai_start", "openai_text_sent", "openai_text_received"), events.take(3))
    }

    @Test fun withoutAnOpenSessionTheHistoryFails() = runBlocking {
        val result = repository.getMessages()
        // Without openChatSession, getMessages returns a failed Result carrying
        // SessionClosedException rather than throwing, and recompose fails the same way.
        assertTrue(result.exceptionOrNull() is SessionClosedException)
        assertTrue(repository.recompose().isFailure)
    }
}
