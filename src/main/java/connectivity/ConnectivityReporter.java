/*
 * Turns network type changes into an analytics user property. onNetworkTypeChanged logs the
 * change, maps the type to a short label and reads the operator name from NetworkInfo. It passes
 * both to reportCarrier, which stores "name#label" as the carrier property. No connection and
 * unknown types share an empty label.
 */
package connectivity;

import app.analytics.Analytics;

import app.core.LogFacade;

import app.network.Bluetooth;
import app.network.Cellular;
import app.network.Ethernet;
import app.network.FiveG;
import app.network.FourG;
import app.network.NetworkInfo;
import app.network.NoConnection;
import app.network.ThemeStateStore;
import app.network.ThreeG;
import app.network.TwoG;
import app.network.TypeObserver;
import app.network.Unknown;
import app.network.Wifi;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports network connectivity status (type, carrier) to analytics.
 */
public final class ConnectivityReporter implements ConnectivityAnalytics, TypeObserver {
    public final Analytics analytics;
    public final NetworkInfo connectivityObserver;

    public ConnectivityReporter(Analytics analytics, NetworkInfo connectivityObserver) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(connectivityObserver, "connectivityObserver");
        this.analytics = analytics;
        this.connectivityObserver = connectivityObserver;
    }

    public final void reportCarrier(String name, String type) {
        // fails fast on a missing operator name
        name.length();
        // For example, operator name N on 4G gives "N#4G", and with no connection it gives "N#".
        String carrier = name + "#" + type;
        // Every network change writes the property again, replacing the previous value.
        analytics.setProperty("carrier", carrier);
    }

    @Override
    public final void onNetworkTypeChanged(ThemeStateStore type) {
        String typeName;
        Intrinsics.checkNotNullParameter(type, "type");
        LogFacade.logger.verbose("connectivity changed => " + type);
        // The name is read before the type is mapped, so a null operator name makes reportCarrier
        // throw whatever the type.
        String name = connectivityObserver.getOperatorName();
        if (type.equals(Bluetooth.INSTANCE)) {
            typeName = "bluetooth";
        } else if (type.equals(Cellular.INSTANCE)) {
            typeName = "cellular";
        } else if (type.equals(Ethernet.INSTANCE)) {
            typeName = "ethernet";
        } else if (type.equals(FiveG.INSTANCE)) {
            typeName = "5G";
        } else if (type.equals(FourG.INSTANCE)) {
            typeName = "4G";
        } else if (type.equals(ThreeG.INSTANCE)) {
            typeName = "3G";
        } else if (type.equals(TwoG.INSTANCE)) {
            typeName = "2G";
        } else if (type.equals(Wifi.INSTANCE)) {
            typeName = "wifi";
        } else if (type.equals(NoConnection.INSTANCE) || type.equals(Unknown.INSTANCE)) {
            // Both cases still update the property, with a value that ends in "#".
            typeName = "";
        } else {
            // Any other type ends in an exception and is not reported.
            throw new NoWhenBranchMatchedException();
        }
        reportCarrier(name, typeName);
    }
}
