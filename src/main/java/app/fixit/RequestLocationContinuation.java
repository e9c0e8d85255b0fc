/*
 * Keeps the state of the static requestLocation coroutine for one AppComponents. On resume it
 * stores the value, flags the label and calls requestLocation again with the components and
 * itself.
 */
package app.fixit;

import components.AppComponents;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestLocationContinuation extends ContinuationImpl {
    public Object result;
    public final AppComponents components;
    public int label;

    public RequestLocationContinuation(AppComponents appComponents, ContinuationImpl continuation) {
        super(continuation);
        this.components = appComponents;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppComponents.requestLocation(this.components, this);
    }
}
