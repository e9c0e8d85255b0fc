/*
 * Coroutine body that tells whether the emoji database holds any entry. create binds the
 * repository to a new continuation, and invoke runs the body at once.
 */
package app.emoji;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class CountSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EmojiRepository repository;

    public CountSuspend(EmojiRepository emojiRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = emojiRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CountSuspend(this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Size 0 yields false and any positive size yields true, boxed as a Boolean. Nothing
        // suspends, so the value returns directly, never COROUTINE_SUSPENDED.
        return this.repository.getDatabase().size() > 0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CountSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
