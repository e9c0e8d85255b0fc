package com.qualeren.sdk.internal.repository.conversations;

import Za.o_2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import u0.A_2;

public final class Conversation {
    public final ArrayList words;
    public final String conversationId;
    public long lastUpdated;

    @Override
    public final String toString() {
        long lastUpdated = this.lastUpdated;
        String joinedWords = o_2.D0(this.words, null, null, null, null, 63);
        StringBuilder builder = new StringBuilder("Conversation(id='")
                .append(this.conversationId);
        builder.append("', lastUpdated=");
        builder.append(lastUpdated);
        return A_2.e(builder, ", _words=", joinedWords, ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Conversation)) {
            return false;
        }
        Conversation that = (Conversation) other;
        if (!Intrinsics.areEqual(this.conversationId, that.conversationId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.conversationId.hashCode();
    }

    public Conversation(String conversationId) {
        this.conversationId = conversationId;
        // Construction counts as the first update; cache expiry is measured from this stamp.
        this.lastUpdated = System.currentTimeMillis();
        this.words = new ArrayList();
    }
}
