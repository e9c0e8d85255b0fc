/*
 * Keeps the suspended state of the presenter's updateTitle coroutine. On resume it stores the
 * incoming value, flags the label and calls updateTitle again, passing itself.
 */
package activation.success;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public ActivationSuccessPresenter savedPresenter;
    public Object result;
    public int label;
    public final ActivationSuccessPresenter presenter;

    public StateContinuation(ActivationSuccessPresenter presenter, ContinuationImpl completion) {
        super(completion);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit follows the coroutine convention that marks this frame as being
        // resumed rather than newly created.
        this.label |= Integer.MIN_VALUE;
        return this.presenter.updateTitle(this);
    }
}
