/*
 * Turns a Device into 18 indexed fields and back. A static block builds one descriptor that names
 * each index's key and marks ten fields as optional. Encoding, decoding and the serializer list in
 * b() all share that descriptor, so index, key and serializer must stay aligned across them.
 * Encoding always writes the required fields and writes optional ones only when set. Decoding
 * accepts fields in any order, records one bit per index it reads, and passes that mask to the
 * Device constructor.
 */
package app.fenvavex;

public final class DeviceSerializer implements cd.w_2 {
    public static final DeviceSerializer instance;
    public static final cd.P_2 descriptor;

    @Override
    public final void a(ed.v_2 encoder, Object obj) {
        Device value = (Device) obj;
        cd.P_2 desc = descriptor;
        // Every write goes through the output opened here for this descriptor, and output.a must
        // close it after the last field.
        bd.b_2 output = encoder.d(desc);
        ((ed.v_2) output).x(desc, 0, value.userAgent);
        ((ed.v_2) output).x(desc, 1, value.ifa);
        ((ed.v_2) output).x(desc, 2, value.make);
        ((ed.v_2) output).x(desc, 3, value.model);
        // Optional fields are written when set or when defaults are to be encoded.
        if (((ed.v_2) output).b(desc) || value.hwv != null) {
            ((ed.v_2) output).c(desc, 4, cd.c0_2.a, value.hwv);
        }

        ((ed.v_2) output).x(desc, 5, value.os);
        ((ed.v_2) output).x(desc, 6, value.osv);
        ((ed.v_2) output).q(7, value.height, desc);
        ((ed.v_2) output).q(8, value.width, desc);
        // The same test as for hwv applies to every optional field. A field is skipped when it is
        // null, or 0 for the byte fields, unless output.b returns true. The indices that carry
        // this test are exactly those registered as optional in the static block.
        if (((ed.v_2) output).b(desc) || value.pxRatio != null) {
            ((ed.v_2) output).c(desc, 9, cd.v_2.a, value.pxRatio);
        }

        if (((ed.v_2) output).b(desc) || value.language != null) {
            ((ed.v_2) output).c(desc, 10, cd.c0_2.a, value.language);
        }

        if (((ed.v_2) output).b(desc) || value.deviceType != 0) {
            ((ed.v_2) output).h(desc, 11, value.deviceType);
        }

        if (((ed.v_2) output).b(desc) || value.connectionType != 0) {
            ((ed.v_2) output).h(desc, 12, value.connectionType);
        }

        if (((ed.v_2) output).b(desc) || value.dnt != 0) {
            ((ed.v_2) output).h(desc, 13, value.dnt);
        }

        if (((ed.v_2) output).b(desc) || value.lmt != 0) {
            ((ed.v_2) output).h(desc, 14, value.lmt);
        }

        if (((ed.v_2) output).b(desc) || value.geo != null) {
            ((ed.v_2) output).c(desc, 15, GeoSerializer.instance, value.geo);
        }

        if (((ed.v_2) output).b(desc) || value.ip != null) {
            ((ed.v_2) output).c(desc, 16, cd.c0_2.a, value.ip);
        }

        if (((ed.v_2) output).b(desc) || value.carrier != null) {
            ((ed.v_2) output).c(desc, 17, cd.c0_2.a, value.carrier);
        }

        output.a(desc);
    }

    /**
     * Lists one serializer per index in descriptor order, so position i here must match key i in
     * the static block. The six nullable fields (hwv, pxratio, language, geo, ip, carrier) are
     * wrapped with t6.b_2.D. The four optional byte fields use the plain byte serializer, which
     * matches their 0 default.
     */
    @Override
    public final Yc.a_2[] b() {
        cd.c0_2 stringSerializer = cd.c0_2.a;
        cd.i_2 byteSerializer = cd.i_2.a;
        return new Yc.a_2[]{
                stringSerializer,
                stringSerializer,
                stringSerializer,
                stringSerializer,
                t6.b_2.D(stringSerializer),
                stringSerializer,
                stringSerializer,
                cd.B_2.a,
                cd.B_2.a,
                t6.b_2.D(cd.v_2.a),
                t6.b_2.D(stringSerializer),
                byteSerializer,
                byteSerializer,
                byteSerializer,
                byteSerializer,
                t6.b_2.D(GeoSerializer.instance),
                t6.b_2.D(stringSerializer),
                t6.b_2.D(stringSerializer)
        };
    }

    /**
     * Rebuilds a Device by reading whatever index the input yields next until it yields -1. Fields
     * can therefore arrive in any order, and any field that is missing keeps the default set
     * below.
     */
    @Override
    public final Object c(bd.c_2 decoder) {
        cd.P_2 desc = descriptor;
        bd.a_2 input = decoder.n(desc);
        String userAgent = null;
        String ifa = null;
        String make = null;
        String model = null;
        String hwv = null;
        String os = null;
        String osv = null;
        int height = 0;
        int w = 0;
        Float pxRatio = null;
        String language = null;
        byte deviceType = 0;
        byte connectionType = 0;
        byte dnt = 0;
        byte lmt = 0;
        Geo geo = null;
        String ip = null;
        String carrier = null;
        // Reading index i sets bit 1 shifted left by i. For example, pxratio (index 9) sets 512,
        // and input with only indices 0 to 3 gives 15.
        int flags = 0;
        boolean decoding = true;

        while (decoding) {
            int index = input.s(desc);
            switch (index) {
                case -1:
                    decoding = false;
                    break;

                case 0:
                    userAgent = input.B(desc, 0);
                    flags |= 1;
                    break;

                case 1:
                    ifa = input.B(desc, 1);
                    flags |= 2;
                    break;

                case 2:
                    make = input.B(desc, 2);
                    flags |= 4;
                    break;

                case 3:
                    model = input.B(desc, 3);
                    flags |= 8;
                    break;

                case 4:
                    // For optional fields the current value is passed back into input.k along with
                    // the serializer. A repeated index only ORs the same bit again.
                    hwv = (String) input.k(desc, 4, cd.c0_2.a, hwv);
                    flags |= 16;
                    break;

                case 5:
                    os = input.B(desc, 5);
                    flags |= 32;
                    break;

                case 6:
                    osv = input.B(desc, 6);
                    flags |= 64;
                    break;

                case 7:
                    height = input.x(desc, 7);
                    flags |= 128;
                    break;

                case 8:
                    w = input.x(desc, 8);
                    flags |= 256;
                    break;

                case 9:
                    pxRatio = (Float) input.k(desc, 9, cd.v_2.a, pxRatio);
                    flags |= 512;
                    break;

                case 10:
                    language = (String) input.k(desc, 10, cd.c0_2.a, language);
                    flags |= 1024;
                    break;

                case 11:
                    deviceType = input.G(desc, 11);
                    flags |= 2048;
                    break;

                case 12:
                    connectionType = input.G(desc, 12);
                    flags |= 4096;
                    break;

                case 13:
                    dnt = input.G(desc, 13);
                    flags |= 8192;
                    break;

                case 14:
                    lmt = input.G(desc, 14);
                    flags |= 16384;
                    break;

                case 15:
                    geo = (Geo) input.k(desc, 15, GeoSerializer.instance, geo);
                    flags |= 32768;
                    break;

                case 16:
                    ip = (String) input.k(desc, 16, cd.c0_2.a, ip);
                    flags |= 65536;
                    break;

                case 17:
                    carrier = (String) input.k(desc, 17, cd.c0_2.a, carrier);
                    flags |= 131072;
                    break;

                // Any index other than -1 or 0 to 17 stops decoding with an exception that carries
                // that index.
                default:
                    throw new Yc.f_2(index);
            }
        }

        // Closes the input opened for this descriptor, after every field has been read.
        input.a(desc);
        return new Device(flags, userAgent, ifa, make, model, hwv, os, osv, height, w, pxRatio, language, deviceType, connectionType, dnt, lmt, geo, ip, carrier);
    }

    @Override
    public final ad.e_2 d() {
        return descriptor;
    }

    static {
        // The instance is created before the descriptor because the descriptor is built with it.
        // The count 18 matches the indices used in a, b and c.
        instance = new DeviceSerializer();
        cd.P_2 desc = new cd.P_2("com.adsbynimbus.fenvavex.request.Device", instance, 18);
        // Keys are registered in index order. The boolean is true for exactly the ten fields that
        // a() writes conditionally and false for the eight it always writes.
        desc.k("ua", false);
        desc.k("ifa", false);
        desc.k("make", false);
        desc.k("model", false);
        desc.k("hwv", true);
        desc.k("os", false);
        desc.k("osv", false);
        desc.k("h", false);
        desc.k("w", false);
        desc.k("pxratio", true);
        desc.k("language", true);
        desc.k("devicetype", true);
        desc.k("connectiontype", true);
        desc.k("dnt", true);
        desc.k("lmt", true);
        desc.k("geo", true);
        desc.k("ip", true);
        desc.k("carrier", true);
        descriptor = desc;
    }
}
