/*
 * Returns the same DeviceSerializer instance on every call.
 */
package app.fenvavex;

public final class DeviceAccess {
    public final Yc.a_2 serializer() {
        return DeviceSerializer.instance;
    }
}
