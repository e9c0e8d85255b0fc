/*
 * Loads one category's bundles through CategoryEmojiQuery. Any failure that safe reports is logged
 * and turned into an empty list, so callers never see the exception.
 */
package com.qualeren.sdk.emoji.data

import com.qualeren.sdk.emoji.EmojiBundle
import com.qualeren.sdk.internal.framework.database.EmojiStore
import app.core.LogFacade
import util.safe

internal class EmojiFetcher (private val connection: EmojiStore, private val category: String) {
  suspend fun fetch (): List<EmojiBundle> {

    LogFacade.verbose("looking up $category")
    val result = safe {
      CategoryEmojiQuery(connection, category).query()
    }
    val err = result.exceptionOrNull()
    err?.also { LogFacade.error("error fetching emojis for $category", it) }
    if (err != null) return emptyList()
    // err is null at this point, so getOrThrow only unwraps the value.
    val emojis = result.getOrThrow()
    LogFacade.verbose("loaded emojis for $category => $emojis")
    return emojis
  }
}
