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
 * Coroutine body that reports a MINOR privacy policy update through onUpdate. It finishes without
 * suspending.
 */
public final class PrivacyPolicyUpdateCollector extends i_2 implements n_2 {
    public final KeyboardActionLambda onUpdate;

    public PrivacyPolicyUpdateCollector(KeyboardActionLambda handler, d_2 completion) {
        super(2, completion);
        this.onUpdate = handler;
    }

    @Override
    public final d_2 create(Object obj, d_2 completion) {
        return new PrivacyPolicyUpdateCollector(this.onUpdate, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        b_2.Q(result);
        PolicyUpdate update = new PolicyUpdate(ThemeStateStore.MINOR, VideoHolder.PRIVACY_POLICY);
        this.onUpdate.invoke(update);
        return x_2.a;
    }

    @Override
    public final Object j(Object hint, Object completion) {
        // Each call builds a new instance sharing only onUpdate, then runs it to completion at
        // once.
        PrivacyPolicyUpdateCollector update = (PrivacyPolicyUpdateCollector) this.create((y_2) hint, (d_2) completion);
        x_2 unit = x_2.a;
        update.invokeSuspend(unit);
        return unit;
    }
}
