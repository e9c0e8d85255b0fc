/*
 * Carries state between calls to ChatPresenter.updateEntries, which receives this object as its
 * last argument: invokeSuspend stores the delivered result, sets label's top bit and re-enters
 * updateEntries with a null first argument.
 */
package app.chat2;

import java.util.List;

public final class ChatScreenContinuation extends eb.c_2 {

    public List entries;

    public Object result;

    public int label;

    public final ChatPresenter presenter;

    public ChatScreenContinuation(ChatPresenter presenter, eb.c_2 continuation) {
        super(continuation);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as resumed before re-entering the suspend function
        this.label |= 0x80000000;
        return this.presenter.updateEntries(null, this);
    }
}
