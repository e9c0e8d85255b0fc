/*
 * Reads every emoji row of one category from the opened SQLite handle and turns each row into an
 * EmojiBundle, keeping only glyphs the validator accepts.
 */
package com.qualeren.sdk.emoji.data

import com.qualeren.sdk.emoji.EmojiBundle

class CategoryCursorReader(
  private val database: EmojiDatabase,
  private val category: String,
) {
  suspend fun read(): List<EmojiBundle> {
    val emojis = mutableListOf<EmojiBundle>()
    // A null handle means the database was never opened or failed to open, and it gives an empty
    // list rather than an error.
    val db = database.database ?: return emojis
    val cursor = db.query(
      "emojis",
      arrayOf("emoji", "variations"),
      "category = ?",
      arrayOf(category),
      null,
      null,
      null
    ) ?: return emojis

    cursor.use {
      while (it.moveToNext()) {
        val emoji = it.getString(it.getColumnIndexOrThrow("emoji"))
        // An unsupported base emoji is dropped together with all of its variations.
        if (!database.unicodeCompatibilityValidator.isGlyphSupported(emoji)) continue
        val variationColumnIndex = it.getColumnIndexOrThrow("variations")
        // A NULL variations column becomes an empty list. Otherwise the text is split on commas
        // and each piece is trimmed, so "a, b" gives "a" and "b".
        val variations = if (it.isNull(variationColumnIndex)) null else it.getString(variationColumnIndex)
        val notNull = variations?.split(",") ?: emptyList()
        emojis.add(EmojiBundle(
          emoji,
          database.filterSupported(
            notNull.map(String::trim),
          ),
        ))
      }
    }
    return emojis
  }
}
