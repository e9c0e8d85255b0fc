/*
 * Encodes a Map.Entry as an object with KEY and VALUE fields, or rejects the object with an
 * EncodingException, depending on the variant chosen at construction.
 */
package json;

import app.model.EncodingException;
import app.model.ObjectEncoder;
import app.model.ObjectEncoderContext;

import descriptors.EntryFields;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    // 1 writes a map entry as key/value fields; every other value rejects the object
    public final int variant;

    public MapEntryEncoder(int i) {
        this.variant = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.variant) {
            case 0:
                // Case 0 and the default case throw alike, naming the class by getCanonicalName,
                // which is null for anonymous and local classes.
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
                // Both parts are written as named fields through the context, so nested keys and
                // values follow the context's own rules, including its null handling.
                objectEncoderContext.add(EntryFields.KEY, entry.getKey());
                objectEncoderContext.add(EntryFields.VALUE, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
