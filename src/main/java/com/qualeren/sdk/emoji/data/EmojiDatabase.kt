/*
 * Holds the state shared by all readers: the IO dispatcher, the glyph validator and the SQLite
 * handle that DatabaseOpener sets.
 */
package com.qualeren.sdk.emoji.data

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.CoroutineDispatcher

class EmojiDatabase(
  val ioDispatcher: CoroutineDispatcher,
  val unicodeCompatibilityValidator: EmojiGlyphChecker
) {
  var database: SQLiteDatabase? = null

  /**
   * Keeps the input order and drops each string the validator rejects; an empty list gives an
   * empty list.
   */
  suspend fun filterSupported(emojis: List<String>): List<String> {
    return emojis.filter {
      unicodeCompatibilityValidator.isGlyphSupported(it)
    }
  }
}
