package vibes

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.TextView
import app.analytics.ScreenEvent
import app.emoji.EmojiRepository
import app.emoji.EmojiItemState
import app.emoji.EmojiSender
import app.emoji.RecentEmojiLoader
import app.emoji.CategoryEmojiLoader
import app.keyboard.core.Screen
import com.qualeren.sdk.emoji.EmojiCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The vibes screen that the emoji key opens: a grid of the recent emojis followed by the emojis of
 * one category (smileys first), shown over the keys. A tap writes the emoji into the field and puts
 * it at the top of the recent emojis.
 */
class VibesScreen(
    private val context: Context,
    private val scope: CoroutineScope,
    private val repository: EmojiRepository,
    private val sender: EmojiSender,
    private val attach: (View) -> Unit,
    private val detach: (View) -> Unit,
) : Screen {

    var category: EmojiCategory = EmojiCategory.SMILEYS_AND_EMOTION

    val emojis = ArrayList<String>()

    private var grid: GridView? = null
    private var loading: Job? = null

    override fun getAnalyticsScreen(): ScreenEvent = ScreenEvent.EMOJI_SEARCH

    override fun onShow() {
        val adapter = object : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, emojis) {
            override fun getView(position: Int, convertView: View?, parent: android.view.ViewGroup): View {
                val view = super.getView(position, convertView, parent) as TextView
                view.gravity = Gravity.CENTER
                view.textSize = 24f
                return view
            }
        }
        val view = GridView(context).apply {
            numColumns = 8
            this.adapter = adapter
            setOnItemClickListener { _, _, position, _ -> scope.launch { send(emojis[position]) } }
        }
        grid = view
        attach(view)
        loading = scope.launch {
            val items = load()
            emojis.clear()
            emojis.addAll(items)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onHide() {
        loading?.cancel()
        grid?.let(detach)
        grid = null
    }

    /** The recent emojis, then the category's, each once. */
    suspend fun load(): List<String> {
        val recent = RecentEmojiLoader(repository).load().map { it.label }
        val inCategory = CategoryEmojiLoader(repository, category.name).load().map { it.label }
        return (recent + inCategory).distinct()
    }

    /** Writes the emoji into the field; a sent emoji goes to the top of the recent emojis. */
    suspend fun send(emoji: String): Result<Unit> = sender.send(EmojiItemState(emoji, emptyList()))
}
