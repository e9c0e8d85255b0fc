/*
 * Resumption point for ChatPresenter.loadEntries. On invokeSuspend it records the result, sets
 * label's sign bit, and re-enters loadEntries with this object and null as the middle argument.
 */
package app.chat2;

import eb.c_2;
import java.util.List;

public final class PresenterEContinuation extends c_2 {
    public List items;
    public Object result;
    public int label;

    public final ChatPresenter owner;

    public Object first;
    public Object second;

    public PresenterEContinuation(ChatPresenter chatPresenter, c_2 continuation) {
        super(continuation);
        this.owner = chatPresenter;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return ChatPresenter.loadEntries(this.owner, null, this);
    }
}
