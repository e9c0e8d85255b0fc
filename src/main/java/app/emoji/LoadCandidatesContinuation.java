/*
 * Holds the saved state of a suspended loadCandidates call: the suggester, the item collection,
 * the iterator and the current element, which let a loop over the items resume where it stopped.
 */
package app.emoji;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

public final class LoadCandidatesContinuation extends ContinuationImpl {
    public EmojiSuggester savedSuggester;
    public Object element;
    public Iterator iterator;
    public Collection items;
    public Object result;
    public int label;
    public final EmojiSuggester suggester;

    public LoadCandidatesContinuation(EmojiSuggester emojiSuggester, ContinuationImpl continuation) {
        super(continuation);
        this.suggester = emojiSuggester;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks this call as a resume, so loadCandidates picks its loop position up
        // from these fields; null stands in for the argument.
        this.label |= Integer.MIN_VALUE;
        return this.suggester.loadCandidates(null, this);
    }
}
