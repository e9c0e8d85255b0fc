package vibes

import android.os.Handler
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.room.Room
import android.content.Context
import app.core.EmptyMarker
import app.di3.AndroidSchedulerProvider
import app.di3.ComponentHolder
import app.emoji.EmojiPresenter
import app.emoji.EmojiRepository
import app.emoji.EmojiScreenBinder
import app.emoji.EmojiScreenView
import app.emoji.EmojiSearchRepository
import app.emoji.EmojiCommitter
import app.emoji.EmojiSuggester
import app.emoji.PlayerManager
import app.keyboard.core.KeyboardComponent
import app.keyboard.core.Screen
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.framework.vibes.internal.db.VibesDB
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.internal.framework.data.FrameworkHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import registry.BrowserComponentRegistry
import vibe.VibeButtons
import javax.inject.Provider

/**
 * Builds the vibes part of the keyboard for a keyboard service: the VibesDB (recent emojis), the
 * emoji repository over it and the saved skin tone, the emoji suggester and the emoji panel.
 */
object VibesKeyboardComponents {

    @Volatile
    private var database: Pair<Context, VibesDB>? = null

    /** One VibesDB for the application (a new application, as each test's is, opens its own). */
    fun vibesDb(context: Context): VibesDB {
        val app = context.applicationContext
        return database?.takeIf { it.first === app }?.second ?: synchronized(this) {
            database?.takeIf { it.first === app }?.second
                ?: Room.databaseBuilder(app, VibesDB::class.java, "vibes").build().also { database = app to it }
        }
    }

    fun create(ime: MochaIME): VibesKeyboardComponent {
        val scope = MainScope()
        val repository = EmojiRepository(
            Dispatchers.IO,
            vibesDb(ime).getVibesDao(),
            scope,
            PreferenceManager.getDefaultSharedPreferences(ime),
            MochaSdk.Emoji(),
        )
        val suggester = EmojiSuggester(Dispatchers.IO, ime, repository)
        val uuids = UuidRepository()
        val components = ime.imeComponent
        // The panel's button (shown while a panel is open), one for the keyboard; each opening gets a new panel.
        lateinit var button: EmojiSearchRepository
        val panel = { emojiPresenter(ime, components, repository, button) }
        button = EmojiSearchRepository(components.editor, Provider { panel() }, components.navigator, components.lifecycleOwner)
        return Component(suggester, uuids, panel)
    }

    /**
     * One emoji panel (a presenter ends its scope when it closes): its categories as sections, the
     * recent emojis, the search and the skin tones; each time it binds it gets a new view.
     */
    @JvmStatic
    fun emojiPresenter(
        context: Context,
        components: KeyboardComponent,
        repository: EmojiRepository,
        button: EmojiSearchRepository,
    ): EmojiPresenter {
        val handler = Handler(Looper.getMainLooper())
        val styles = VibeButtons.keyboardStyles(context)
        val view = Provider {
            val screenView = EmojiScreenView(
                context, components.viewsHandler, components.editor, styles, styles.containerStyle, handler,
                EmptyMarker(), styles, styles, styles,
            )
            EmojiScreenBinder(context, components.viewsHandler, screenView, PlayerManager(FrameworkHelper(6)))
        }
        return EmojiPresenter(
            Dispatchers.Main, context, components.editor, components.lifecycleOwner, AndroidSchedulerProvider(),
            components.navigator, VibeButtons.errorPresenter(context, handler), components.viewsHandler, button, styles,
            repository, view, EmojiCommitter(Dispatchers.Main, components.editor, repository, components.keyboardAnalytics),
            ComponentHolder.instance.analytics,
            BrowserComponentRegistry.browserComponent.browserPopupLifecycleOwnerProvider.get(),
        )
    }

    private class Component(
        private val suggester: EmojiSuggester,
        private val uuids: UuidRepository,
        private val screen: () -> Screen,
    ) : VibesKeyboardComponent {
        override fun emojiCollector(): EmojiSuggester = suggester

        override fun uuidRepository(): UuidRepository = uuids

        override fun vibesScreen(): Screen = screen()
    }
}
