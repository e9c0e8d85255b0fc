package com.qualeren.sdk.emoji;

import continuations.ContinuationImpl;

public final class EmojiUpdateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EmojiCompatLoader loader;

    public EmojiUpdateContinuation(EmojiCompatLoader emojiCompatLoader, ContinuationImpl continuation) {
        super(continuation);
        this.loader = emojiCompatLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Unlike load, fetch and read, the value from initializeEmojiCompat is returned without a Result wrapper.
        return this.loader.initializeEmojiCompat(this);
    }
}
