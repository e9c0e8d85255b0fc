package app.vibesdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.recents.RecentVibe;

/**
 * Generated insertion adapter of the recent_emojis table. Sending an emoji again replaces its row,
 * so its last use time moves forward.
 */
public final class RecentVibeInsertAdapter extends EntityInsertionAdapter<RecentVibe> {
    public RecentVibeInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `recent_emojis` (`label`,`input`,`last_used_time`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, RecentVibe value) {
        statement.bindString(1, value.getLabel());
        statement.bindString(2, value.getInput());
        statement.bindLong(3, value.getLastUsedTime());
    }
}
