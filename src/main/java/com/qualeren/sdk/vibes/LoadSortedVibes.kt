/*
 * Loads the vibes of a type, optionally limited to one category, and orders them by rank, then by
 * name.
 */
package com.qualeren.sdk.vibes

import com.qualeren.sdk.Vibe

internal suspend fun VibeRepository.loadSortedVibes(type: Vibe.Type, category: String?): List<Vibe> {
  val vibeDao = databaseProvider.database.vibeDao()
  // Without a category, all vibes of the type are used.
  val vibes = (category?.let { vibeDao.queryVibesByCategory(type.toString(), it) }
    ?: vibeDao.queryVibes(type.toString()))
    .map { vibe -> vibe.toVibe(moshi) }
  // compareBy puts null keys first, and the name decides the order only when ranks are equal.
  return vibes.sortedWith(compareBy(VibeSelector.RANK_SELECTOR as (Vibe) -> Comparable<*>?, VibeSelector.NAME_SELECTOR as (Vibe) -> Comparable<*>?))
}
