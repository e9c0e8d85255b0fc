package app.messages.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room insertion adapter shared by the tables of the app; kind picks the table. Kind 21 writes
 * AI chat messages (MessageEntity); an id of 0 lets the table assign the next one.
 */
public final class MessageDao extends EntityInsertionAdapter {
    public final int kind;

    public MessageDao(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 21:
                return "INSERT OR REPLACE INTO `messages` (`id`,`topic_id`,`index`,`timestamp`,`sender`,`text`) VALUES (nullif(?, 0),?,?,?,?,?)";
            default:
                throw new IllegalArgumentException("no insertion of kind " + this.kind);
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 21: {
                MessageEntity message = (MessageEntity) entity;
                statement.bindLong(1, message.id);
                statement.bindString(2, message.topicId);
                statement.bindLong(3, message.index);
                statement.bindLong(4, message.timestamp);
                statement.bindString(5, message.sender.name());
                statement.bindString(6, message.text);
                return;
            }
            default:
                throw new IllegalArgumentException("no insertion of kind " + this.kind);
        }
    }
}
