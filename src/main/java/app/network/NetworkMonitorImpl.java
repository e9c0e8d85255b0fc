package app.network;

import android.net.ConnectivityManager;

import java.util.LinkedHashSet;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Concrete implementation of {@link NetworkMonitor}.
 *
 * Tracks connectivity changes (Wi-Fi, cellular, Ethernet, etc.).
 */
public final class NetworkMonitorImpl implements NetworkMonitor {

    public final ConnectivityManager connectivityManager;
    public final TelephonyState telephonyState;
    public final CellularNetworkCallback networkCallback;
    /**
     * Insertion-ordered set: a duplicate observer is ignored and notification follows registration
     * order.
     */
    public final LinkedHashSet observers;

    public NetworkMonitorImpl(ConnectivityManager connectivityManager, TelephonyState telephonyState) {
        Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
        Intrinsics.checkNotNullParameter(telephonyState, "telephonyManager");

        this.connectivityManager = connectivityManager;
        this.telephonyState = telephonyState;

        // Observer storage
        this.observers = new LinkedHashSet();

        // Initialize network callback
        this.networkCallback = new CellularNetworkCallback(this);
    }

    /**
     * Registers a new {@link TypeObserver} for network type updates.
     *
     * @param observer observer to be notified about network type changes
     */
    @Override
    public final void addObserver(TypeObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "callback");
        // Adding an already registered observer has no effect.
        observers.add(observer);
    }

    /**
     * Returns current network operator name (e.g. carrier name).
     *
     * @return operator name or empty string
     */
    @Override
    public final String getOperatorName() {
        TelephonyState telephonyState = this.telephonyState;
        Object networkOperatorName;
        try {
            // Any Throwable from the telephony call, such as a SecurityException, becomes a
            // failure result instead of propagating.
            networkOperatorName = telephonyState.telephonyManager.getNetworkOperatorName();
        } catch (Throwable e) {
            networkOperatorName = ResultKt.createFailure(e);
        }
        // Failures collapse to an empty string, so callers never see an exception or a failure
        // object.
        return (String) (networkOperatorName instanceof Result.Failure ? "" : networkOperatorName);
    }

    /** Stops notifying observer; an observer that was never added is ignored. */
    public final void removeObserver(TypeObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "callback");
        observers.remove(observer);
    }
}
