package app.recents

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One recently sent emoji of the `recent_emojis` table: [label] is the emoji as shown (the SDK's
 * form of it), [input] what was sent, [lastUsedTime] when it was last sent (millis).
 */
@Entity(tableName = "recent_emojis")
data class RecentVibe(
    @PrimaryKey @ColumnInfo(name = "label") val label: String,
    @ColumnInfo(name = "input") val input: String,
    @ColumnInfo(name = "last_used_time") val lastUsedTime: Long,
)
