/*
 * Room database that exposes each data store through one abstract accessor. EmojiStore's
 * suggestion queries run against Database_Impl, which it casts to RoomDatabase.
 */
package com.qualeren.sdk.internal.framework.database

import androidx.room.RoomDatabase

internal abstract class Database : RoomDatabase() {

  abstract fun keyboardThemesDao(): EntityHelper
  abstract fun productsDao(): DatabaseAccessor
  abstract fun productKeywordsDao(): PlatformInfoBuilder
  abstract fun quickLinkDao(): QuickLinkDao
  abstract fun suggestionsDao(): EmojiStore

  abstract fun triggersDao(): MediaEventForwarder
  abstract fun vibeDao(): VibeDao
  abstract fun vibesRecentDao(): InterpreterHolder
  abstract fun advertsDao(): AdvertDao

  abstract fun analyticsDao(): AnalyticsDao
  abstract fun bannersDao(): MessageDispatcher
  abstract fun brandsDao(): WorkQueryBuilder
  abstract fun brandKeywordsDao(): EventFileWriter
  abstract fun filterWordDao(): FilterWordDao
}
