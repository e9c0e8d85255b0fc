package vibes

import android.content.Context
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import androidx.room.Room
import app.emoji.EmojiRepository
import app.emoji.EmojiSender
import app.emoji.EmojiSender2
import app.emoji.EmojiSuggester
import app.keyboard.core.Screen
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.framework.vibes.internal.db.VibesDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

/**
 * Builds the vibes part of the keyboard for a keyboard service: the VibesDB (recent emojis), the
 * emoji repository over it and the saved skin tone, the emoji suggester and the vibes screen.
 */
object VibesKeyboardComponents {

    @Volatile
    private var database: VibesDB? = null

    /** One VibesDB for the process. */
    fun vibesDb(context: Context): VibesDB =
        database ?: synchronized(this) {
            database ?: Room.databaseBuilder(context.applicationContext, VibesDB::class.java, "vibes")
                .build()
                .also { database = it }
        }

    fun create(ime: MochaIME): VibesKeyboardComponent {
        val scope = MainScope()
        val repository = EmojiRepository(
            Dispatchers.IO,
            vibesDb(ime).getVibesDao(),
            scope,
            PreferenceManager.getDefaultSharedPreferences(ime),
        )
        val suggester = EmojiSuggester(Dispatchers.IO, ime, repository)
        val uuids = UuidRepository()
        val screen by lazy {
            VibesScreen(
                ime, scope, repository,
                EmojiSender(EmojiSender2(Dispatchers.Main, ime.editor, repository, ime.keyboardAnalytics)),
                attach = { view -> (ime.getKeyboardView()?.parent as? ViewGroup)?.addView(view, ViewGroup.LayoutParams(-1, -1)) },
                detach = { view -> (view.parent as? ViewGroup)?.removeView(view) },
            )
        }
        return Component(suggester, uuids) { screen }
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
