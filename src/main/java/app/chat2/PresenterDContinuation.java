/*
 * Resumption point for ChatPresenter.restoreState. invokeSuspend stores the incoming result and
 * sets the sign bit of label while keeping its low bits. It then calls restoreState again with
 * this object.
 */
package app.chat2;

import Nc.Z_2;
import eb.c_2;

public final class PresenterDContinuation extends c_2 {
    public Object result;
    public int label;

    public final ChatPresenter owner;
    public ChatPresenter savedPresenter;
    public Z_2 scope;
    public Object savedState;
    public ChatScreenState chatState;

    public PresenterDContinuation(ChatPresenter presenter, c_2 completion) {
        super(completion);
        this.owner = presenter;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return ChatPresenter.restoreState(this.owner, this);
    }
}
