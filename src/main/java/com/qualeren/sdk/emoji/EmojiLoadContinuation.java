/*
 * Resumes the loader's load suspend function. It stores the resumed value, marks the call as
 * resumed, and re-enters load with itself as the continuation.
 */
package com.qualeren.sdk.emoji;

import suspension.CoroutineSingletons;

import continuations.ContinuationImpl;

import kotlinbase.Result;

public final class EmojiLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EmojiCompatLoader loader;

    public EmojiLoadContinuation(EmojiCompatLoader emojiCompatLoader, ContinuationImpl continuation) {
        super(continuation);
        this.loader = emojiCompatLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks this as a resumption, so load continues its state machine and
        // does not start over.
        this.label |= Integer.MIN_VALUE;
        Object value = this.loader.load(this);
        // While load stays suspended the marker is returned unchanged; a finished value is wrapped
        // in a Result.
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new Result(value);
    }
}
