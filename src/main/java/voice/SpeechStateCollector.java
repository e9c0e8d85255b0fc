/*
 * The per-emission handler that VoiceInputFeature.onStart attaches to the keys handler's key-state
 * flow. Each emitted integer is copied into a fresh instance by create, and that instance's body
 * sets the feature's enabled flag from it. The body never suspends, so each emission is handled
 * fully before invoke returns.
 */
package voice;

import kotlin.Unit;

import kotlin.collections.ArraysKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

public final class SpeechStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public int state;
    public final VoiceInputFeature feature;

    public SpeechStateCollector(VoiceInputFeature voiceFeature, Continuation continuation) {
        super(2, continuation);
        this.feature = voiceFeature;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SpeechStateCollector speechStateCollector = new SpeechStateCollector(this.feature, continuation);
        // Each emission runs on its own instance with its own state value. A value that is not a
        // Number throws ClassCastException here.
        speechStateCollector.state = ((Number) value).intValue();
        return speechStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The feature counts as speaking while the key state is 7 or 8
        this.feature.setEnabled(ArraysKt.asList(new Integer[]{new Integer(7), new Integer(8)}).contains(new Integer(this.state)));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        int intValue = ((Number) value).intValue();
        // The int is boxed again and passed through create, so invoke and create share one path
        // for setting state.
        SpeechStateCollector speechStateCollector = (SpeechStateCollector) create(Integer.valueOf(intValue), (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        speechStateCollector.invokeSuspend(unit);
        return unit;
    }
}
