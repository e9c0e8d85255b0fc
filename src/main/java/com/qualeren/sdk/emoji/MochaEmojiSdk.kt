/*
 * Public emoji entry point. The four EmojiRepository queries go straight to the injected
 * repository. initialize sets up EmojiCompat and then the emoji data source in a main-thread
 * coroutine.
 */
package com.qualeren.sdk.emoji

import androidx.annotation.Keep
import com.qualeren.sdk.emoji.data.EmojiDataSource
import com.qualeren.sdk.emoji.domain.EmojiRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Keep
public class MochaEmojiSdk internal constructor(
    private val emojiCompatProvider: EmojiCompatProvider,
    private val emojiDBDataSource: EmojiDataSource,
    private val emojiRepository: EmojiRepository,
) : EmojiRepository {
    /**
     * This scope is never cancelled here, so a launched initialization keeps running until it
     * completes.
     */
    private val scope = MainScope()

    override suspend fun getEmoji(emoji: String): EmojiBundle? = emojiRepository.getEmoji(emoji)

    override suspend fun getCategories(): List<EmojiCategory> = emojiRepository.getCategories()

    override suspend fun getEmojisForCategory(category: EmojiCategory): List<EmojiBundle> = emojiRepository.getEmojisForCategory(category)

    override suspend fun search(term: String, languages: List<String>): List<EmojiBundle> =
        emojiRepository.search(term, languages)


    @Suppress("unused")
    public fun initialize() {
        // Each call launches a new coroutine, and repeated calls are not deduplicated. The data
        // source initializes only after initializeEmojiCompat returns, which happens on failure
        // too, since that failure is only logged.
        scope.launch {
            emojiCompatProvider.initializeEmojiCompat()
            emojiDBDataSource.initialize()
        }
    }

    companion object
}
