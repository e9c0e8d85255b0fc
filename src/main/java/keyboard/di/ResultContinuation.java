/*
 * Continuation for EmojiSuggestionProcessor.appendEmojiSuggestion: on resume it stores the value
 * in result, sets the top bit of stateLabel, and re-enters appendEmojiSuggestion with null and
 * itself, returning that call's result.
 */
package keyboard.di;

import eb.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public final EmojiSuggestionProcessor outer;
    public EmojiSuggestionProcessor owner;
    public Object result;
    public int stateLabel;

    public ResultContinuation(EmojiSuggestionProcessor emojiSuggestionProcessor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = emojiSuggestionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.outer.appendEmojiSuggestion(null, this);
    }
}
