/*
 * Holds the saved state of a suspended findEmoji call. invokeSuspend records the resumed value and
 * re-enters the repository's findEmoji with this object.
 */
package app.emoji;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FindEmojiContinuation extends ContinuationImpl {
    public EmojiRepository savedRepository;
    public Object result;
    public int label;
    public final EmojiRepository repo;

    public FindEmojiContinuation(EmojiRepository emojiRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repo = emojiRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks this call as a resume of this saved state, so null is passed in place
        // of the argument.
        this.label |= Integer.MIN_VALUE;
        return this.repo.findEmoji(null, this);
    }
}
