/*
 * Room database whose DAO the event workers use.
 */
package com.qualeren.sdk.events.internal.data

import androidx.room.RoomDatabase

internal abstract class EventsDatabase : RoomDatabase() {

    abstract fun eventDao(): EventsDao
}
