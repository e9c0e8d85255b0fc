/*
 * Opens the emoji SQLite file and stores the handle on the shared EmojiDatabase, which every
 * reader checks before it queries, so opening must finish before any read returns data.
 */
package com.qualeren.sdk.emoji.data

import android.database.sqlite.SQLiteDatabase
import app.core.LogFacade
import util.safe
import java.io.File

class DatabaseOpener (private val emojiDatabase: EmojiDatabase, private val file: File) {
  suspend fun open () {

    val result = safe {
      (OpenDatabaseFunction(file, null) as suspend () -> SQLiteDatabase)()
    }
    val err = result.exceptionOrNull()
    if (err != null) LogFacade.error("failed to open emoji database", err)
    if (result.isSuccess) LogFacade.info("emoji database opened")
    // A failure stores null here, replacing any earlier handle, and from then on the readers
    // return empty lists.
    emojiDatabase.database = result.getOrNull()
  }
}
