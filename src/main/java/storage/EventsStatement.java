/*
 * Builds the delete and status-update statements that Room runs on the events table. createQuery
 * gives the SQL for the kind, and bind fills its placeholders from the entity. The two switches
 * must agree on each kind's placeholder count and order.
 */
package storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.qualeren.sdk.events.internal.data.EventRecord;
import com.qualeren.sdk.events.internal.data.PendingEvent;

/**
 * Generated delete/update adapters of the "events" table. Kind 1 deletes an EventRecord by rowid,
 * kind 2 sets the status of the row named by a PendingEvent.
 */
public final class EventsStatement extends EntityDeletionOrUpdateAdapter {
    public final int kind;

    public EventsStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 1:
                // The EventRecord's type is bound as the rowid, so a record whose type matches no
                // row deletes nothing.
                return "DELETE FROM `events` WHERE `rowid` = ?";
            case 2:
                // The rowid is set to the same value it is matched on, so only the status changes.
                // OR ABORT stops the statement if it breaks a constraint.
                return "UPDATE OR ABORT `events` SET `rowid` = ?,`status` = ? WHERE `rowid` = ?";
            default:
                throw new IllegalArgumentException("no statement of kind " + this.kind);
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 1:
                statement.bindLong(1, ((EventRecord) entity).type);
                return;
            case 2:
                PendingEvent update = (PendingEvent) entity;
                statement.bindLong(1, update.type);
                statement.bindString(2, update.event.value);
                statement.bindLong(3, update.type);
                return;
            default:
                throw new IllegalArgumentException("no statement of kind " + this.kind);
        }
    }
}
