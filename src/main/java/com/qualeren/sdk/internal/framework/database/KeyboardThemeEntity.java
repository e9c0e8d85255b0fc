/*
 * Holds an entityId, a uid and optional json text as an immutable value; equals, hashCode and
 * toString each cover all three fields, and json may be null.
 */
package com.qualeren.sdk.internal.framework.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardThemeEntity {

    public final int entityId;

    @NonNull public final String uid;

    @Nullable public final String json;

    public KeyboardThemeEntity(final int entityId, @NonNull final String uid, @Nullable final String json) {
        this.entityId = entityId;
        this.uid = uid;
        this.json = json;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("KeyboardThemeEntity(id=");
        builder.append(this.entityId);
        builder.append(", uid=");
        builder.append(this.uid);
        builder.append(", json=");
        builder.append(this.json);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // Example: entityId 2, uid hash 5 and null json give (2 * 31 + 5) * 31 + 0 = 2077; a
        // non-null json adds its own hash instead of 0.
        int hash = (this.entityId * 31 + this.uid.hashCode()) * 31;
        String json = this.json;
        return hash + (json == null ? 0 : json.hashCode());
    }

    @Override
    public boolean equals( Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof KeyboardThemeEntity)) {
            return false;
        } else {
            KeyboardThemeEntity that = (KeyboardThemeEntity)other;
            if (this.entityId != that.entityId) {
                return false;
            } else if (!Intrinsics.areEqual(this.uid, that.uid)) {
                return false;
            } else {
                // Intrinsics.areEqual treats two null json values as equal, which matches hashCode
                // giving null json a 0 term.
                return Intrinsics.areEqual(this.json, that.json);
            }
        }
    }
}
