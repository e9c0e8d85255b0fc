/*
 * Follows the same path as CategoryEmojiQuery: it casts the store's database, switches to its IO
 * dispatcher and returns the category bundles read by CategoryCursorReader.
 */
package com.qualeren.sdk.emoji.data

import com.qualeren.sdk.internal.framework.database.EmojiStore
import com.qualeren.sdk.emoji.EmojiBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class CategoryEmojisLoader(private val connection: EmojiStore, private val category: String) {
    suspend fun load () = (connection.emojiDatabase as EmojiDatabase).let { database ->
        withContext(database.ioDispatcher) { CategoryCursorReader(database, category).read() }
    }
}
