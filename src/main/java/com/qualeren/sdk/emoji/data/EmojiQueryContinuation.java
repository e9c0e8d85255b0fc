/*
 * Holds the paused state of a suspending EmojiStore.lookupEmoji call. On resume it records the
 * result, flags cursor as resuming and re-enters lookupEmoji with this frame.
 */
package com.qualeren.sdk.emoji.data;

import com.qualeren.sdk.internal.framework.database.EmojiStore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmojiQueryContinuation extends ContinuationImpl {
    public Object result;
    public final EmojiStore row;
    public int cursor;
    public String scope;

    public EmojiQueryContinuation(EmojiStore emojiStore, Continuation continuation) {
        super(continuation);
        this.row = emojiStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.cursor |= Integer.MIN_VALUE;
        // The first argument is passed as null on re-entry, so the call gets its progress from
        // this frame rather than from that argument.
        return this.row.lookupEmoji(null, this);
    }
}
