/*
 * Reports whether any recent vibe of the given type is stored.
 */
package com.qualeren.sdk.vibes

import com.qualeren.sdk.Vibe

internal suspend fun VibeRepository.hasRecentVibes(type: Vibe.Type) =
  databaseProvider.database.vibesRecentDao().queryRecentVibesCount(type.toString()) > 0
