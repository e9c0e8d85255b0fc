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

    public static final kotlinx.serialization.KSerializer[] childSerializers;
    public static final ExtraInfoCompanion Companion = new ExtraInfoCompanion();

    static {
        // Slots follow field order: tags and extras get explicit serializers, and null slots have
        // none.
        childSerializers = new kotlinx.serialization.KSerializer[]{null, null, null, null, new kotlinx.serialization.internal.LinkedHashSetSerializer(TagSerializer.instance), new kotlinx.serialization.internal.LinkedHashMapSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE, kotlinx.serialization.internal.StringSerializer.INSTANCE)};
    }

    public ExtraInfo() {
    }

    // Set bits in bitMask mark arguments that fall back to null.
    public ExtraInfo(String name, LinkedHashSet tags, int bitMask) {
        this.name = (bitMask & 1) != 0 ? null : name;
        this.tags = (bitMask & 16) != 0 ? null : tags;
    }
}
