package com.qualeren.sdk.vibes

import com.qualeren.sdk.Vibe

// Returns at most the 50 most recently used vibes of the given type.
internal suspend fun VibeRepository.loadRecentVibes(type: Vibe.Type) =
  databaseProvider.database.vibesRecentDao().queryRecentVibes(type.toString(), 50).map { it.toVibe(moshi) }
