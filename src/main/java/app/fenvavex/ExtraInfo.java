/*
 * Holds six descriptive fields. Only tags (a set built over TagSerializer) and extras (built over
 * the string serializer) have serializer-table entries.
 */
package app.fenvavex;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class ExtraInfo {
    public String name;
    public String label;
    public String url;
    public String bundle;
    public Set tags;
    public Map extras;

    public static final Yc.a_2[] childSerializers;
    public static final ExtraInfoCompanion Companion = new ExtraInfoCompanion();

    static {
        childSerializers = new Yc.a_2[]{null, null, null, null, new cd.c_2(TagSerializer.instance, 1), new cd.D_2(cd.c0_2.a)};
    }

    public ExtraInfo() {
    }

    // Set bits in bitMask mark arguments that fall back to null.
    public ExtraInfo(String name, LinkedHashSet tags, int bitMask) {
        // Bits follow field position: 1 clears name (position 0) and 16 clears tags (position 4).
        // The other four fields stay null.
        this.name = (bitMask & 1) != 0 ? null : name;
        this.tags = (bitMask & 16) != 0 ? null : tags;
    }
}
