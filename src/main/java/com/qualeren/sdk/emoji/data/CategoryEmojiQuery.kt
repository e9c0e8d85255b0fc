/*
 * Runs the category read on the database's IO dispatcher, so the blocking cursor work happens off
 * the caller's thread. EmojiFetcher calls it inside safe.
 */
package com.qualeren.sdk.emoji.data

import com.qualeren.sdk.emoji.EmojiBundle
import com.qualeren.sdk.internal.framework.database.EmojiStore
import kotlinx.coroutines.withContext

/**
 * Loads supported emojis in given [category]
 */
internal class CategoryEmojiQuery(
  private val connection: EmojiStore,
  private val category: String,
) {
  suspend fun query(): List<EmojiBundle> {
    // This cast throws ClassCastException if the store holds some other database type.
    val database = connection.emojiDatabase as EmojiDatabase
    return withContext(database.ioDispatcher) {
      CategoryCursorReader(database, category).read()
    }
  }
}
