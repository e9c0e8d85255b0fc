/*
 * Value holder for a filter word, compared and hashed by name and diffUid together.
 */
package com.qualeren.sdk.internal.framework.database;

import androidx.annotation.NonNull;

public final class FilterWordEntity {
    @NonNull public final String name;
    @NonNull public final String diffUid;

    /**
     * Both values must be non-null, since equals and hashCode call methods on them without checks.
     */
    public FilterWordEntity(@NonNull String name, @NonNull String diffUid) {
        this.name = name;
        this.diffUid = diffUid;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FilterWordEntity)) return false;
        FilterWordEntity that = (FilterWordEntity)o;
        return name.equals(that.name)
                && diffUid.equals(that.diffUid);
    }

    @Override public int hashCode() {
        // Example: a name hash of 7 and a diffUid hash of 3 give 7 * 31 + 3 = 220; equal entities
        // always hash alike.
        return name.hashCode() * 31 + diffUid.hashCode();
    }

    @NonNull @Override public String toString() {
        return ""
                + "FilterWordEntity("
                + "id=0"
                + ", name=" + name
                + ", diffUid=" + diffUid
                + ")";
    }
}
