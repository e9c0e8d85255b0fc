/*
 * Runs one write for a MessageEntity inside a database transaction: kind 0 inserts it through
 * messageDao, and any other kind passes it to messageDeleteDao.handle. setTransactionSuccessful is
 * reached only when the DAO call returns, so if that call throws, endTransaction rolls the write
 * back and the exception leaves call(). On success the result is Unit.
 */
package app.messages.storage;

import androidx.room.RoomDatabase;

import com.jalbedor.tappatext.data.db.JalbedorTextDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MessageWriteCallable implements Callable {
    /**
     * Zero selects insert; every other value, negatives included, selects the handle path.
     */
    public final int kind;
    public final MessageDatabaseHolder holder;
    public final MessageEntity entity;

    public MessageWriteCallable(MessageDatabaseHolder messageDatabaseHolder, MessageEntity messageEntity, int kind) {
        this.kind = kind;
        this.holder = messageDatabaseHolder;
        this.entity = messageEntity;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MessageDatabaseHolder messageDatabaseHolder = this.holder;
        MessageEntity messageEntity = this.entity;
        switch (kind) {
            case 0: {
                RoomDatabase database = (JalbedorTextDatabase_Impl) messageDatabaseHolder.database;
                // The transaction must begin before the DAO call, and endTransaction in finally
                // closes it even on failure.
                database.beginTransaction();
                try {
                    ((MessageDao) messageDatabaseHolder.messageDao).insert(messageEntity);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return unit;
            }
            default: {
                RoomDatabase database = (JalbedorTextDatabase_Impl) messageDatabaseHolder.database;
                database.beginTransaction();
                try {
                    ((MessageDeleteDao) messageDatabaseHolder.messageDeleteDao).handle(messageEntity);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return unit;
            }
        }
    }
}
