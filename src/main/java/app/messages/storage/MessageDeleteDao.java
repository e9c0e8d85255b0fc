package app.messages.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room deletion adapter shared by the tables of the app; kind picks the table. Kind 21 deletes an
 * AI chat message by its id.
 */
public final class MessageDeleteDao extends EntityDeletionOrUpdateAdapter {
    public final int kind;

    public MessageDeleteDao(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 21:
                return "DELETE FROM `messages` WHERE `id` = ?";
            default:
                throw new IllegalArgumentException("no deletion of kind " + this.kind);
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 21:
                statement.bindLong(1, ((MessageEntity) entity).id);
                return;
            default:
                throw new IllegalArgumentException("no deletion of kind " + this.kind);
        }
    }
}
