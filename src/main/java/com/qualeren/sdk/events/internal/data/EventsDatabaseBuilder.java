/*
 * Supplies a Room builder for EventsDatabase stored in a file named events.db; each getConfig call
 * returns a new, unbuilt builder, and building it is left to the caller.
 */
package com.qualeren.sdk.events.internal.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.qualeren.sdk.internal.commons.ConfigProvider;

public final class EventsDatabaseBuilder implements ConfigProvider {
    public final Context context;

    public EventsDatabaseBuilder(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final RoomDatabase.Builder getConfig() {
        return Room.databaseBuilder(this.context, EventsDatabase.class, "events.db");
    }
}
