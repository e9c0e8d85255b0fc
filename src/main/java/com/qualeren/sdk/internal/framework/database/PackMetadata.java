/*
 * Immutable pair of two long values with field-wise equals, hashCode and toString, so two
 * instances holding the same pair compare equal and hash alike.
 */
package com.qualeren.sdk.internal.framework.database;

public final class PackMetadata {
    public final long createdAt;
    public final long updatedAt;

    public PackMetadata(long createdAt, long updatedAt) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    @Override
    public final int hashCode() {
        long created = this.createdAt;
        // Each long is folded to an int by XOR-ing its two halves, as Long.hashCode does. For
        // example, createdAt 1 and updatedAt 2 give 1*31 + 2 = 33.
        int hash = (((int) (created ^ (created >>> 32))) + 0) * 31;
        long updated = this.updatedAt;
        return ((int) (updated ^ (updated >>> 32))) + hash;
    }

    @Override
    public final String toString() {
        return "PackMetadata(createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PackMetadata)) {
            return false;
        }
        PackMetadata packMetadata = (PackMetadata)obj;
        if (this.createdAt != packMetadata.createdAt) {
            return false;
        }
        if (this.updatedAt != packMetadata.updatedAt) {
            return false;
        }
        return true;
    }
}
