/*
 * Supplies TelephonyState's two lazy values. Kind 0 yields the signal monitor's generation flow,
 * creating that monitor first if needed. Any other kind builds the monitor itself:
 * DisplayInfoMonitor from API 31, or a no-op monitor below that.
 */
package app.network;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MonitorFactory extends Lambda implements Function0 {

    public final int kind;
    public final TelephonyState state;

    public MonitorFactory(TelephonyState telephonyState, int kind) {
        super(0);
        this.kind = kind;
        this.state = telephonyState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ((SignalMonitor) state.signalMonitor.getValue()).getGenerationFlow();
            default:
                if (Build.VERSION.SDK_INT >= 31) {
                    return new DisplayInfoMonitor(state.telephonyManager);
                }
                return new NoOpSignalMonitor();
        }
    }
}
