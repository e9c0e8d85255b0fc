/*
 * Holds the paused state of a suspending EmojiGlyphChecker.isGlyphSupported call. On resume it
 * stores the result in model, flags row as resuming and calls isGlyphSupported again with this
 * frame.
 */
package com.qualeren.sdk.emoji.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchContinuation extends ContinuationImpl {
    public EmojiGlyphChecker column;
    public Object model;
    public int row;
    public final EmojiGlyphChecker suggestion;
    public String value;

    public SearchContinuation(EmojiGlyphChecker emojiGlyphChecker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.suggestion = emojiGlyphChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.model = obj;
        this.row |= Integer.MIN_VALUE;
        // Null is passed as the first argument, and this frame serves as the continuation.
        return this.suggestion.isGlyphSupported(null, this);
    }
}
