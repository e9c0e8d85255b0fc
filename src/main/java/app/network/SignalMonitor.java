/*
 * Exposes a cellular generation flow and starts or stops updating it.
 */
package app.network;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface SignalMonitor {

    MutableStateFlow getGenerationFlow();

    void start();

    void stop();
}
