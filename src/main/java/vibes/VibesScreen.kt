package vibes

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.analytics.ScreenEvent
import app.emoji.EmojiRepository
import app.emoji.EmojiItemState
import app.emoji.EmojiSearchLoader
import app.emoji.EmojiSender
import app.emoji.RecentEmojiLoader
import app.emoji.CategoryEmojiLoader
import app.emoji.skinToneOf
import app.keyboard.core.Screen
import com.qualeren.sdk.emoji.EmojiCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The vibes screen that the emoji key opens: a grid of the recent emojis followed by the emojis of
 * one category (smileys first), shown over the keys. A tap writes the emoji into the field and puts
 * it at the top of the recent emojis; a long press on an emoji with skin tones offers them, and the
 * picked one is written and its tone saved.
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

    /** The skin-tone variants of each shown emoji (none for most). */
    val variants = HashMap<String, List<String>>()

    /** The open skin-tone row of a long press, if any. */
    var variantsPopup: PopupWindow? = null

    private var grid: GridView? = null
    private var adapter: ArrayAdapter<String>? = null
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
            setOnItemLongClickListener { _, item, position, _ -> showVariants(item, emojis[position]) }
        }
        grid = view
        this.adapter = adapter
        attach(view)
        loading = scope.launch {
            val items = load()
            emojis.clear()
            emojis.addAll(items)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onHide() {
        variantsPopup?.dismiss()
        loading?.cancel()
        grid?.let(detach)
        grid = null
    }

    /** The recent emojis, then the category's, each once. */
    suspend fun load(): List<String> {
        val recent = RecentEmojiLoader(repository).load()
        val inCategory = CategoryEmojiLoader(repository, category.name).load()
        (recent + inCategory).forEach { variants[it.label] = it.variations }
        return (recent.map { it.label } + inCategory.map { it.label }).distinct()
    }

    /** Opens a row of the emoji's skin tones over it; false (no long press) when it has none. */
    fun showVariants(anchor: View, emoji: String): Boolean {
        val tones = variants[emoji].orEmpty()
        if (tones.isEmpty()) return false
        val row = LinearLayout(context)
        val popup = PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        tones.forEach { tone ->
            row.addView(TextView(context).apply {
                text = tone
                textSize = 24f
                setOnClickListener {
                    popup.dismiss()
                    scope.launch { pickVariant(tone, tones) }
                }
            })
        }
        variantsPopup = popup
        popup.showAsDropDown(anchor)
        return true
    }

    /**
     * Writes the picked skin-tone variant into the field like a tap, then saves its tone (a variant
     * without one clears it) and shows the emojis again in that tone.
     */
    suspend fun pickVariant(variant: String, tones: List<String>): Result<Unit> {
        val result = send(EmojiItemState(variant, tones))
        repository.saveSkinTone(skinToneOf(variant))
        val items = load()
        emojis.clear()
        emojis.addAll(items)
        adapter?.notifyDataSetChanged()
        return result
    }

    /**
     * Shows the emojis whose names match the query in English or in the keyboard's language (the
     * search text the keyboard types into the panel), and returns them.
     */
    suspend fun search(query: String, keyboardLocale: Locale): List<String> {
        val found = EmojiSearchLoader(repository, query, listOf(Locale.ENGLISH, keyboardLocale)).load().map { it.label }
        emojis.clear()
        emojis.addAll(found)
        adapter?.notifyDataSetChanged()
        return found
    }

    /** Writes the emoji into the field; a sent emoji goes to the top of the recent emojis. */
    suspend fun send(emoji: String): Result<Unit> = send(EmojiItemState(emoji, emptyList()))

    private suspend fun send(item: EmojiItemState): Result<Unit> = sender.send(item)
}
