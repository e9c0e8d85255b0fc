// The AI chat's graph for one keyboard: the chat history (Room), the completion client, the
// messages' repository and the presenter, made on first use (the completion server's address,
// the `jalbedor.completion.url` setting, is read then), and the toolbar's chat button.
package text

import android.content.ClipboardManager
import android.content.Context
import androidx.room.Room
import app.chat.ChatRepository
import app.chat.MessageRepository
import app.chat.RemoteSource
import app.chat.TopicModel
import app.chat2.ChatPresenter
import app.chat2.ContextHolder
import app.chat2.KeyboardBackgrounds
import app.common.TimeProvider
import app.di3.ComponentHolder
import app.keyboard.core.ButtonBase
import app.keyboard.core.InputConnectionEditor
import app.keyboard.core.KeyboardComponent
import app.storage.LocalStorage
import app.style.StyleSheet
import com.jalbedor.tappatext.data.db.JalbedorTextDatabase
import dagger.internal.DoubleCheck
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers

class ChatContainer(@JvmField val components: KeyboardComponent) {
    private val graph get() = checkNotNull(ComponentHolder.instance) { "the app component is not started" }

    /** The keyboard service: the chat's views inflate in it. */
    private val context: Context get() = (components.editor as InputConnectionEditor).service

    @JvmField
    val presenterProvider: Provider<ChatPresenter> = DoubleCheck.provider(Provider {
        val app = graph.context
        val database = database(app)
        val storage = LocalStorage(app)
        val analytics = graph.analytics
        val remote = RemoteSource(database, app, Dispatchers.IO, storage)
        val topics = TopicModel(storage, TimeProvider(0), analytics)
        ChatPresenter(ChatRepository(MessageRepository(remote, storage, Dispatchers.IO, database, ContextHolder(app), topics, analytics)))
    })

    /** The toolbar's chat button. */
    @JvmField
    val provider: Provider<ButtonBase> = Provider {
        TappaTextButton(
            components.navigator,
            components.viewsHandler,
            components.editor,
            presenterProvider,
            Provider { graph.linkOpener() },
            Provider { KeyboardBackgrounds(graph.themeRepository(), object : StyleSheet {}, context) },
            context,
            graph.analytics,
        )
    }

    companion object {
        const val DATABASE_NAME = "jalbedor_text.db"

        private var sharedDatabase: JalbedorTextDatabase? = null
        private var sharedDatabaseApp: Context? = null

        /** One chat history for the application's keyboards (only test runs bring a new application). */
        @Synchronized
        private fun database(app: Context): JalbedorTextDatabase =
            sharedDatabase?.takeIf { sharedDatabaseApp === app }
                ?: Room.databaseBuilder(app, JalbedorTextDatabase::class.java, DATABASE_NAME).build()
                    .also { sharedDatabase = it; sharedDatabaseApp = app }
    }
}
