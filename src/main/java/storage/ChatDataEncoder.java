package storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Generated insert statements; kind picks the table. Kind 3 writes an event row, an id of 0 lets
 * SQLite pick the rowid.
 */
public final class ChatDataEncoder extends SharedSQLiteStatement {
    public final int kind;

    public ChatDataEncoder(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 3:
                return "INSERT OR ABORT INTO `events` (`rowid`,`name`,`timestamp`,`campaign_id`,`status`,`user_id`,`payload`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            default:
                throw new IllegalArgumentException("no insertion of kind " + this.kind);
        }
    }
}
