/*
 * Continuation that carries the suspended call of EmojiPresenter.updateVibeSelection and re-enters
 * it on resumption.
 */
package app.emoji;

import com.qualeren.sdk.emoji.domain.EmojiRecord;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public final EmojiPresenter repository;
    public Object result;
    public int state;
    public EmojiPresenter owner;
    public EmojiRecord domainEmoji;

    public RepositoryContinuation(EmojiPresenter emojiPresenter, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = emojiPresenter;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function
        this.state |= Integer.MIN_VALUE;
        // Re-enters updateVibeSelection with this object as its continuation, so the value stored
        // in result and the flagged state reach it. The presenter comes from repository, set once
        // in the constructor.
        return EmojiPresenter.updateVibeSelection(this.repository, null, this);
    }
}
