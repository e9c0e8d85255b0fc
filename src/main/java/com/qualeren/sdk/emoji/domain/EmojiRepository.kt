package com.qualeren.sdk.emoji.domain

import com.qualeren.sdk.emoji.EmojiBundle
import com.qualeren.sdk.emoji.EmojiCategory

/**
 * Emoji, their categories and search over the shipped emoji database.
 */
interface EmojiRepository {
    suspend fun getCategories(): List<EmojiCategory>

    suspend fun getEmoji(emoji: String): EmojiBundle?

    suspend fun getEmojisForCategory(category: EmojiCategory): List<EmojiBundle>

    suspend fun search(term: String, languages: List<String>): List<EmojiBundle>
}
