/*
 * Coroutine body that reports two analytics counts and then commits one emoji's text to the
 * editor. create copies the captured committer and item into a fresh instance for each run. invoke
 * builds that instance and runs the body to completion on the calling thread, because the body
 * never suspends.
 */
package app.emoji;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ClearCountsSuspend extends SuspendLambda implements Function1<Object, Object> {
    public final EmojiCommitter sender;
    public final EmojiItemState item;

    public ClearCountsSuspend(EmojiCommitter emojiSender2, EmojiItemState emojiItemState, Continuation continuation) {
        super(1, continuation);
        this.sender = emojiSender2;
        this.item = emojiItemState;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ClearCountsSuspend(this.sender, this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ClearCountsSuspend clearCountsSuspend = (ClearCountsSuspend) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        clearCountsSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resumed value that carries a failure is rethrown here, so no count is reported and no
        // text is committed.
        ResultKt.throwOnFailure(obj);
        // Both events fire for each emoji, so an emoji also counts as a word.
        EmojiCommitter emojiSender2 = this.sender;
        emojiSender2.getKeyboardAnalytics().reportCount("emoji_count");
        emojiSender2.getKeyboardAnalytics().reportCount("word_count");
        // The commit runs only after both counts have been reported, and it sends the item's emoji
        // string as composed text.
        emojiSender2.getEditor().commitComposedText(this.item.emoji);
        return Unit.INSTANCE;
    }
}
