/*
 * Turns one entity at a time into an INSERT OR REPLACE row for Room. createQuery gives the SQL for
 * the table that kind selects, and bind fills its placeholders from the entity in column order.
 * Both switch on the same kind, so an adapter built with any other kind throws
 * IllegalArgumentException on first use. OR REPLACE overwrites a row whose id already exists
 * instead of rejecting it.
 */
package app.messages.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room insertion adapter shared by the tables of the app; kind picks the table. Kind 21 writes
 * AI chat messages (MessageEntity), kind 22 social hub items (SocialItemEntity); an id of 0 lets
 * the table assign the next one.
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
                // nullif(?, 0) turns a bound id of 0 into NULL. For example, a message with id 0
                // gets a new row, while one with id 7 replaces row 7.
                return "INSERT OR REPLACE INTO `messages` (`id`,`topic_id`,`index`,`timestamp`,`sender`,`text`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 22:
                return "INSERT OR REPLACE INTO `items` (`id`,`type`,`created`,`text`,`image_url`,`url`,`video_id`,`video_title`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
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
                // The sender is stored by enum name, which is what the sender queries compare
                // against.
                statement.bindString(5, message.sender.name());
                statement.bindString(6, message.text);
                return;
            }
            case 22: {
                socialdata.SocialItemEntity item = (socialdata.SocialItemEntity) entity;
                statement.bindLong(1, item.getId());
                statement.bindString(2, item.getType());
                statement.bindString(3, item.getCreated());
                // Text, image URL, video id and title may be null. Type, created and url go
                // through bindString and must be non-null.
                bindNullable(statement, 4, item.getText());
                bindNullable(statement, 5, item.getImageUrl());
                statement.bindString(6, item.getUrl());
                bindNullable(statement, 7, item.getVideoId());
                bindNullable(statement, 8, item.getVideoTitle());
                return;
            }
            default:
                throw new IllegalArgumentException("no insertion of kind " + this.kind);
        }
    }

    /**
     * Binds SQL NULL for a missing value, because bindString takes only a non-null string.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
