/*
 * Immutable pair of the latest prompt and the full prompt, whose equality, hash and text form are
 * all based on both strings.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class ChatQuery {
    public final String latestPrompt;
    public final String fullPrompt;

    public ChatQuery(String str, String str2) {
        this.latestPrompt = str;
        this.fullPrompt = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatQuery)) {
            return false;
        }
        ChatQuery query2 = (ChatQuery) obj;
        if (!Intrinsics.areEqual((Object) this.latestPrompt, (Object) query2.latestPrompt)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.fullPrompt, (Object) query2.fullPrompt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The two hashes are combined as 31 * hash(latestPrompt) + hash(fullPrompt). A null field
        // throws NullPointerException here, while equals compares nulls through areEqual.
        int hashCode = this.latestPrompt.hashCode() * 31;
        return this.fullPrompt.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return "Query(latestPrompt=" + this.latestPrompt + ", fullPrompt=" + this.fullPrompt + ")";
    }
}
