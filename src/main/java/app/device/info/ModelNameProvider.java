/*
 * Computes one derived device string on demand from a DeviceInfoHolder, chosen by kind: 0 gives a
 * display model name and any other kind gives the major OS version.
 */
package app.device.info;

import app.flow.TextFormat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ModelNameProvider extends Lambda<String> implements Function0<String> {

    /**
     * Only 0 is special; every other value takes the default branch.
     */
    public final int kind;

    public final DeviceInfoHolder info;

    public ModelNameProvider(DeviceInfoHolder deviceInfo, int i) {
        super(0);
        this.kind = i;
        this.info = deviceInfo;
    }

    @Override
    public final String invoke() {
        DeviceInfoHolder deviceInfo = this.info;
        switch (this.kind) {
            // For example, manufacturer Foo with model Bar 2 gives Foo Bar 2, and an empty
            // manufacturer gives just the model.
            case 0:
                // Manufacturer and model, unless the model already contains the manufacturer.
                return deviceInfo.getManufacturer().length() == 0 ? deviceInfo.getDeviceModel()
                        : Cc.i_2.d0(deviceInfo.getDeviceModel(), deviceInfo.getManufacturer(), false) ? deviceInfo.getDeviceModel()
                        : TextFormat.joinWithSeparator(deviceInfo.getManufacturer(), " ", deviceInfo.getDeviceModel());
            // For example, an OS version of 14.1.2 yields 14.
            default:
                // Part of the OS version before the first dot.
                return (String) CollectionsKt.first(Cc.i_2.B0(deviceInfo.getOsVersion(), new char[]{'.'}));
        }
    }
}
