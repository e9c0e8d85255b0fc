/*
 * Room calls this delegate to build the schema on a new file, to drop it, and on each open. The
 * delegate uses the EventsDatabase_Impl it keeps only in onOpen, where it hands over the opened
 * database.
 */
package storage;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.qualeren.sdk.events.internal.data.EventsDatabase_Impl;

/**
 * Generated open-helper delegate of EventsDatabase: the "events" table, one row per tracked event,
 * identified by its rowid.
 */
public final class Database extends RoomOpenHelper.Delegate {
    public final EventsDatabase_Impl database;

    public Database(EventsDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // AUTOINCREMENT keeps SQLite from reusing the rowid of a deleted row, and the nullif(?, 0)
        // in ChatDataEncoder's insert makes an id of 0 take the next free one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `campaign_id` TEXT NOT NULL, `status` TEXT NOT NULL, `user_id` TEXT NOT NULL, `payload` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64756bd5172a502c2e3251cc5eff014a')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Only the events table goes; room_master_table stays.
        db.execSQL("DROP TABLE IF EXISTS `events`");
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        database.onOpened(db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
