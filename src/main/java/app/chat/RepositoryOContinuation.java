/*
 * Holds the suspension state of ChatRepository.repositoryO, with a ChatMessage slot and an
 * ArrayList slot. invokeSuspend stores the resumed value, sets the sign bit of label and calls
 * repositoryO with null, false, null and this object.
 */
package app.chat;

import app.chat.items.ChatMessage;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryOContinuation extends ContinuationImpl {
    public ChatMessage L$0;
    public ArrayList L$1;
    public Object result;
    public int label;
    public final ChatRepository this$0;

    public RepositoryOContinuation(ChatRepository chatRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.repositoryO(null, false, null, this);
    }
}
