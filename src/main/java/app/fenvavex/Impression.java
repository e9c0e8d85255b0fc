/*
 * Impression with an id, a tag id and formats. Only formats (index 2) has a serializer-table
 * entry, built over FormatSerializer.
 */
package app.fenvavex;

import java.util.Set;

public final class Impression {
    public String id;
    public String tagId;
    public Set formats;

    public static final Yc.a_2[] childSerializers;
    public static final SerializerAccess Companion = new SerializerAccess();

    static {
        childSerializers = new Yc.a_2[]{null, null, new cd.c_2(FormatSerializer.instance, 1)};
    }
}
