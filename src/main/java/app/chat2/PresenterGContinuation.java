/*
 * Resumption point for ChatPresenter.setBusy. invokeSuspend saves the result, sets the sign bit of
 * label and calls setBusy again with this object, always passing false.
 */
package app.chat2;

import eb.c_2;

public final class PresenterGContinuation extends c_2 {
    public boolean enabled;
    public ChatPresenter presenter;
    public Object result;
    public int label;

    public final ChatPresenter owner;

    public PresenterGContinuation(ChatPresenter chatPresenter, c_2 continuation) {
        super(continuation);
        this.owner = chatPresenter;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.setBusy(false, this);
    }
}
