/*
 * Room database whose only exposed accessor returns the ThemeDao.
 */
package com.qualeren.keyboard.framework.themes.internal.database

import androidx.room.RoomDatabase

abstract class ThemesDatabase : RoomDatabase() {
    abstract fun themeDao(): ThemeDao
}
