/*
 * Resumes the loader's read suspend function. It stores the resumed value, marks the call as
 * resumed, and re-enters read with itself as the continuation.
 */
package com.qualeren.sdk.emoji;

import suspension.CoroutineSingletons;

import continuations.ContinuationImpl;

import kotlinbase.Result;

public final class EmojiReadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EmojiCompatLoader loader;

    public EmojiReadContinuation(EmojiCompatLoader emojiCompatLoader, ContinuationImpl continuation) {
        super(continuation);
        this.loader = emojiCompatLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label tells read that this is a resumption and not a fresh call.
        this.label |= Integer.MIN_VALUE;
        Object value = this.loader.read(this);
        // The suspended marker passes through unchanged, and any other value is wrapped in a
        // Result.
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result(value);
    }
}
