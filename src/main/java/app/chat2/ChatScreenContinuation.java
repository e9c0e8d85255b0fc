package app.chat2;

import java.util.List;

/**
 * Carries entries, result and label across a suspension of ChatPresenter.updateEntries so that
 * call can resume with this continuation.
 */
public final class ChatScreenContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public List entries;

    public Object result;

    public int label;

    public final ChatPresenter presenter;

    public ChatScreenContinuation(ChatPresenter presenter, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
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
