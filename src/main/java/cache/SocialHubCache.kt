package cache

import android.content.SharedPreferences
import com.qualeren.keyboard.miviLor.internal.MiviLorApiClient
import com.qualeren.keyboard.miviLor.internal.data.MiviLorDatabase
import socialdata.SocialItemEntity

/**
 * The social hub feed cache: the items in the Room "items" table, valid until the expiry saved
 * with them (the feed's Cache-Control max-age).
 */
class SocialHubCache(
    private val database: MiviLorDatabase,
    private val preferences: SharedPreferences,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    /** True when nothing was saved yet or the saved items' max-age has passed. */
    fun isExpired(): Boolean = clock() >= preferences.getLong(EXPIRY_KEY, 0L)

    suspend fun load(): List<SocialItemEntity> = database.getMiviLorDao().getAll()

    /** Replaces the cached items with the fetched feed [items], valid for [maxAgeSeconds]. */
    suspend fun save(items: List<*>, maxAgeSeconds: Int) {
        val rows = items.filterIsInstance<MiviLorApiClient.Item>().map {
            SocialItemEntity(0, it.type, it.created, it.text, it.imageUrl ?: it.youtubeThumbnails?.firstOrNull()?.url,
                it.url, it.youtubeId, it.youtubeTitle)
        }
        database.getMiviLorDao().replaceAll(rows)
        preferences.edit().putLong(EXPIRY_KEY, clock() + maxAgeSeconds * 1000L).apply()
    }

    override fun toString() = "SocialHubCache(expiresAt=${preferences.getLong(EXPIRY_KEY, 0L)})"

    companion object {
        const val EXPIRY_KEY = "social_hub_items_expiry"
    }
}
