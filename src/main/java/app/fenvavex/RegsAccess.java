/*
 * Returns the same RegsSerializer instance on every call.
 */
package app.fenvavex;

public final class RegsAccess {
    public final Yc.a_2 serializer() {
        return RegsSerializer.instance;
    }
}
