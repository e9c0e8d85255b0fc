/*
 * Turns a free-text query into lowercase terms and passes them, with the candidate column names,
 * to SearchQueryRunner. Empty input and failures both give an empty list.
 */
package com.qualeren.sdk.emoji.data

import com.qualeren.sdk.emoji.EmojiBundle
import com.qualeren.sdk.internal.framework.database.EmojiStore
import app.core.LogFacade
import util.safe

/**
 * Provide search capability from search query in SQLite database
 */
internal class EmojiSearch (
  private val candidates: List<String>,
  private val query: String,
  private val connection: EmojiStore,
) {
  suspend fun search(): List<EmojiBundle> {
    // With no candidates the SQL WHERE clause would have no conditions, so the method returns
    // before any query is built.
    if (candidates.isEmpty()) return emptyList()

    val trimmed = query.lowercase().replace(",", " ").trim()
    // Commas count as separators and blank pieces are dropped, so "Happy, Cat" becomes "happy
    // cat" and then ["happy", "cat"]. The lowercase terms line up with the LOWER(column)
    // comparison in the reader.
    val words: ArrayList<String> = ArrayList(trimmed.split(" ").filter { it.isNotBlank() })
    if (words.isEmpty()) return emptyList()
    val result = safe {
      SearchQueryRunner(connection, words, candidates).search()
    }
    val emojis = result.getOrNull()
    val err = result.exceptionOrNull()
    if (err == null) LogFacade.verbose("search success `$query` in $candidates:\n\t$emojis")
    err?.also { LogFacade.error("search fail `$query` in $candidates", it) }
    // Any captured failure gives an empty list, the same result as no matches.
    return if (err != null) emptyList() else result.getOrThrow()
  }
}
