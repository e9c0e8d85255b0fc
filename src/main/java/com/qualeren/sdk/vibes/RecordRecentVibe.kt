/*
 * Records that a vibe was used by storing its uid with the current time.
 */
package com.qualeren.sdk.vibes

import com.qualeren.sdk.internal.framework.database.VibeRecentEntity

internal suspend fun VibeRepository.recordRecentVibe(uid: String) {
  val recentVibeDao = databaseProvider.database.vibesRecentDao()
  recentVibeDao.insert(VibeRecentEntity(uid, System.currentTimeMillis()))
}
