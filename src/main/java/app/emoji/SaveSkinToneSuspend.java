/*
 * Coroutine body that stores the chosen emoji skin tone in the repository's shared preferences and
 * then logs it. create binds the repository and tone to a new continuation. invoke runs the body
 * at once, because it never suspends.
 */
package app.emoji;

import android.content.SharedPreferences;

import app.core.DebugLogTree;
import app.core.LogFacade;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SaveSkinToneSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EmojiRepository repository;
    public final Integer skinTone;

    public SaveSkinToneSuspend(EmojiRepository emojiRepository, Integer num, Continuation continuation) {
        super(2, continuation);
        this.repository = emojiRepository;
        this.skinTone = num;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveSkinToneSuspend(this.repository, this.skinTone, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Integer tone;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SharedPreferences.Editor editorEdit = this.repository.getPreferences().edit();
        Integer num = this.skinTone;
        // A null tone is written as -1, so the key always holds an int. A tone of 3, for example,
        // is stored as 3.
        editorEdit.putInt("EMOJI_SKIN_TONE", num != null ? num.intValue() : -1);
        // apply commits in memory at once and writes to disk in the background, so this body
        // doesn't wait for the disk write.
        editorEdit.apply();
        DebugLogTree debugLogTree = LogFacade.logger;
        // The log shows the tone itself, or null when none was given, never the -1 that was
        // stored.
        if (num != null) {
            int iIntValue = num.intValue();
            tone = iIntValue;
        } else {
            tone = null;
        }
        // The debug line is written after apply, so it appears even before the value reaches disk.
        debugLogTree.debug("skin tone saved " + tone);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveSkinToneSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
