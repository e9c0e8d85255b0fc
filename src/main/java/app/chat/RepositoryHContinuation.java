/*
 * Holds the suspension state of ChatRepository.repositoryH, with a MessageEntry slot in L$0.
 * invokeSuspend stores the resumed value, sets the sign bit of label and calls repositoryH again
 * with this object.
 */
package app.chat;

import app.chat2.MessageEntry;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryHContinuation extends ContinuationImpl {
    public MessageEntry L$0;
    public Object result;
    public int label;
    public final ChatRepository this$0;

    public RepositoryHContinuation(ChatRepository chatRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.repositoryH(this);
    }
}
