/*
 * Continuation that re-enters ThemeSettings.emit on resumption: invokeSuspend stores the result,
 * sets the top bit of label, and calls emit with a null value and itself.
 */
package app.di2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InvokeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ThemeSettings collector;

    public InvokeContinuation(ThemeSettings themeSettings, Continuation continuation) {
        super(continuation);
        this.collector = themeSettings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
