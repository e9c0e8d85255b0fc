/*
 * Records the terms collected for one conversation and the time they last changed. Identity is the
 * id alone, so two instances with the same id are equal whatever their words.
 */
package com.qualeren.sdk.internal.repository.conversations;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;



public final class Conversation {
    public final ArrayList words;
    public final String conversationId;
    public long lastUpdated;

    @Override
    public final String toString() {
        long lastUpdated = this.lastUpdated;
        // A limit of -1 means no limit, so every word is joined and the "..." truncation marker
        // never appears.
        String joinedWords = CollectionsKt.joinToString(this.words, ", ", "", "", -1, "...", null);
        StringBuilder builder = new StringBuilder("Conversation(id='")
                .append(this.conversationId);
        builder.append("', lastUpdated=");
        builder.append(lastUpdated);
        return builder.append(", _words=").append(joinedWords).append(")").toString();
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
        // Only conversationId is compared and words and lastUpdated are ignored, which keeps
        // equals consistent with hashCode.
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
        // The expiry clock starts at creation, in epoch milliseconds.
        this.lastUpdated = System.currentTimeMillis();
        this.words = new ArrayList();
    }
}
