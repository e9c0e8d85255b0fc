package voice;

import kotlin.Unit;

import collections.ArraysKt;

import coroutines.Continuation2;

import functions.Function2;

import coroutine.CoroutineSuspended;

import lambdas.SuspendLambda;

import results.DbUtil;

/**
 * Handles one key state emission. Each emitted int gets a fresh instance carrying that state,
 * which then sets the feature's speaking flag.
 */
public final class SpeechStateCollector extends SuspendLambda implements Function2 {
    public int state;
    public final VoiceInputFeature feature;

    public SpeechStateCollector(VoiceInputFeature voiceFeature, Continuation2 continuation) {
        super(2, continuation);
        this.feature = voiceFeature;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        SpeechStateCollector speechStateCollector = new SpeechStateCollector(this.feature, continuation);
        // The emitted value must be a Number, or this cast throws ClassCastException.
        speechStateCollector.state = ((Number) value).intValue();
        return speechStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        DbUtil.throwOnFailure(obj);
        // The feature counts as speaking while the key state is 7 or 8
        this.feature.setSpeaking(ArraysKt.asList(new Integer[]{new Integer(7), new Integer(8)}).contains(new Integer(this.state)));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        int intValue = ((Number) value).intValue();
        SpeechStateCollector speechStateCollector = (SpeechStateCollector) create(Integer.valueOf(intValue), (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        // The body runs at once on the new instance. This instance's own state is never read, and
        // the caller always gets Unit.
        speechStateCollector.invokeSuspend(unit);
        return unit;
    }
}
