/*
 * Two shared function objects for stored metadata: JSON_ENCODER turns any byte array into the
 * UTF-8 bytes of an empty JSON object, and JSON_DECODER checks that its bytes parse as a UTF-8
 * JSON object and then returns a new StoredMetadata. kind picks the branch; the first constructor
 * argument goes to Lambda's constructor.
 */
package app.filecache;

import java.nio.charset.Charset;

import json.JsonObject;
import json.JsonParseException;

import functions.Function1;

import intrinsics.Intrinsics;
import intrinsics.Lambda;

import text.Charsets;

public final class JsonCodec extends Lambda implements Function1 {
    public static final JsonCodec JSON_ENCODER = new JsonCodec(1, 0);
    public static final JsonCodec JSON_DECODER = new JsonCodec(1, 1);

    /**
     * 0 selects encoding; any other value selects decoding.
     */
    public final int kind;

    public JsonCodec(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Writes an empty JSON object whatever the input is.
                byte[] input = (byte[]) obj;
                Intrinsics.f(input, "it");
                String emptyJson = new JsonObject().toString();
                Intrinsics.e(emptyJson, "JsonObject()\n                .toString()");
                Charset charset = Charsets.UTF_8;
                byte[] bytes = emptyJson.getBytes(charset);
                Intrinsics.e(bytes, "this as java.lang.String).getBytes(charset)");
                return bytes;
            default:
                byte[] data = (byte[]) obj;
                Intrinsics.f(data, "it");
                try {
                    Charset charset2 = Charsets.UTF_8;
                    // Throws here when the text is not valid JSON or its top level is not an
                    // object.
                    jsonparse.JsonParsing.parseString(new String(data, charset2)).getAsJsonObject();
                    return new persistence.StoredMetadata();
                } catch (IllegalStateException e) {
                    throw new JsonParseException(e);
                } catch (ClassCastException e2) {
                    throw new JsonParseException(e2);
                } catch (NumberFormatException e3) {
                    throw new JsonParseException(e3);
                } catch (NullPointerException e4) {
                    throw new JsonParseException(e4);
                }
        }
    }
}
