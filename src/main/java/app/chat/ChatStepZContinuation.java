/*
 * Holds the suspension state of MessageRepository.stepZ. invokeSuspend stores the resumed value,
 * flags the object as resuming through the sign bit of label, and calls stepZ again with false and
 * this object.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatStepZContinuation extends ContinuationImpl {
    /**
     * L$0, L$1 and Z$0 are slots on this object, of types Object, String and boolean;
     * invokeSuspend itself neither reads nor writes them.
     */
    public Object L$0;
    public String L$1;
    public boolean Z$0;
    public Object result;
    public int label;
    public final MessageRepository this$0;

    public ChatStepZContinuation(MessageRepository messageRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stepZ(false, this);
    }
}
