/*
 * Loads every event whose status is pending and whose timestamp is before a cutoff, then writes a
 * new status for each one in a single transaction. Database-upgrade events get success; all others
 * get sending. It is called as a two-argument function with an EventsDatabaseHolder and a numeric
 * cutoff. It returns the loaded EventRecord list, whose records still carry the status they were
 * read with. Any throwable, checked or not, is rethrown unchanged.
 */
package com.qualeren.sdk.events.internal.track;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.collections.CollectionsKt;

import android.database.Cursor;

import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.events.MochaEventType;
import com.qualeren.sdk.events.UtcTimestamp;
import com.qualeren.sdk.events.internal.data.EventsDao;
import com.qualeren.sdk.events.internal.data.EventRecord;
import com.qualeren.sdk.events.internal.data.EventStatus;
import com.qualeren.sdk.events.internal.data.PendingEvent;
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class PendingEventsQuery implements Function2 {
    @Override
    public final Object invoke(Object proxy, Object cutoff) {
        try {
            EventsDatabaseHolder eventsDatabaseHolder = (EventsDatabaseHolder) proxy;
            // The comparison is strictly less-than; for example, cutoff 1000 loads a row with
            // timestamp 999 but not one with 1000.
            long cutoffTime = ((Number) cutoff).longValue();
            Intrinsics.checkNotNullParameter(eventsDatabaseHolder, "proxy");
            EventsDao eventForwarder = eventsDatabaseHolder.getDatabase().eventDao();
            EventStatus status = EventStatus.PENDING;
            eventForwarder.getClass();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE status = ? AND timestamp < ?", 2);
            // The status is bound as the literal text "pending" and compared with the text stored
            // in the status column.
            query.bindString(1, "pending");
            query.bindLong(2, cutoffTime);
            RoomDatabase roomDatabase = (RoomDatabase) eventForwarder.transform;
            // Room throws here if the call comes from inside a suspending transaction, where this
            // blocking read is not allowed.
            roomDatabase.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
            ArrayList events;
            try {
                // Each lookup throws if its column is absent, so a table lacking any of these
                // seven columns fails before any row is read.
                int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                int campaignIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "campaign_id");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                int payloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payload");
                events = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int rowId = cursor.getInt(rowIdIndex);
                    String name = cursor.getString(nameIndex);
                    UtcTimestamp utcTimestamp = new UtcTimestamp(cursor.getLong(timestampIndex));
                    String campaignId = cursor.getString(campaignIdIndex);
                    String statusValue = cursor.getString(statusIndex);
                    Intrinsics.checkNotNullParameter(statusValue, "string");
                    // A linear scan turns the stored text back into the EventStatus whose value
                    // equals it. Text that matches no status throws MochaSdkException, which
                    // aborts the whole load before any status is written.
                    EventStatus[] statuses = EventStatus.values();
                    int index = 0;
                    while (true) {
                        if (index >= statuses.length) {
                            throw new MochaSdkException("Undefined event status: ".concat(statusValue));
                        }
                        EventStatus eventStatus = statuses[index];
                        if (eventStatus.value.equals(statusValue)) {
                            // user_id and payload are read only once the status has matched.
                            events.add(new EventRecord(rowId, name, utcTimestamp, campaignId, eventStatus, cursor.getString(userIdIndex), cursor.getString(payloadIndex)));
                            break;
                        }
                        index++;
                    }
                }
            } finally {
                // The cursor is closed and the acquired query released even when a row fails to
                // parse.
                cursor.close();
                query.release();
            }
            ArrayList updates = new ArrayList(CollectionsKt.collectionSizeOrDefault(events, 10));
            for (EventRecord event : (ArrayList<EventRecord>) events) {
                EventStatus newStatus = MochaEventType.SDK_DATABASE_UPGRADE.matches(event.name) ? EventStatus.SUCCESS : EventStatus.SENDING;
                // Each update carries only the row id and the new status.
                updates.add(new PendingEvent(event.type, newStatus));
            }
            roomDatabase.assertNotSuspendingTransaction();
            // All status changes commit together. If handleMultiple throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every change back.
            roomDatabase.beginTransaction();
            try {
                eventForwarder.referenceQueue.handleMultiple(updates);
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
            return events;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
