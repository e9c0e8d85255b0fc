/*
 * Impression's companion, which returns the same ImpressionSerializer instance on every call.
 */
package app.fenvavex;

public final class SerializerAccess {
    public final Yc.a_2 serializer() {
        return ImpressionSerializer.instance;
    }
}
