/*
 * Serves emoji lookups and suggestion queries from one class whose four untyped fields are cast
 * according to the constructor used. In the store form, initialize hashes the bundled asset and
 * the copy under filesDir, copies the asset when they differ, and opens the copy read-only into
 * the EmojiDatabase held in sink. lookupEmoji then queries that copy on the dispatcher held in
 * owner. The suggestion queries instead cast owner to Database_Impl, so they throw
 * ClassCastException on a store-form instance, as the store methods do on a Database_Impl
 * instance.
 */
package com.qualeren.sdk.internal.framework.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import app.core.LogFacade
import app.messages.storage.MessageCleanupStatement
import app.messages.storage.MessageDao
import com.qualeren.sdk.emoji.EmojiBundle
import com.qualeren.sdk.emoji.data.EmojiDatabase
import com.qualeren.sdk.emoji.data.EmojiDataSource
import com.qualeren.sdk.emoji.data.HexByteFormatter
import java.io.File
import java.io.InputStream
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Names the asset folder and also the folder under filesDir that holds the copy.
 */
private const val dirEmojis = "emojis"

private const val fileDatabase = "emojis.sqlite"

/**
 * Holds four values whose meaning depends on the constructor used: the emoji store,
 * the message queue consumer, or the suggestions queries.
 */
internal class EmojiStore(
  val owner: Any?,
  val source: Any?,
  val sink: Any?,
  val state: Any?
) : EmojiDataSource {

  /**
   * Store form: owner is the dispatcher, source the Context, sink the emoji database, and state a
   * lazy MD5 digest read by computeHash.
   */
  constructor(dispatcher: CoroutineDispatcher, context: Context, emojiDatabase: EmojiDatabase) :
      this(dispatcher, context, emojiDatabase, lazy { try { MessageDigest.getInstance("MD5") } catch (e: Exception) { null } })

  /** The shipped emoji database that the store form opens (read by the emoji loaders). */
  val emojiDatabase: Any? get() = sink

  /**
   * Keeps the database as owner so the suggestion queries can cast and query it; the other three
   * values are built from the same database.
   */
  constructor(database: Database_Impl) : this(
    database,
    MochaInsertionAdapter(database, 16),
    MochaInsertionAdapter(database, 17),
    MessageCleanupStatement(database, 15)
  )

  /**
   * This is computed on every read, so each access runs mkdirs and recreates filesDir/emojis/db
   * after copyBundledDatabase deletes it; the result is filesDir/emojis/db/emojis.sqlite.
   */
  private val emojiDatabaseFile get() = File(File((source as Context).filesDir, dirEmojis), "db")
      .apply(File::mkdirs)
      .let { File(it, fileDatabase) }

  internal fun copyBundledDatabase() {
    val context = source as Context
    LogFacade.verbose("-->copying from `$dirEmojis/$fileDatabase` to ${emojiDatabaseFile.absolutePath}")

    runCatching {
      // This removes the whole db folder, including any open or stale copy. A failure is only
      // logged, and the copy below still runs.
      File(context.filesDir, "$dirEmojis/db").deleteRecursively()
    }.onSuccess {
      LogFacade.verbose("cleared `$dirEmojis/db`")
    }.onFailure {
      LogFacade.warn("failed to clear `$dirEmojis/db`")
    }

    // Reading emojiDatabaseFile here recreates the folder that was just deleted. use closes both
    // streams even if the copy throws, and that exception reaches the caller.
    context.assets.open("$dirEmojis/$fileDatabase")
        .use { input -> emojiDatabaseFile.outputStream().use { output -> input.copyTo(output) } }

    LogFacade.verbose("<--copy success")
  }

  /**
   * Exceptions from lookupBundle are logged and turned into null, as are a missing row or an
   * unopened database. The owner cast itself happens outside runCatching.
   */
  override suspend fun lookupEmoji(id: String) =
      withContext(owner as CoroutineDispatcher) { runCatching { lookupBundle(id) } }
          .onSuccess { LogFacade.verbose("get emoji success `$it`")
              }
          .onFailure { LogFacade.error("get emoji fail `$id`", it) }
          .getOrNull()

  fun querySuggestions(limit: Int, pattern: String): Array<SuggestionEntity?> {
    // The backslash is the LIKE escape character, so callers must escape % and _ in pattern where
    // they are meant literally. Results are sorted by uid, with at most limit rows.
    val statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM suggestions WHERE uid LIKE ? ESCAPE '\\' ORDER BY uid ASC LIMIT ?", 2)
    statement.bindString(1, pattern)
    statement.bindLong(2, limit.toLong())
    val database: RoomDatabase = owner as Database_Impl
    // This is Room's guard against running this blocking query inside a suspending transaction.
    database.assertNotSuspendingTransaction()
    var index = 0
    val cursor = DBUtil.query(database, statement, false)
    try {
      val rowIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rowid")
      val uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid")
      val valueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "value")
      // The array is sized from cursor.count, so every slot is filled, and it is empty when
      // nothing matches.
      val suggestions = arrayOfNulls<SuggestionEntity>(cursor.count)
      while (cursor.moveToNext()) {
        val rowId = cursor.getInt(rowIdColumn)
        val uid = cursor.getString(uidColumn)
        val value = cursor.getInt(valueColumn)
        suggestions[index] = SuggestionEntity(rowId, uid, value)
        index++
      }
      return suggestions
    } finally {
      cursor.close()
      statement.release()
    }
  }

  fun querySuggestionsInCategories(
    limit: Int,
    pattern: String,
    categories: Set<String>
  ): Array<SuggestionEntity?> {
    val database: RoomDatabase = owner as Database_Impl
    val builder = StringBuilder().append(
        "SELECT DISTINCT s.rowid, uid, value FROM suggestions AS s JOIN suggestions_categories AS c ON s.rowid = c.rowid WHERE c.category IN (")
    val size = categories.size
    StringUtil.appendPlaceholders(builder, size)
    val sql = builder.append(") AND uid LIKE ").append("?").append(" ESCAPE '\\' ORDER BY uid ASC LIMIT ")
        .append("?").toString()
    // With categories {"a","b"}, the SQL gets IN (?,?); a and b bind at 1 and 2, the pattern at 3
    // (size + 1) and the limit at 4 (argumentCount).
    val argumentCount = size + 2
    val statement = RoomSQLiteQuery.acquire(sql, argumentCount)
    var argumentIndex = 1
    for (category in categories) {
      statement.bindString(argumentIndex, category)
      argumentIndex++
    }
    statement.bindString(size + 1, pattern)
    statement.bindLong(argumentCount, limit.toLong())
    database.assertNotSuspendingTransaction()
    val cursor = DBUtil.query(database, statement, false)
    try {
      val suggestions = arrayOfNulls<SuggestionEntity>(cursor.count)
      var index = 0
      while (cursor.moveToNext()) {
        // Columns are read by position, matching rowid, uid, value in the SELECT list.
        val rowId = cursor.getInt(0)
        val uid = cursor.getString(1)
        val value = cursor.getInt(2)
        suggestions[index] = SuggestionEntity(rowId, uid, value)
        index++
      }
      return suggestions
    } finally {
      cursor.close()
      statement.release()
    }
  }

  @Suppress("UNCHECKED_CAST")
  private fun computeHash(
    stream: InputStream
  ) = stream
      .use { input -> (state as Lazy<MessageDigest?>).value.let { md5 -> if (null == md5) "" else let {
                val buffer = ByteArray(8 * 1024)

                while (true) {
                  val read = input.read(buffer)
                  if (read == -1) break
                  md5.update(buffer, 0, read)
                }

                // digest() also resets the shared MessageDigest, so the next call starts fresh.
                // HexByteFormatter turns each byte into text, and the pieces are joined with no
                // separator.
                md5.digest().joinToString(separator = "", transform = HexByteFormatter.INSTANCE as (Byte) -> CharSequence)
              } }
          }

  /**
   * Copies the shipped database when the copy on disk differs from it (or is missing), then opens
   * the copy read-only for the emoji queries.
   */
  override suspend fun initialize() = withContext(owner as CoroutineDispatcher) {
    val context = source as Context
    val shipped = context.assets.open("$dirEmojis/$fileDatabase").let(::computeHash)
    // A missing copy gives null, which never equals the shipped hash, so the asset is copied on
    // first run as well as whenever it changes.
    val copied = emojiDatabaseFile.takeIf(File::exists)?.inputStream()?.let(::computeHash)
    if (shipped.isEmpty() || shipped != copied) copyBundledDatabase()
    (sink as EmojiDatabase).database = runCatching {
      SQLiteDatabase.openDatabase(emojiDatabaseFile.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
    }.onFailure { LogFacade.error("failed to open emoji database", it) }.getOrNull()
  }

  /** The row of the emoji itself, or of the emoji that lists it among its variations. */
  private fun lookupBundle(id: String): EmojiBundle? {
    val database = (sink as EmojiDatabase).database ?: return null
    // Wrapping variations in commas lets one LIKE match a whole list entry: "a,b" becomes ",a,b,",
    // which matches "%,b,%" but not "%,ab,%".
    database.rawQuery("SELECT emoji, variations FROM emojis WHERE emoji = ? OR ',' || variations || ',' LIKE ?",
        arrayOf(id, "%,$id,%")).use { cursor ->
      if (!cursor.moveToNext()) return null
      // A NULL or empty variations column gives an empty list.
      val variations = cursor.getString(1).orEmpty()
      return EmojiBundle(cursor.getString(0), if (variations.isEmpty()) emptyList() else variations.split(","))
    }
  }

}
