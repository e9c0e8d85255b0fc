/*
 * Runs the search read on the database's IO dispatcher, after EmojiSearch has already rejected
 * empty term and candidate lists.
 */
package com.qualeren.sdk.emoji.data

import com.qualeren.sdk.emoji.EmojiBundle
import com.qualeren.sdk.internal.framework.database.EmojiStore
import kotlinx.coroutines.withContext

/**
 * Execute search query
 */
internal class SearchQueryRunner(
  private val connection: EmojiStore,
  private val words: ArrayList<String>,
  private val candidates: List<String>,
) {
  suspend fun search(): List<EmojiBundle> {
    val database = connection.emojiDatabase as EmojiDatabase
    return withContext(database.ioDispatcher) {
      // The candidates fill the reader's words parameter and the terms fill its variations, so the
      // reader treats the candidates as column names.
      EmojiSearchCursorReader(database, candidates, words).read()
    }
  }
}
