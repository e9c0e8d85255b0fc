/*
 * Supplies the SQL text for one of many fixed write statements, chosen by the kind given to the
 * constructor. Room's SharedSQLiteStatement calls createQuery when it compiles the statement and
 * reuses the result, so kind is fixed for the object's lifetime by the final field. Statements
 * with ? placeholders need their arguments bound by the caller before they run.
 */
package app.messages.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MessageCleanupStatement extends SharedSQLiteStatement {
    /**
     * Kinds 0 to 28 select a specific statement; any other value, negatives included, selects the
     * workspec delete in the default branch.
     */
    public final int kind;

    public MessageCleanupStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // Keeps only the three earliest messages by timestamp, then index, and deletes the
                // rest. Example: five rows with timestamps 10, 20, 30, 40 and 50 leave the rows at
                // 10, 20 and 30.
                return "\n        DELETE FROM messages\n        WHERE id NOT IN\n            (\n                SELECT id FROM messages\n                ORDER BY timestamp ASC, `index` ASC\n                LIMIT 3\n            )\n        ";
            case 1:
                // 2147483647 is Integer.MAX_VALUE, so only rows whose index equals it get the
                // bound text.
                return "\n        UPDATE messages SET\n        text = ?\n        WHERE `index` == 2147483647\n        ";
            case 2:
                // Every row sharing the smallest last_used_time is deleted, so ties remove several
                // rows at once.
                return "DELETE FROM recent_emojis WHERE last_used_time = (SELECT MIN(last_used_time) FROM recent_emojis)";
            case 3:
                return "DELETE FROM events WHERE status = ? AND timestamp < ?";
            case 4:
                return "DELETE FROM adverts";
            case 5:
                return "DELETE FROM banners";
            case 6:
                return "DELETE FROM brands";
            case 7:
                return "DELETE FROM brands_keywords";
            case 8:
                return "DELETE FROM filter_words";
            case 9:
                return "DELETE FROM keyboard_themes";
            case 10:
                return "DELETE FROM products";
            case 11:
                return "DELETE FROM products_categories WHERE rowid = ?";
            case 12:
                return "DELETE FROM products_keywords";
            case 13:
                return "DELETE from quicklinks WHERE uid=?";
            case 14:
                return "DELETE FROM quicklinks";
            case 15:
                return "DELETE FROM suggestions";
            case 16:
                return "UPDATE triggers SET last_displayed = ? WHERE advert_id = ?";
            case 17:
                return "DELETE FROM triggers";
            case 18:
                return "DELETE FROM vibes";
            case 19:
                return "DELETE FROM items";
            case 20:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 21:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 22:
                return "DELETE from WorkProgress where work_spec_id=?";
            case 23:
                return "DELETE FROM WorkProgress";
            case 24:
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 25:
                return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            case 26:
                // 9223372036854775807 is Long.MAX_VALUE; the update applies only when both the id
                // and the generation match the bound values.
                return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
            case 27:
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 28:
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            default:
                // Deletes workspec rows in states 2, 3 or 5 unless some dependency row names them
                // as prerequisite of a work spec outside those states.
                return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
        }
    }
}
