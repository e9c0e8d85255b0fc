/*
 * Reports the cellular generation on API level 31 and later, where MonitorFactory chooses it, by
 * listening for TelephonyDisplayInfo updates. Each update is classified with NetworkGenerations
 * and stored in a StateFlow that starts at Cellular. start registers the callback on a
 * single-thread executor, and stop unregisters it and shuts that executor down, so the two can be
 * called repeatedly in that order.
 */
package app.network;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import app.core.DebugLogTree;
import app.core.LogFacade;


import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DisplayInfoMonitor extends TelephonyCallback
        implements TelephonyCallback.DisplayInfoListener, SignalMonitor {

    public ExecutorService executor;
    public final TelephonyManager telephonyManager;
    public final MutableStateFlow generationFlow;
    /**
     * Same object as generationFlow, and the one returned by getGenerationFlow.
     */
    public final MutableStateFlow generation;

    public DisplayInfoMonitor(TelephonyManager telephonyManager) {
        Intrinsics.checkNotNullParameter(telephonyManager, "telephonyManager");
        this.telephonyManager = telephonyManager;
        LogFacade.logger.verbose("InternalTelephonyObserverMinS init");
        // One thread keeps display-info callbacks sequential and in order; stop shuts it down, and
        // start replaces it with a new one when observing again.
        this.executor = Executors.newSingleThreadExecutor();
        this.generationFlow = StateFlowKt.MutableStateFlow(Cellular.INSTANCE);
        this.generation = generationFlow;
    }

    @Override
    public final MutableStateFlow getGenerationFlow() {
        return generation;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        Intrinsics.checkNotNullParameter(telephonyDisplayInfo, "telephonyDisplayInfo");
        DebugLogTree logger = LogFacade.logger;
        // Runs on the executor thread. StateFlow.setValue may be called from any thread, and
        // collectors on the main scope receive the value there.
        StickerPacksViewModel generation = NetworkGenerations.classify(telephonyDisplayInfo);
        logger.verbose("onDisplayInfoChanged " + telephonyDisplayInfo + " generation = " + generation);
        generationFlow.setValue(NetworkGenerations.classify(telephonyDisplayInfo));
    }

    @Override
    public final void start() {
        // A shut-down executor cannot accept work, so a restart after stop needs a new one.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        telephonyManager.registerTelephonyCallback(executor, this);
    }

    @Override
    public final void stop() {
        telephonyManager.unregisterTelephonyCallback(this);
        executor.shutdown();
    }
}
