package app.device.info;

/**
 * Device and OS details exposed only as getters. DeviceInfoHolder implements them from its slots.
 */
public interface DeviceInfo {

    com.datadog.android.api.context.DeviceType getProfileType();

    String getManufacturer();

    String getDeviceName();

    String getDeviceType();

    String getArchitecture();

    String getDeviceBuildId();

    String getDeviceModel();

    String getOsVersion();

    String getPackageName();

}
