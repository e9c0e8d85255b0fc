/*
 * Continuation for EmojiSuggestionProcessor.processSuggestions; on resume it stores the value in
 * resultValue and re-enters processSuggestions with null and itself, returning what that call
 * returns.
 */
package keyboard.di;

import com.qualeren.keyboard.inputmethod.latin.SuggestedWords;

import eb.ContinuationImpl;

public final class SuggestionsContinuation extends ContinuationImpl {
    public final EmojiSuggestionProcessor outer;
    public EmojiSuggestionProcessor owner;
    public SuggestedWords suggestions;
    public Object savedValue;
    public SuggestedWords cachedSuggestions;
    public Object resultValue;
    public int stateLabel;

    public SuggestionsContinuation(EmojiSuggestionProcessor emojiSuggestionProcessor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = emojiSuggestionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // OR with Integer.MIN_VALUE sets only bit 31, leaving the lower bits of stateLabel
        // unchanged.
        this.stateLabel |= Integer.MIN_VALUE;
        return this.outer.processSuggestions(null, this);
    }
}
