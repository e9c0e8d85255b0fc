/*
 * Builds one category's pack from its stored vibes and metadata; an empty category yields null.
 */
package com.qualeren.sdk.vibes

import com.qualeren.sdk.Pack
import com.qualeren.sdk.Vibe

internal suspend fun VibeRepository.loadCategoryPack(type: Vibe.Type, category: String): Pack? {
  val vibeDao = databaseProvider.database.vibeDao()
  val typeName = type.toString()
  val vibeEntities = vibeDao.queryVibesByCategory(typeName, category)
  if (vibeEntities.isEmpty()) {
    return null
  }
  val vibes = vibeEntities.map { it.toVibe(moshi) }
  val metadata = vibeDao.queryMetadata(typeName, category)
  // The thumbnail is the URL of the first vibe's first featured_image creative, or null if there
  // is none.
  val thumbnail = vibes.firstOrNull()?.creatives?.firstOrNull { it.type == "featured_image" }?.url
  // The name drops everything up to the first '#' and any trailing '!', so "a#Fun!!" becomes
  // "Fun".
  return Pack(
    id = category,
    createdAt = metadata.createdAt,
    updatedAt = metadata.updatedAt,
    thumbnail = thumbnail,
    name = category.substringAfter('#').trimEnd('!'),
  )
}
