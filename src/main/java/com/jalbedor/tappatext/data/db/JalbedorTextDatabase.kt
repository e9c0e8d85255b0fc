/*
 * Room database that exposes the message DAO through getTextDao.
 */
package com.jalbedor.tappatext.data.db

import androidx.room.RoomDatabase
import app.messages.storage.MessageDatabaseHolder

abstract class JalbedorTextDatabase : RoomDatabase() {
    abstract fun getTextDao(): MessageDatabaseHolder
}
