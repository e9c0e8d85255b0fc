/*
 * Holds the saved state of a suspended findBaseEmoji call. The suggester keeps its locals and
 * resume label here, and invokeSuspend re-enters findBaseEmoji with this object.
 */
package app.emoji;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FindBaseEmojiContinuation extends ContinuationImpl {
    public Object baseEmoji;
    public Object candidate;
    public Object result;
    public int label;
    public final EmojiSuggester suggester;

    public FindBaseEmojiContinuation(EmojiSuggester emojiSuggester, ContinuationImpl continuation) {
        super(continuation);
        this.suggester = emojiSuggester;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks this call as a resume of this saved state, which is why null stands in
        // for the argument.
        this.label |= Integer.MIN_VALUE;
        return this.suggester.findBaseEmoji(null, this);
    }
}
