package com.qualeren.sdk.vibes

import androidx.annotation.Keep
import com.qualeren.sdk.Pack
import com.qualeren.sdk.Vibe
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Stickers and wallpapers (vibes) from the SDK's database: the packs of a type, the vibes of a
 * pack or of the whole type, and the recently used ones. Every query runs on [ioDispatcher].
 */
@Keep
class VibesSdk internal constructor(internal val repository: VibeRepository) {

  val ioDispatcher: CoroutineDispatcher get() = repository.ioDispatcher

  /** The packs of the type, by name. */
  @Suppress("UNCHECKED_CAST")
  suspend fun loadVibes(type: Vibe.Type): List<Pack> =
    repository.loadVibes(type) as List<Pack>

  /** The vibes of the pack, or of the whole type when there is no pack, by rank then name. */
  @Suppress("UNCHECKED_CAST")
  suspend fun searchVibes(type: Vibe.Type, categoryId: String?): List<Vibe> =
    repository.searchVibes(type, categoryId) as List<Vibe>

  /** The pack, or null when it has no vibe of the type. */
  suspend fun loadCategoryPack(type: Vibe.Type, category: String): Pack? =
    withContext(ioDispatcher) { repository.loadCategoryPack(type, category) }
}

/** The packs of a type (what VibeRepository.loadVibes runs on the IO dispatcher). */
class LoadVibesBlock(
  private val repository: VibeRepository,
  private val type: Vibe.Type,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<Pack> {
  override suspend fun invoke(scope: CoroutineScope): List<Pack> = repository.loadCategoryPacks(type)
}

/** The vibes of a pack or of a type (what VibeRepository.searchVibes runs on the IO dispatcher). */
class SearchVibesBlock(
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
  private val type: Vibe.Type,
  private val repository: VibeRepository,
  private val categoryId: String?,
) : suspend (CoroutineScope) -> List<Vibe> {
  override suspend fun invoke(scope: CoroutineScope): List<Vibe> = repository.loadSortedVibes(type, categoryId)
}

/** Whether any vibe of the type was used; run on [VibesSdk.ioDispatcher]. */
class HasRecentVibes(private val sdk: VibesSdk, private val type: Vibe.Type) : suspend (CoroutineScope) -> Boolean {
  override suspend fun invoke(scope: CoroutineScope): Boolean = sdk.repository.hasRecentVibes(type)
}

/** The recently used vibes of the type, newest first; run on [VibesSdk.ioDispatcher]. */
class LoadRecentVibes(private val sdk: VibesSdk, private val type: Vibe.Type) : suspend (CoroutineScope) -> List<Vibe> {
  override suspend fun invoke(scope: CoroutineScope): List<Vibe> = sdk.repository.loadRecentVibes(type)
}

/** Records a use of the vibe; run on [VibesSdk.ioDispatcher]. */
class RecordRecentVibe(private val sdk: VibesSdk, private val uid: String) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = sdk.repository.recordRecentVibe(uid)
}
