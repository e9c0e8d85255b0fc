/*
 * Holds the paused state of a suspending EmojiDatabase.filterSupported call, including an iterator
 * and a collection kept across suspension points. On resume, invokeSuspend stores the result, sets
 * the resume flag and calls filterSupported again.
 */
package com.qualeren.sdk.emoji.data;

import java.util.Collection;
import java.util.Iterator;

import eb.ContinuationImpl;

public final class EmojiSourceContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Object result;
    public final EmojiDatabase row;
    public Collection state;
    public EmojiDatabase database;
    public Object view;
    public int viewItem;

    public EmojiSourceContinuation(EmojiDatabase emojiDatabase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.row = emojiDatabase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.viewItem |= Integer.MIN_VALUE;
        // Passes null for the first argument and this frame as the continuation, so the method
        // picks up where it paused.
        return this.row.filterSupported(null, this);
    }
}
