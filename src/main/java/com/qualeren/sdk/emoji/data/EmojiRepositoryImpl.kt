package com.qualeren.sdk.emoji.data

import com.qualeren.sdk.emoji.EmojiBundle
import com.qualeren.sdk.emoji.EmojiCategory
import com.qualeren.sdk.emoji.domain.EmojiRepository
import com.qualeren.sdk.internal.framework.database.EmojiStore

/**
 * Emoji, their categories and search over the shipped emoji database that [store] opened.
 */
internal class EmojiRepositoryImpl(private val store: EmojiStore) : EmojiRepository {

    /** The categories that hold at least one emoji the device can draw, in keyboard order. */
    override suspend fun getCategories(): List<EmojiCategory> =
        EmojiCategory.values().filter { getEmojisForCategory(it).isNotEmpty() }

    override suspend fun getEmoji(emoji: String): EmojiBundle? = store.lookupEmoji(emoji)

    override suspend fun getEmojisForCategory(category: EmojiCategory): List<EmojiBundle> =
        EmojiFetcher(store, category.id).fetch()

    /** [languages] name the keyword columns searched (for example "en"). */
    override suspend fun search(term: String, languages: List<String>): List<EmojiBundle> =
        EmojiSearch(languages, term, store).search()
}
