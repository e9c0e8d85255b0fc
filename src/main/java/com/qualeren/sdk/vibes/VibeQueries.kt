package com.qualeren.sdk.vibes

import androidx.room.RoomSQLiteQuery
import com.qualeren.sdk.internal.framework.database.InterpreterHolder
import com.qualeren.sdk.internal.framework.database.LongPair
import com.qualeren.sdk.internal.framework.database.PackMetadata
import com.qualeren.sdk.internal.framework.database.VibeDao
import com.qualeren.sdk.internal.framework.database.VibeEntity
import com.qualeren.sdk.internal.framework.database.VibeQueryCallable
import com.qualeren.sdk.internal.framework.database.VibeRecentEntity

// The vibes queries of the SDK's database (the vibes, vibes_categories and vibes_recent tables).
// They run on the calling thread; VibesSdk calls them on its IO dispatcher. A pack is a category:
// its created/updated times are the oldest and newest created_at of its vibes.

private const val IN_CATEGORIES = "FROM vibes JOIN vibes_categories ON vibes.rowid = vibes_categories.rowid"

private fun VibeDao.run(sql: String, kind: Int, vararg args: Any): Any? {
  val query = RoomSQLiteQuery.acquire(sql, args.size)
  args.forEachIndexed { i, arg -> if (arg is Int) query.bindLong(i + 1, arg.toLong()) else query.bindString(i + 1, arg.toString()) }
  return VibeQueryCallable(this, query, kind).call()
}

@Suppress("UNCHECKED_CAST")
internal fun VibeDao.queryVibes(type: String): List<VibeEntity> =
  run("SELECT * FROM vibes WHERE type = ? ORDER BY mocha_rank, name", 3, type) as List<VibeEntity>

@Suppress("UNCHECKED_CAST")
internal fun VibeDao.queryVibesByCategory(type: String, category: String): List<VibeEntity> =
  run("SELECT vibes.* $IN_CATEGORIES WHERE vibes.type = ? AND vibes_categories.category = ? " +
    "ORDER BY vibes.mocha_rank, vibes.name", 3, type, category) as List<VibeEntity>

internal fun VibeDao.queryMetadata(type: String, category: String): PackMetadata {
  val pair = run("SELECT vibes_categories.category AS category, MIN(vibes.created_at), MAX(vibes.created_at) " +
    "$IN_CATEGORIES WHERE vibes.type = ? AND vibes_categories.category = ?", 1, type, category) as LongPair?
  return PackMetadata(pair?.first ?: 0L, pair?.second ?: 0L)
}

@Suppress("UNCHECKED_CAST")
internal fun VibeDao.statQueryPacksMetadata(type: String): Map<String, PackMetadata> =
  (run("SELECT vibes_categories.category AS category, MIN(vibes.created_at), MAX(vibes.created_at) " +
    "$IN_CATEGORIES WHERE vibes.type = ? GROUP BY vibes_categories.category", 0, type) as Map<String, LongPair?>)
    .mapValues { (_, pair) -> PackMetadata(pair?.first ?: 0L, pair?.second ?: 0L) }

/** The vibes of each pack of the type, best ranked first. */
@Suppress("UNCHECKED_CAST")
internal fun VibeDao.queryFirstVibesByCategoryPack(type: String): Map<String, List<VibeEntity>> =
  run("SELECT vibes_categories.category AS category, vibes.* $IN_CATEGORIES WHERE vibes.type = ? " +
    "ORDER BY vibes_categories.category, vibes.mocha_rank, vibes.name", 2, type) as Map<String, List<VibeEntity>>

internal fun InterpreterHolder.queryRecentVibesCount(type: String): Int {
  database.query("SELECT COUNT(*) FROM vibes_recent JOIN vibes ON vibes.uid = vibes_recent.uid WHERE vibes.type = ?",
    arrayOf(type)).use { cursor -> return if (cursor.moveToFirst()) cursor.getInt(0) else 0 }
}

/** The most recently used vibes of the type, newest first, at most [limit]. */
@Suppress("UNCHECKED_CAST")
internal fun InterpreterHolder.queryRecentVibes(type: String, limit: Int): List<VibeEntity> =
  database.vibeDao().run("SELECT vibes.* FROM vibes JOIN vibes_recent ON vibes.uid = vibes_recent.uid " +
    "WHERE vibes.type = ? ORDER BY vibes_recent.timestamp DESC LIMIT ?", 3, type, limit) as List<VibeEntity>

/** Records a use of the vibe; a vibe used again moves to the front. */
internal fun InterpreterHolder.insert(recent: VibeRecentEntity) {
  val statement = database.compileStatement("INSERT OR REPLACE INTO vibes_recent (uid, timestamp) VALUES (?, ?)")
  statement.bindString(1, recent.uid)
  statement.bindLong(2, recent.timestamp)
  try { database.runInTransaction { statement.executeInsert() } } finally { statement.close() }
}
