package consent;

import Kc.y_2;

import Ya.x_2;

import app.emoji.KeyboardActionLambda;
import cb.d_2;
import coroutine.a_2;
import eb.i_2;
import lb.n_2;
import t6.b_2;

/**
 * Coroutine body that reports a MINOR update covering all policies. It never suspends, so one step
 * completes it.
 */
public final class AllPolicyUpdateCollector extends i_2 implements n_2 {
    public final KeyboardActionLambda onUpdate;

    public AllPolicyUpdateCollector(KeyboardActionLambda onUpdate, d_2 completion) {
        super(2, completion);
        this.onUpdate = onUpdate;
    }

    @Override
    public final d_2 create(Object value, d_2 completion) {
        return new AllPolicyUpdateCollector(this.onUpdate, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        b_2.Q(obj);
        PolicyUpdate update = new PolicyUpdate(ThemeStateStore.MINOR, VideoHolder.ALL);
        this.onUpdate.invoke(update);
        return x_2.a;
    }

    @Override
    public final Object j(Object hint, Object data) {
        // A fresh instance per call: only onUpdate carries over, and no step state is reused.
        AllPolicyUpdateCollector update = (AllPolicyUpdateCollector) this.create((y_2) hint, (d_2) data);
        x_2 unit = x_2.a;
        update.invokeSuspend(unit);
        return unit;
    }
}
