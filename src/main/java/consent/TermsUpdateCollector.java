/*
 * A one-shot coroutine body that reports a minor terms-of-service update to its captured callback.
 * A run creates one PolicyUpdate for the terms page, calls the handler once and returns Unit
 * without suspending. create and invoke produce a new instance for each launch, sharing only the
 * handler.
 */
package consent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import policy.PolicyPage;
import update.UpdateType;

/**
 * SuspendLambda gets arity 2 because the body takes a scope and a continuation.
 */
public final class TermsUpdateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<PolicyUpdate, Unit> onUpdate;

    public TermsUpdateCollector(Function1<PolicyUpdate, Unit> handler, Continuation completion) {
        super(2, completion);
        this.onUpdate = handler;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new TermsUpdateCollector(this.onUpdate, completion);
    }

    /**
     * Rethrows a failed resume value before anything is reported.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The update type is fixed at MINOR and the page at the terms page.
        PolicyUpdate update = new PolicyUpdate(UpdateType.MINOR, PolicyPage.TERMS_OF_SERVICE);
        this.onUpdate.invoke(update);
        return Unit.INSTANCE;
    }

    /**
     * Casts the scope and continuation, then runs the new instance's body right away with Unit.
     */
    @Override
    public final Object invoke(Object hint, Object data) {
        TermsUpdateCollector update = (TermsUpdateCollector) this.create((CoroutineScope) hint, (Continuation) data);
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }
}
