package app.tags;

/**
 * Marks the lazy device-type lookup: app.di2.ServiceFactory built with it resolves the form factor.
 */
public final class DeviceTypeTag {
    public static final DeviceTypeTag INSTANCE = new DeviceTypeTag();

    private DeviceTypeTag() {
    }
}
