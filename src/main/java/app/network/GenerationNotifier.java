/*
 * Passes each network type emitted by the callback's generationFlow to every TypeObserver
 * registered on the monitor. Each emission gets its own copy, built by create and run straight
 * through invokeSuspend.
 */
package app.network;

import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Notifies all registered {@link TypeObserver}s of network type changes.
 */
public final class GenerationNotifier extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object value;
    public final NetworkMonitorImpl networkMonitor;

    public GenerationNotifier(NetworkMonitorImpl networkMonitorImpl, Continuation continuation) {
        super(2, continuation);
        this.networkMonitor = networkMonitorImpl;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        GenerationNotifier notifier = new GenerationNotifier(networkMonitor, continuation);
        notifier.value = value;
        return notifier;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        ThemeStateStore newType = (ThemeStateStore) this.value;
        // Observers are called in the order they were added, because the set is a LinkedHashSet,
        // and an observer added twice is called once. An exception thrown by an observer ends the
        // loop, so later observers miss that value.
        Iterator iterator = networkMonitor.observers.iterator();
        while (iterator.hasNext()) {
            ((TypeObserver) iterator.next()).onNetworkTypeChanged(newType);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        GenerationNotifier notifier = (GenerationNotifier) create(value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Nothing suspends, so the result is always Unit.
        notifier.invokeSuspend(unit);
        return unit;
    }
}
