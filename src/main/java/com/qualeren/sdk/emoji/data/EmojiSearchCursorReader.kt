/*
 * Builds one OR-joined LIKE query over the candidate columns and reads each matching row into an
 * EmojiBundle. Here words holds the column names and variations holds the search terms, as
 * SearchQueryRunner passes them.
 */
package com.qualeren.sdk.emoji.data

import com.qualeren.sdk.emoji.EmojiBundle

/**
 * Read search result from cursor
 */
class EmojiSearchCursorReader (
  private val database: EmojiDatabase,
  private val words: List<String>,
  private val variations: ArrayList<String>
) {
  suspend fun read(): List<EmojiBundle> {
    val emojis = mutableListOf<EmojiBundle>()
    val builder = StringBuilder("SELECT emoji, variations FROM emojis WHERE ")

    // search terms are bound as arguments, one per column and term
    val whereClauses = words.flatMap { word -> variations.map { "LOWER($word) LIKE ?" } }
    // The arguments follow the same order as the clauses, column first and term second. For
    // columns ["name", "tags"] and terms ["smile", "cat"] this gives four clauses and the
    // arguments "%smile%", "%cat%", "%smile%", "%cat%".
    val whereArgs = words.flatMap { variations.map { ch -> "%$ch%" } }
    val query = builder.append(whereClauses.joinToString(" OR ")).toString()

    val db = database.database ?: return emojis
    val cursor = db.rawQuery(query, whereArgs.toTypedArray()) ?: return emojis

    cursor.use { c ->
      while (c.moveToNext()) {
        val emoji = c.getString(c.getColumnIndexOrThrow("emoji"))
        val colVars = c.getString(c.getColumnIndexOrThrow("variations"))
        // A NULL column gives an empty list, and empty pieces from stray commas are dropped.
        val vars = colVars
          ?.split(",")
          ?.map { it.trim() }
          ?.filter { it.isNotBlank() }
          ?: emptyList()
        // Only the variations go through filterSupported; the base emoji is kept as read, unlike
        // in the category reader.
        emojis.add(EmojiBundle(emoji, database.filterSupported(vars)))
      }
    }

    return emojis
  }
}
