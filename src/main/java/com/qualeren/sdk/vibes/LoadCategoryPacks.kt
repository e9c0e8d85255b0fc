/*
 * Builds a pack for every category that has metadata for a vibe type. Each pack takes its
 * thumbnail from its category's first vibes. The packs are returned sorted by display name.
 */
package com.qualeren.sdk.vibes

import com.qualeren.sdk.Pack
import com.qualeren.sdk.Vibe

internal suspend fun VibeRepository.loadCategoryPacks(type: Vibe.Type): List<Pack> {
  val vibeDao = databaseProvider.database.vibeDao()
  val typeName = type.toString()
  val packMetadataMap = vibeDao.statQueryPacksMetadata(typeName)
  val firstVibes = vibeDao.queryFirstVibesByCategoryPack(typeName)
    .mapValues { entry ->
      entry.value.map { it.toVibe(moshi) }
    }
  // Packs come from the metadata map, so a category with no first vibes still appears, with a null
  // thumbnail.
  return packMetadataMap.map { (packId, packMetadata) ->
    val thumbnail = firstVibes[packId]
      ?.firstOrNull()
      ?.creatives
      ?.firstOrNull { it.type == "featured_image" }
      ?.url
    Pack(
      id = packId,
      createdAt = packMetadata.createdAt,
      updatedAt = packMetadata.updatedAt,
      thumbnail = thumbnail,
      name = packId.substringAfter('#').trimEnd('!'),
    )
  }.sortedWith(compareBy { it.name })
}
