package com.qualeren.sdk.emoji.data

import com.qualeren.sdk.emoji.EmojiBundle

/**
 * The shipped emoji database: made ready once, then looked up by emoji.
 */
interface EmojiDataSource {
    suspend fun initialize()

    suspend fun lookupEmoji(id: String): EmojiBundle?
}
