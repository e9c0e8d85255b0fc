/*
 * Keeps the recent search list as one JSON array string in a preferences-backed storage value,
 * newest first and lowercased. Each change reads the stored list through loadRecents, edits it,
 * writes it back, emits the new list on updates, then logs the stored contents. All reads and
 * writes run on the injected dispatcher.
 */
package com.qualeren.sdk.search.internal.recents

import app.core.LogFacade
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.squareup.moshi.Moshi as DataStore
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import util.runSuspendCatching

class RecentSearchesRepository(
    private val api: DataStore,
    preferences: FrameworkPreferences,
    private val dispatcher: CoroutineDispatcher
) {
    private val limit = RecentsLimitProvider.INSTANCE

    private val storage = lazy { preferences.recentsStorage }

    val updates = MutableSharedFlow<List<String>>(extraBufferCapacity = 2)

    /**
     * Moshi adapter for List<String>, built once on first use and shared by reads and writes.
     */
    private val encoder = lazy { api.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java)) }

    suspend fun addRecent(query: String) {
        withContext(dispatcher) {
            val recents = loadRecents().toMutableList()
            // Removing first keeps each entry unique: with [shoes, hat] and query Hat, the list
            // becomes [shoes], then [hat, shoes].
            recents.remove(query.lowercase())
            recents.add(0, query.lowercase())
            recents
                .take(limit() as Int)
                .let { items ->
                    storage.value.value = encoder.value.toJson(items)
                    // Emits the trimmed list; with no replay, only current collectors receive it.
                    updates.emit(items)
                }
            // Logs the list as read back from storage, not the in-memory copy.
            dumpRecents()
        }
    }

    suspend fun removeRecent(query: String) {
        withContext(dispatcher) {
            val recents = loadRecents().toMutableList()

            recents.remove(query.lowercase())

            recents.run {
                storage.value.value = encoder.value.toJson(this)
                updates.emit(this)
            }

            dumpRecents()
        }
    }

    suspend fun clearRecents() {
        withContext(dispatcher) {
            // Null, like an empty string, reads back as an empty list.
            storage.value.value = null
            updates.emit(emptyList())
            dumpRecents()
        }
    }

    suspend fun loadRecents(): List<String> = withContext(dispatcher) {
        val encodedRecents = storage.value.value.orEmpty()

        if (encodedRecents.isEmpty()) {
            emptyList()
        } else {
            // A stored value that cannot be decoded is treated as no recents
            runSuspendCatching { encoder.value.fromJson(encodedRecents).orEmpty() }.getOrElse { emptyList() }
        }
    }

    private suspend fun dumpRecents() {
        LogFacade.logger.verbose("<-- recents -->")
        loadRecents().forEach { LogFacade.logger.verbose(it) }
        LogFacade.logger.verbose("<!-- recents -->")
    }
}
