/*
 * Holds the saved state of a suspended sendEmoji call. invokeSuspend re-enters the committer with
 * this object and adapts what comes back for the caller.
 */
package app.emoji;

import coroutine.CoroutineSingletons;

import eb.ContinuationImpl;

import Ya.Result;

public final class SendEmojiContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EmojiCommitter sender;

    public SendEmojiContinuation(EmojiCommitter emojiSender2, ContinuationImpl continuation) {
        super(continuation);
        this.sender = emojiSender2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objSendEmoji = this.sender.sendEmoji(null, this);
        // The suspended marker passes through unchanged, so the caller keeps waiting. Any other
        // value is wrapped in a Result.
        return objSendEmoji == CoroutineSingletons.COROUTINE_SUSPENDED ? objSendEmoji : new Result(objSendEmoji);
    }
}
