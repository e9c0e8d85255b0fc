/*
 * Holds the suspension state of RemoteSource.timer, with a RemoteSource slot and a long slot.
 * invokeSuspend stores the resumed value, sets the sign bit of label and calls the static timer
 * with 0 and this object.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimerContinuation extends ContinuationImpl {
    public RemoteSource L$0;
    public long J$0;
    public Object result;
    public int label;
    public final RemoteSource this$0;

    public TimerContinuation(RemoteSource remoteSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = remoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RemoteSource.timer(this.this$0, 0L, this);
    }
}
