/*
 * A one-shot coroutine body that reports a minor update covering all policy pages. When the
 * coroutine runs, it builds one PolicyUpdate and hands it to the callback it captured. It never
 * suspends, so a single run delivers exactly one update and then finishes with Unit.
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
 * SuspendLambda is given arity 2 because the body is invoked with a scope and a continuation.
 */
public final class AllPolicyUpdateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<PolicyUpdate, Unit> onUpdate;

    /**
     * The callback is shared unchanged by every copy that create makes.
     */
    public AllPolicyUpdateCollector(Function1<PolicyUpdate, Unit> onUpdate, Continuation completion) {
        super(2, completion);
        this.onUpdate = onUpdate;
    }

    /**
     * Builds a fresh instance bound to the new completion. Each launch therefore runs on its own
     * state object and reuses only the callback.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AllPolicyUpdateCollector(this.onUpdate, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so the callback is not reached after an
        // error.
        ResultKt.throwOnFailure(obj);
        PolicyUpdate update = new PolicyUpdate(UpdateType.MINOR, PolicyPage.ALL);
        this.onUpdate.invoke(update);
        return Unit.INSTANCE;
    }

    /**
     * Makes a new instance from the scope and continuation, then runs its body directly with Unit
     * as the resume value.
     */
    @Override
    public final Object invoke(Object hint, Object data) {
        AllPolicyUpdateCollector update = (AllPolicyUpdateCollector) this.create((CoroutineScope) hint, (Continuation) data);
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }
}
