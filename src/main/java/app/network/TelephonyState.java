package app.network;

import android.telephony.TelephonyManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds telephony-related state and lazy dependencies
 * used by the network monitoring subsystem.
 */
public final class TelephonyState {

    public final TelephonyManager telephonyManager;

    /**
     * Lazy telephony signal monitor implementation.
     * Type depends on Android API level:
     *  * {@link DisplayInfoMonitor} for API level 31 and above
     *  * {@link NoOpSignalMonitor} for older APIs
     */
    public final Lazy signalMonitor;
    /**
     * Resolving this also resolves signalMonitor, because kind 0 reads it.
     */
    public final Lazy networkTypeFlow;
    /**
     * Changed only by CellularNetworkCallback to mirror its start and stop calls on the signal
     * monitor.
     */
    public boolean observing;

    public TelephonyState(TelephonyManager telephonyManager) {
        Intrinsics.checkNotNullParameter(telephonyManager, "telephonyManager");

        this.telephonyManager = telephonyManager;
        // Lazy so the monitor is built only once cellular handling first needs it.
        this.signalMonitor = LazyKt.lazy(new MonitorFactory(this, 1));
        this.networkTypeFlow = LazyKt.lazy(new MonitorFactory(this, 0));
    }
}
