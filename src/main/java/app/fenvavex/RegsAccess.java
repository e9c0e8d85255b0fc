package app.fenvavex;

public final class RegsAccess {
    /**
     * Returns the shared RegsSerializer singleton, the same instance on every call.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return RegsSerializer.instance;
    }
}
