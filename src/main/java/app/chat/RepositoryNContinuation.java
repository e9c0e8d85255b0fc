/*
 * Holds the suspension state of ChatRepository.repositoryN, with slots for a repository, a
 * function, a BehaviorSubject, an object and a boolean. invokeSuspend stores the resumed value,
 * sets the sign bit of label and calls repositoryN with false, null and this object.
 */
package app.chat;

import app.flow.BehaviorSubject;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class RepositoryNContinuation extends ContinuationImpl {
    public ChatRepository L$0;
    public Function1 L$1;
    public BehaviorSubject L$2;
    public Object L$3;
    public boolean Z$0;
    public Object result;
    public int label;
    public final ChatRepository this$0;

    public RepositoryNContinuation(ChatRepository chatRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.repositoryN(false, null, this);
    }
}
