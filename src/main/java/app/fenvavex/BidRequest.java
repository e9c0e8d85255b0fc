/*
 * Holds a bid request's eight public fields, with a per-field serializer table in which only the
 * impressions slot (index 6) has an entry, built from the Impression class and
 * ImpressionSerializer.
 */
package app.fenvavex;

public final class BidRequest {
    public int version;
    public String id;
    public int flags;
    public String currency;
    public String source;
    public String token;
    public Impression[] imps;
    public ExtraInfo ext;

    public static final Yc.a_2[] childSerializers;
    public static final BidRequestCompanion Companion = new BidRequestCompanion();

    static {
        childSerializers = new Yc.a_2[]{null, null, null, null, null, null, new cd.W_2(mb.y_2.a.b(Impression.class), ImpressionSerializer.instance), null};
    }

    // Set bits in bitMask mark arguments that fall back to null.
    public BidRequest(String id, String source, Impression[] imps, int bitMask) {
        // Each bit is 1 shifted left by the argument's position in the full constructor: 2 clears
        // id, 16 clears source, 64 clears imps, so bitMask 18 keeps only imps. Every other field
        // gets 0 or null.
        this(0, (bitMask & 2) != 0 ? null : id, 0, null, (bitMask & 16) != 0 ? null : source, null, (bitMask & 64) != 0 ? null : imps, null);
    }

    public BidRequest(int version, String id, int flags, String currency, String source, String token, Impression[] imps, ExtraInfo ext) {
        this.version = version;
        this.id = id;
        this.flags = flags;
        this.currency = currency;
        this.source = source;
        this.token = token;
        this.imps = imps;
        this.ext = ext;
    }

    public BidRequest() {
    }
}
