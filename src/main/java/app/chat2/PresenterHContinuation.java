/*
 * Resumption point for ChatPresenter.syncFlag. invokeSuspend saves the result, sets the sign bit
 * of label and calls syncFlag again with this object and a null first argument.
 */
package app.chat2;

import eb.c_2;

public final class PresenterHContinuation extends c_2 {
    public Boolean cached;
    public ChatPresenter presenter;
    public Object result;
    public int label;

    public final ChatPresenter owner;

    public PresenterHContinuation(ChatPresenter chatPresenter, c_2 continuation) {
        super(continuation);
        this.owner = chatPresenter;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncFlag(null, this);
    }
}
