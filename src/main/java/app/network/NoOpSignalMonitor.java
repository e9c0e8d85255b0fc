/*
 * Serves as the signal monitor below API 31. Nothing ever updates its flow, so it stays at
 * Cellular, and start and stop do nothing, so cellular networks always report that one value.
 */
package app.network;

import app.core.LogFacade;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NoOpSignalMonitor implements SignalMonitor {

    public final MutableStateFlow generationFlow;

    public NoOpSignalMonitor() {
        LogFacade.logger.verbose("InternalTelephonyObserverNoOp init");
        this.generationFlow = StateFlowKt.MutableStateFlow(Cellular.INSTANCE);
    }

    @Override
    public final MutableStateFlow getGenerationFlow() {
        return generationFlow;
    }

    @Override
    public final void start() {
        // no-op
    }

    @Override
    public final void stop() {
        // no-op
    }
}
