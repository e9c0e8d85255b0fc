/*
 * Shared stateless FlowCollector that takes each emitted value as a Number, reads its float value
 * and returns Unit; a value that is not a Number raises ClassCastException.
 */
package app.theme2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpFlowCollector implements FlowCollector {
    public static final NoOpFlowCollector INSTANCE = new NoOpFlowCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        float n = ((Number) obj).floatValue();
        return Unit.INSTANCE;
    }
}
