package com.qualeren.sdk.internal.framework.database

import androidx.room.RoomDatabase

/**
 * Room database whose generated Database_Impl supplies each accessor. Callers reach every DAO and
 * helper through these methods rather than constructing them.
 */
internal abstract class Database : RoomDatabase() {

  internal abstract fun entityHelper(): EntityHelper
  internal abstract fun databaseAccessor(): DatabaseAccessor
  internal abstract fun platformInfoBuilder(): PlatformInfoBuilder
  internal abstract fun modelDependencyProvider(): ModelDependencyProvider
  internal abstract fun emojiStore(): EmojiStore

  internal abstract fun mediaEventForwarder(): MediaEventForwarder
  internal abstract fun vibeDao(): VibeDao
  internal abstract fun interpreterHolder(): InterpreterHolder
  internal abstract fun themeDrawableProvider(): ThemeDrawableProvider

  internal abstract fun analyticsDao(): AnalyticsDao
  internal abstract fun messageDispatcher(): MessageDispatcher
  internal abstract fun workQueryBuilder(): WorkQueryBuilder
  internal abstract fun eventFileWriter(): EventFileWriter
  internal abstract fun filterWordDao(): FilterWordDao
}
