/*
 * Holds the shared state the emoji loaders read: dispatcher, recent-emoji store, preferences,
 * emoji data and one Paint. Each load method wraps a loader in an Rx Single that runs it on the
 * dispatcher once subscribed.
 */
package app.emoji

import android.content.SharedPreferences
import android.graphics.Paint
import app.core.StackTraceFilter
import kotlinx.coroutines.CoroutineScope
import app.recent.RecentEmojiDao
import com.qualeren.sdk.emoji.EmojiCategory
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext

class EmojiRepository(
    val dispatcher: CoroutineDispatcher,
    val database: RecentEmojiDao,
    val scope: CoroutineScope,
    val preferences: SharedPreferences,
    /** The SDK's emoji feature (MochaSdk.Emoji()): the shipped emoji data, its categories and search. */
    val emojis: com.qualeren.sdk.emoji.domain.EmojiRepository,
) {
    /**
     * The loaders share this Paint and call hasGlyph on it, so emoji the device cannot draw never
     * reach the lists.
     */
    val paint = Paint()

    fun loadEmojis(categoryId: String): Single<List<Emoji>> {
        return rxSingle(dispatcher + StackTraceFilter.createFilteredException()) { CategoryEmojiLoader(this@EmojiRepository, categoryId).load() }
    }

    fun loadRecent(): Single<List<Emoji>> {
        return rxSingle(dispatcher + StackTraceFilter.createFilteredException()) { RecentEmojiLoader(this@EmojiRepository).load() }
    }

    fun loadCategories(): Single<List<EmojiCategoryTab>> {
        return rxSingle(dispatcher + StackTraceFilter.createFilteredException()) { EmojiCategoryLoadCoroutine(this@EmojiRepository).invoke() }
    }

    /**
     * -1 is the default for a missing key and maps to null, so an unset preference and a stored -1
     * both mean no skin tone.
     */
    fun getSkinTone(): Int? {
        return preferences.getInt("EMOJI_SKIN_TONE", -1)
            .takeIf { it != -1 }
    }

    /** Saves the skin tone (0 to 4, or null for none) that the emoji lists show. */
    suspend fun saveSkinTone(skinTone: Int?) {
        withContext(dispatcher) { SaveSkinToneSuspend(this@EmojiRepository, skinTone, null).invokeSuspend(Unit) }
    }

    /**
     * Returns null both for an unknown id and for an emoji whose base form cannot be drawn; only
     * drawable variants are kept.
     */
    suspend fun findEmoji(id: String): Emoji? {
        return emojis.getEmoji(id)
            ?.takeIf { paint.hasGlyph(it.emoji) }
            ?.let { Emoji(it.emoji, it.variants.filter { paint.hasGlyph(it) }) }
    }

}
