package app.chat2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * This frame holds setBusy's locals across suspension so the call can resume later.
 */
public final class PresenterGContinuation extends ContinuationImpl {
    public boolean enabled;
    public ChatPresenter presenter;
    public Object result;
    public int label;

    public final ChatPresenter owner;

    public PresenterGContinuation(ChatPresenter chatPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.owner = chatPresenter;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        // The false argument is fixed here; the resumed call takes its progress from this frame
        // and its label.
        return this.owner.setBusy(false, this);
    }
}
