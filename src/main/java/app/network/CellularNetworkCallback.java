/*
 * Keeps the current network type in a StateFlow, and a GenerationNotifier collected on the main
 * scope passes each distinct value to the monitor's observers. Transport flags choose Wi-Fi,
 * Bluetooth, cellular, Ethernet or Unknown. For cellular, the value comes from the telephony
 * signal monitor, which is started here, and a CellularTypeHandler collection keeps copying later
 * generation changes into the same flow. Switching to a non-cellular type stops the monitor and
 * cancels that collection, and a lost network resets the type to NoConnection.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.core.DebugLogTree;
import app.core.LogFacade;
import app.core.StackTraceFilter;

public final class CellularNetworkCallback extends ConnectivityManager.NetworkCallback {

    public final NetworkMonitorImpl monitor;
    public final CoroutineScope scope;
    /**
     * Collection that copies the signal monitor's generation into generationFlow. It stays null
     * until the first cellular network, and at most one runs, because each new launch cancels the
     * previous one.
     */
    public Job cellularJob;

    public final MutableStateFlow generationFlow;

    public CellularNetworkCallback(NetworkMonitorImpl networkMonitor) {
        this.scope = CoroutineScopeKt.MainScope();
        this.generationFlow = StateFlowKt.MutableStateFlow(NoConnection.INSTANCE);
        this.monitor = networkMonitor;

        // A StateFlow emits only when the new value differs from the last one, so repeated
        // callbacks with the same type notify observers once.
        GenerationNotifier notifier = new GenerationNotifier(networkMonitor, null);
        FlowKt.launchIn(
                FlowKt.onEach(generationFlow, notifier),
                CoroutineScopeKt.plus(scope, StackTraceFilter.createFilteredException()));
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        TelephonyState state = monitor.telephonyState;
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(capabilities, "networkCapabilities");
        super.onCapabilitiesChanged(network, capabilities);

        DebugLogTree logger = LogFacade.logger;
        logger.verbose("network capabilities changed [" + network + "] ==> " + capabilities);

        Object networkType;
        // These are checked in this order, so a network with both Wi-Fi and cellular transports
        // counts as Wi-Fi.
        boolean wifi = capabilities.hasTransport(1);
        boolean bluetooth = capabilities.hasTransport(2);
        boolean cellular = capabilities.hasTransport(0);
        boolean ethernet = capabilities.hasTransport(3);

        if (wifi) {
            networkType = Wifi.INSTANCE;
        } else if (bluetooth) {
            networkType = Bluetooth.INSTANCE;
        } else if (cellular) {
            // Reading this lazy creates the signal monitor, because its factory returns that
            // monitor's flow. The value is whatever generation the monitor last reported.
            networkType = (ThemeStateStore) ((StateFlow) state.networkTypeFlow.getValue()).getValue();
        } else if (ethernet) {
            networkType = Ethernet.INSTANCE;
        } else {
            networkType = Unknown.INSTANCE;
        }

        logger.verbose("new network type " + networkType);
        generationFlow.setValue(networkType);

        if (networkType instanceof StickerPacksViewModel) {
            Job prevJob = cellularJob;
            if (prevJob != null) {
                prevJob.cancel((CancellationException) null);
            }
            StateFlow typeFlow = (StateFlow) state.networkTypeFlow.getValue();
            CellularTypeHandler handler = new CellularTypeHandler(this, null);
            Flow typeUpdates = FlowKt.onEach(typeFlow, handler);
            CoroutineScope scope = this.scope;
            Intrinsics.checkNotNullParameter(scope, "scope");
            // A StateFlow hands its current value to a new collector at once, so the handler first
            // rewrites the type just set, which causes no second notification.
            cellularJob = FlowKt.launchIn(
                    typeUpdates,
                    CoroutineScopeKt.plus(scope, StackTraceFilter.createFilteredException()));

            // The observing flag stops repeated cellular callbacks from starting the monitor
            // again.
            if (!state.observing) {
                logger.verbose("start observing cellular generation");
                state.observing = true;
                ((SignalMonitor) state.signalMonitor.getValue()).start();
                return;
            }
            return;
        }
        if (state.observing) {
            logger.verbose("stop observing cellular generation");
            state.observing = false;
            ((SignalMonitor) state.signalMonitor.getValue()).stop();
        }
        Job job = cellularJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
    }

    @Override
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onLost(network);
        LogFacade.logger.verbose("network " + network + " lost");
        // Only the job is cancelled here; the signal monitor and the observing flag are left as
        // they are.
        generationFlow.setValue(NoConnection.INSTANCE);
        Job job = cellularJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
    }
}
