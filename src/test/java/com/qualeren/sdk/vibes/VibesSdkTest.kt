/*
 * Exercises the vibes SDK over an in-memory Room database seeded with raw SQL: three stickers in
 * two category packs and one wallpaper. The first test reads packs, searches within and across
 * packs, and loads single packs by category. The second records recently used vibes and reads them
 * back per type, newest first. Seeding runs on Dispatchers.IO, the dispatcher also given to the
 * repository.
 */
package com.qualeren.sdk.vibes

import androidx.room.Room
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.internal.framework.database.Database
import com.qualeren.sdk.internal.framework.database.DatabaseProvider
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VibesSdkTest {
    /**
     * A new in-memory builder per test instance, so each test starts from an empty database.
     */
    private val builder = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java)
    private val provider = DatabaseProvider { builder }
    private val sdk = VibesSdk(VibeRepository(provider, Moshi.Builder().build(), Dispatchers.IO))

    private fun seed() = runBlocking(Dispatchers.IO) {
        // Writes go straight to the open helper's SQLite database, so rowid and every column can
        // be set directly.
        val db = provider.database.openHelper.writableDatabase
        val art = """[{"url":"https://cdn.example/%s.png","type":"featured_image","width":1,"height":1}]"""
        // rowid, uid, type, created_at, name, rank, category
        listOf(
            arrayOf(1, "s1", "sticker", 100, "Cat", 2, "x#Animals!"),
            arrayOf(2, "s2", "sticker", 300, "Ant", 1, "x#Animals!"),
            arrayOf(3, "s3", "sticker", 200, "Sun", 1, "x#Summer"),
            arrayOf(4, "w1", "wallpaper", 50, "Sea", 1, "x#Summer"),
        ).forEach { row ->
            db.execSQL("INSERT INTO vibes (rowid, uid, type, created_at, name, mocha_rank, creatives, featured) VALUES (?,?,?,?,?,?,?,0)",
                row.copyOfRange(0, 6) + art.format(row[1]))
            // The category table links each category string to its vibe by rowid.
            db.execSQL("INSERT INTO vibes_categories (category, rowid) VALUES (?, ?)", arrayOf(row[6], row[0]))
        }
    }

    @Test
    fun stickerPacksAndTheirVibesComeFromTheDatabase() = runBlocking {
        seed()
        val packs = sdk.loadVibes(Vibe.Type.STICKER)
        // Pack names come from the category strings: "x#Animals!" shows as "Animals" and
        // "x#Summer" as "Summer".
        assertEquals(listOf("Animals", "Summer"), packs.map { it.name })
        // For Animals, createdAt and updatedAt are 100 and 300, the lowest and highest created_at
        // of s1 and s2. The thumbnail comes from s2.
        assertEquals(listOf(100L, 300L), packs[0].let { listOf(it.createdAt, it.updatedAt) })
        assertEquals("https://cdn.example/s2.png", packs[0].thumbnail)
        // Within a pack, s2 with rank 1 comes before s1 with rank 2.
        assertEquals(listOf("s2", "s1"), sdk.searchVibes(Vibe.Type.STICKER, "x#Animals!").map { it.id })
        // No pack: every sticker, by rank then name; an unknown pack has none.
        assertEquals(listOf("s2", "s3", "s1"), sdk.searchVibes(Vibe.Type.STICKER, null).map { it.id })
        assertTrue(sdk.searchVibes(Vibe.Type.STICKER, "nope").isEmpty())
        assertEquals(listOf("w1"), sdk.searchVibes(Vibe.Type.WALLPAPER, null).map { it.id })
        assertEquals("Summer", sdk.loadCategoryPack(Vibe.Type.WALLPAPER, "x#Summer")!!.name)
        // A category that holds no vibe of the requested type gives null.
        assertNull(sdk.loadCategoryPack(Vibe.Type.WALLPAPER, "x#Animals!"))
    }

    @Test
    fun recentVibesAreRecordedNewestFirstPerType() = runBlocking {
        seed()
        // Each operation object is passed as the block of withContext on the SDK's IO dispatcher.
        assertFalse(withContext(sdk.ioDispatcher, HasRecentVibes(sdk, Vibe.Type.STICKER)))
        withContext(sdk.ioDispatcher, RecordRecentVibe(sdk, "s1"))
        // The sleep keeps the two records apart in time, so the newest-first order, s3 then s1, is
        // fixed.
        Thread.sleep(2)
        withContext(sdk.ioDispatcher, RecordRecentVibe(sdk, "s3"))
        assertTrue(withContext(sdk.ioDispatcher, HasRecentVibes(sdk, Vibe.Type.STICKER)))
        // Recording stickers leaves the wallpaper type with no recent vibes.
        assertFalse(withContext(sdk.ioDispatcher, HasRecentVibes(sdk, Vibe.Type.WALLPAPER)))
        assertEquals(listOf("s3", "s1"), withContext(sdk.ioDispatcher, LoadRecentVibes(sdk, Vibe.Type.STICKER)).map { it.id })
    }
}
