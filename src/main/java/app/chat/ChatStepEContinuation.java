/*
 * Holds the suspension state of MessageRepository.stepE so that the call can be resumed:
 * invokeSuspend records the resumed value and calls stepE again, passing this object.
 */
package app.chat;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatStepEContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MessageRepository this$0;

    public ChatStepEContinuation(MessageRepository messageRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, the flag by which a resumed call is recognised, before this
        // object is handed back to stepE.
        this.label |= Integer.MIN_VALUE;
        Object stepResult = this.this$0.stepE(this);
        if (stepResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return stepResult;
        }
        return stepResult;
    }
}
