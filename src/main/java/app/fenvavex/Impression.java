package app.fenvavex;

import java.util.Set;

public final class Impression {
    public String id;
    public String tagId;
    public Set formats;

    public static final kotlinx.serialization.KSerializer[] childSerializers;
    public static final SerializerAccess Companion = new SerializerAccess();

    static {
        // Only the third slot, formats, has an explicit set serializer.
        childSerializers = new kotlinx.serialization.KSerializer[]{null, null, new kotlinx.serialization.internal.LinkedHashSetSerializer(FormatSerializer.instance)};
    }
}
