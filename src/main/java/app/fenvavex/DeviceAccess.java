package app.fenvavex;

public final class DeviceAccess {
    /**
     * Returns the shared DeviceSerializer singleton, the same instance on every call.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return DeviceSerializer.instance;
    }
}
