package app.fenvavex;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ByteSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Encodes and decodes Device. Indices 0 to 17 must agree across serialize, childSerializers, deserialize and the descriptor.
 */
public final class DeviceSerializer implements GeneratedSerializer {
    public static final DeviceSerializer instance;
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Device value = (Device) obj;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeStringElement(desc, 0, value.userAgent);
        output.encodeStringElement(desc, 1, value.ifa);
        output.encodeStringElement(desc, 2, value.make);
        output.encodeStringElement(desc, 3, value.model);
        // Optional fields are written when set or when defaults are to be encoded.
        if (output.shouldEncodeElementDefault(desc, 4) || value.hwv != null) {
            output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, value.hwv);
        }

        output.encodeStringElement(desc, 5, value.os);
        output.encodeStringElement(desc, 6, value.osv);
        output.encodeIntElement(desc, 7, value.height);
        output.encodeIntElement(desc, 8, value.width);
        if (output.shouldEncodeElementDefault(desc, 9) || value.pxRatio != null) {
            output.encodeNullableSerializableElement(desc, 9, FloatSerializer.INSTANCE, value.pxRatio);
        }

        if (output.shouldEncodeElementDefault(desc, 10) || value.language != null) {
            output.encodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, value.language);
        }

        // For these byte fields 0 counts as unset. A zero is omitted from the output, and decoding
        // then leaves it at 0.
        if (output.shouldEncodeElementDefault(desc, 11) || value.deviceType != 0) {
            output.encodeByteElement(desc, 11, value.deviceType);
        }

        if (output.shouldEncodeElementDefault(desc, 12) || value.connectionType != 0) {
            output.encodeByteElement(desc, 12, value.connectionType);
        }

        if (output.shouldEncodeElementDefault(desc, 13) || value.dnt != 0) {
            output.encodeByteElement(desc, 13, value.dnt);
        }

        if (output.shouldEncodeElementDefault(desc, 14) || value.lmt != 0) {
            output.encodeByteElement(desc, 14, value.lmt);
        }

        if (output.shouldEncodeElementDefault(desc, 15) || value.geo != null) {
            output.encodeNullableSerializableElement(desc, 15, GeoSerializer.instance, value.geo);
        }

        if (output.shouldEncodeElementDefault(desc, 16) || value.ip != null) {
            output.encodeNullableSerializableElement(desc, 16, StringSerializer.INSTANCE, value.ip);
        }

        if (output.shouldEncodeElementDefault(desc, 17) || value.carrier != null) {
            output.encodeNullableSerializableElement(desc, 17, StringSerializer.INSTANCE, value.carrier);
        }

        // Closes the structure. It must come after every field is written.
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        ByteSerializer byteSerializer = ByteSerializer.INSTANCE;
        return new KSerializer[]{
                stringSerializer,
                stringSerializer,
                stringSerializer,
                stringSerializer,
                BuiltinSerializersKt.getNullable(stringSerializer),
                stringSerializer,
                stringSerializer,
                IntSerializer.INSTANCE,
                IntSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(FloatSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(stringSerializer),
                byteSerializer,
                byteSerializer,
                byteSerializer,
                byteSerializer,
                BuiltinSerializersKt.getNullable(GeoSerializer.instance),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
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
        // Bit i is set when index i is read: index 9 sets 512 and index 17 sets 131072. Device
        // receives this mask along with the values.
        int flags = 0;
        boolean decoding = true;

        while (decoding) {
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    decoding = false;
                    break;

                case 0:
                    userAgent = input.decodeStringElement(desc, 0);
                    flags |= 1;
                    break;

                case 1:
                    ifa = input.decodeStringElement(desc, 1);
                    flags |= 2;
                    break;

                case 2:
                    make = input.decodeStringElement(desc, 2);
                    flags |= 4;
                    break;

                case 3:
                    model = input.decodeStringElement(desc, 3);
                    flags |= 8;
                    break;

                case 4:
                    // For nullable fields the value read so far is passed back in as the previous
                    // value.
                    hwv = (String) input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, hwv);
                    flags |= 16;
                    break;

                case 5:
                    os = input.decodeStringElement(desc, 5);
                    flags |= 32;
                    break;

                case 6:
                    osv = input.decodeStringElement(desc, 6);
                    flags |= 64;
                    break;

                case 7:
                    height = input.decodeIntElement(desc, 7);
                    flags |= 128;
                    break;

                case 8:
                    w = input.decodeIntElement(desc, 8);
                    flags |= 256;
                    break;

                case 9:
                    pxRatio = (Float) input.decodeNullableSerializableElement(desc, 9, FloatSerializer.INSTANCE, pxRatio);
                    flags |= 512;
                    break;

                case 10:
                    language = (String) input.decodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, language);
                    flags |= 1024;
                    break;

                case 11:
                    deviceType = input.decodeByteElement(desc, 11);
                    flags |= 2048;
                    break;

                case 12:
                    connectionType = input.decodeByteElement(desc, 12);
                    flags |= 4096;
                    break;

                case 13:
                    dnt = input.decodeByteElement(desc, 13);
                    flags |= 8192;
                    break;

                case 14:
                    lmt = input.decodeByteElement(desc, 14);
                    flags |= 16384;
                    break;

                case 15:
                    geo = (Geo) input.decodeNullableSerializableElement(desc, 15, GeoSerializer.instance, geo);
                    flags |= 32768;
                    break;

                case 16:
                    ip = (String) input.decodeNullableSerializableElement(desc, 16, StringSerializer.INSTANCE, ip);
                    flags |= 65536;
                    break;

                case 17:
                    carrier = (String) input.decodeNullableSerializableElement(desc, 17, StringSerializer.INSTANCE, carrier);
                    flags |= 131072;
                    break;

                default:
                    // An index outside 0 to 17 aborts decoding with an exception instead of being
                    // skipped.
                    throw new UnknownFieldException(index);
            }
        }

        // Ends the structure before Device is built, so a decode error stops before any object is
        // created.
        input.endStructure(desc);
        return new Device(flags, userAgent, ifa, make, model, hwv, os, osv, height, w, pxRatio, language, deviceType, connectionType, dnt, lmt, geo, ip, carrier);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        instance = new DeviceSerializer();
        // Holds 18 elements. The count must equal the addElement calls and the highest index plus one.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.adsbynimbus.fenvavex.request.Device", instance, 18);
        // These names are the wire keys, so renaming one changes the format. A true flag marks the
        // element optional, and the true ones are exactly the fields the encoder may skip.
        desc.addElement("ua", false);
        desc.addElement("ifa", false);
        desc.addElement("make", false);
        desc.addElement("model", false);
        desc.addElement("hwv", true);
        desc.addElement("os", false);
        desc.addElement("osv", false);
        desc.addElement("h", false);
        desc.addElement("w", false);
        desc.addElement("pxratio", true);
        desc.addElement("language", true);
        desc.addElement("devicetype", true);
        desc.addElement("connectiontype", true);
        desc.addElement("dnt", true);
        desc.addElement("lmt", true);
        desc.addElement("geo", true);
        desc.addElement("ip", true);
        desc.addElement("carrier", true);
        descriptor = desc;
    }
}
