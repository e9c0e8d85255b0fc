package app.device.info;

/**
 * Device and OS details exposed only as getters. DeviceInfoHolder implements them from its slots.
 */
public interface DeviceInfo {

    k4.c_2 getProfileType();

    String getManufacturer();

    String getDeviceName();

    String getDeviceType();

    String getArchitecture();

    String getDeviceBuildId();

    String getDeviceModel();

    String getOsVersion();

    String getPackageName();

}
