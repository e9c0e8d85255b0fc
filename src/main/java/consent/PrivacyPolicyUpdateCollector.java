/*
 * A one-shot coroutine body that reports a minor privacy-policy update to the callback it
 * captured. Each run builds one PolicyUpdate for the privacy page, passes it to the handler and
 * finishes with Unit without suspending. create and invoke make a new instance per launch and
 * share only the handler.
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
 * The arity passed to SuspendLambda is 2, matching the scope and continuation that invoke
 * receives.
 */
public final class PrivacyPolicyUpdateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<PolicyUpdate, Unit> onUpdate;

    public PrivacyPolicyUpdateCollector(Function1<PolicyUpdate, Unit> handler, Continuation completion) {
        super(2, completion);
        this.onUpdate = handler;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Copies the handler into a new instance tied to the given completion, so runs never share
        // state.
        return new PrivacyPolicyUpdateCollector(this.onUpdate, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value, so the handler is called only on a successful start.
        ResultKt.throwOnFailure(result);
        // Always reports a MINOR change for the privacy policy page, no matter what the caller
        // passed in.
        PolicyUpdate update = new PolicyUpdate(UpdateType.MINOR, PolicyPage.PRIVACY_POLICY);
        this.onUpdate.invoke(update);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object hint, Object completion) {
        // Casts the first argument to CoroutineScope, so passing anything else throws
        // ClassCastException before the body runs.
        PrivacyPolicyUpdateCollector update = (PrivacyPolicyUpdateCollector) this.create((CoroutineScope) hint, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }
}
