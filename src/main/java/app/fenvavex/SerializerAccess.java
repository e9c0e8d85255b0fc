package app.fenvavex;

public final class SerializerAccess {
    /**
     * Returns the shared ImpressionSerializer singleton; each call returns the same instance.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return ImpressionSerializer.instance;
    }
}
