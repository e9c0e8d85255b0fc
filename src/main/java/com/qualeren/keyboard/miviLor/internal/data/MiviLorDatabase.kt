/*
 * Room database whose single DAO accessor returns a PageLoader.
 */
package com.qualeren.keyboard.miviLor.internal.data

import androidx.room.RoomDatabase
import socialdata.PageLoader

abstract class MiviLorDatabase: RoomDatabase() {
    abstract fun getMiviLorDao(): PageLoader
}
