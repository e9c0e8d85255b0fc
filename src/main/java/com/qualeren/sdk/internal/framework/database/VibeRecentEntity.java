/*
 * Immutable record of a vibe uid and a long timestamp, compared by both fields; the uid must be
 * non-null.
 */
package com.qualeren.sdk.internal.framework.database;

public final class VibeRecentEntity {
    public final String uid;

    public final long timestamp;

    public VibeRecentEntity(final String uid, final long timestamp) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uid, "uid");
        this.uid = uid;
        this.timestamp = timestamp;
    }

    @Override
    public int hashCode() {
        int _hash = uid.hashCode()*31;
        // Folds the 64-bit timestamp to 32 bits by XORing its high and low halves, the same fold
        // Long.hashCode uses; e.g. a timestamp of 1 and one of 2^32 both give 1.
        _hash = _hash + (int) (timestamp ^ (timestamp >>> 32));
        return _hash;
    }

    @Override
    public boolean equals(final Object object) {
        boolean _equals = true;
        if (this != object) {
            if (!(object instanceof VibeRecentEntity)) {
                return false;
            }
            VibeRecentEntity vibeRecentEntity = (VibeRecentEntity) object;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.uid, vibeRecentEntity.uid)) {
                return false;
            }

            // Reached only when the uids match, so the result rests on the timestamp alone.
            _equals = this.timestamp == vibeRecentEntity.timestamp;
        }
        return _equals;
    }

    @Override
    public String toString() {
        return "VibeRecentEntity(uid=" + uid + ", timestamp=" + timestamp + ")";
    }

}
