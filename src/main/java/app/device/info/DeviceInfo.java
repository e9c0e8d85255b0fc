/*
 * A read-only view of a device's identity strings plus a profile type; DeviceInfoHolder implements
 * it.
 */
package app.device.info;

public interface DeviceInfo {

    app.ui6.ProfileType getProfileType();

    String getManufacturer();

    String getDeviceName();

    String getDeviceType();

    String getArchitecture();

    String getDeviceBuildId();

    String getDeviceModel();

    String getOsVersion();

    String getPackageName();

}
