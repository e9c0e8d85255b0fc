/*
 * Runs FixWithAIRepository against a local completion stub server and an in-memory database.
 * RemoteSource is built while a system property holds the server address, and the property is
 * cleared afterwards. The repository gets its AppComponents from the shared storage, that
 * RemoteSource and an analytics stub that records every event. Tests store topic_id in the
 * preferences before they expect replies; without it, fixText throws SessionClosedException.
 */
package app.fixit

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.chat.RemoteSource
import app.chat.RequestLimitException
import app.chat.SessionClosedException
import app.components.AppComponents
import app.storage.LocalStorage
import app.tracking.AnalyticsEvent
import com.jalbedor.tappatext.data.db.JalbedorTextDatabase
import com.qualeren.sdk.MochaSdkConfig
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
class FixWithAIRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = CompletionServer().start()
    private val db = Room.inMemoryDatabaseBuilder(context, JalbedorTextDatabase::class.java).build()
    private val storage = LocalStorage(context)
    /**
     * Filled by the analytics stub in dispatch order, so the last entry is the most recent event.
     */
    private val events = mutableListOf<AnalyticsEvent>()
    private val repository: FixWithAIRepository

    init {
        // The property is set only around RemoteSource's construction, so the address is taken
        // there. Clearing it afterwards keeps it out of other tests running in the same JVM.
        System.setProperty("jalbedor.completion.url", server.url)
        val remote = RemoteSource(db, context, Dispatchers.IO, storage)
        System.clearProperty("jalbedor.completion.url")
        val analytics = object : app.tracking.Analytics {
            // Every event is recorded whatever the once flag says, so the test can read the last
            // event's attributes.
            override fun dispatch(event: AnalyticsEvent, once: Boolean) { events += event }
            override fun setProperty(key: String, value: String?) {}
            override fun getProperty(key: String): String? = null
        }
        val components = AppComponents(storage, remote, analytics, MochaSdkConfig("campaign", variants.TestVariant("control")))
        repository = FixWithAIRepository(components, LanguageStore(storage.preferences))
    }

    /**
     * Shuts down the stub server and the in-memory database after each test, since both are
     * created per test instance.
     */
    @After fun stop() { server.close(); db.close() }

    @Test fun textIsFixedAndTranslatedIntoTheChosenLanguage() = runBlocking {
        storage.preferences.edit().putString("topic_id", "t1").commit()
        // getOrThrow turns a failed Result into an exception, so a failed call breaks the assert
        // with its cause.
        assertEquals("I think so.", repository.fixText("i  think so").getOrThrow())
        repository.selectLanguage("fr")
        // A new LanguageStore over the same preferences reads "fr", which shows that
        // selectLanguage stores the choice.
        assertEquals("fr", LanguageStore(storage.preferences).defaultLanguage.value)
        assertEquals("Bonjour ami", repository.translateText("Hello friend", repository.languageStore.selectedLanguage.value!!).getOrThrow())
        // This comes from the translation event: total 4 = prompt 2 + completion 2.
        assertEquals("4#2#2", events.last().attributes["extra"]) // total#prompt#completion tokens
    }

    @Test fun noSessionThrowsAndTheHourlyLimitFails() = runBlocking {
        // Without a session, fixText throws instead of returning a failed Result, so runCatching
        // is needed here. The limit failure below comes back inside the Result.
        assertTrue(runCatching { repository.fixText("hi") }.exceptionOrNull() is SessionClosedException)
        storage.preferences.edit().putString("topic_id", "t1").commit()
        val now = System.currentTimeMillis()
        // Registers HOURLY_LIMIT requests at the current time, so the next fixText call is one
        // over the limit.
        repeat(RemoteSource.HOURLY_LIMIT) { repository.components.remoteSource.requestStorage.register(now) }
        assertTrue(repository.fixText("hi").exceptionOrNull() is RequestLimitException)
    }
}
