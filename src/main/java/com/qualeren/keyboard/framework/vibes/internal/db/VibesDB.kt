/*
 * Abstract Room database whose single DAO accessor returns a RecentEmojiDao.
 */
package com.qualeren.keyboard.framework.vibes.internal.db

import androidx.room.RoomDatabase
import app.recent.RecentEmojiDao

abstract class VibesDB : RoomDatabase() {

    abstract fun getVibesDao(): RecentEmojiDao
}
