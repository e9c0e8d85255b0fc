/*
 * Streams objects as JSON through android.util.JsonWriter and serves as both the object context
 * and the value context handed to registered encoders. encodeValue picks a representation by
 * runtime type, recursing into arrays, collections and map values; encodeField and the add
 * overloads write a named member into whichever object is open. Registered ObjectEncoders write
 * their fields back through add, while PrimitiveEncoders write one bare value through add(String)
 * or add(boolean).
 */
package json;

import app.model.EncodingException;
import app.model.FieldDescriptor;
import app.model.ObjectEncoder;
import app.model.ObjectEncoderContext;
import app.model.PrimitiveEncoder;
import app.model.ValueEncoderContext;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final boolean active;
    /**
     * Per-class encoders looked up by exact runtime class; their output is wrapped in a JSON
     * object.
     */
    public final Map objectEncoders;
    /**
     * Last resort for a value no earlier branch handles; its output is wrapped in an object.
     */
    public final ObjectEncoder fallbackEncoder;
    public final JsonWriter writer;
    public final boolean serializeNulls;
    /**
     * Per-class encoders that write a single value with no surrounding object; consulted only when
     * no object encoder matches.
     */
    public final Map valueEncoders;

    public JsonValueWriter(Writer writer2, HashMap hashMap, HashMap hashMap2, MapEntryEncoder mapEntryEncoder, boolean z) {
        this.active = true;
        this.writer = new JsonWriter(writer2);
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
        this.fallbackEncoder = mapEntryEncoder;
        this.serializeNulls = z;
    }

    @Override // app.model.ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        encodeField(obj, fieldDescriptor.name);
        return this;
    }

    @Override // app.model.ValueEncoderContext
    public final ValueEncoderContext add(String str) throws IOException {
        checkActive();
        this.writer.value(str);
        return this;
    }

    @Override // app.model.ValueEncoderContext
    public final ValueEncoderContext add(boolean z) throws IOException {
        checkActive();
        this.writer.value(z);
        return this;
    }

    @Override // app.model.ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean z) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(z);
        return this;
    }

    @Override // app.model.ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double d) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(d);
        return this;
    }

    @Override // app.model.ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int i) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(i);
        return this;
    }

    @Override // app.model.ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long j) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(j);
        return this;
    }

    /**
     * Branch order matters: Number, arrays, Collection and Map are tested before the class
     * lookups, so an encoder registered for an ArrayList or HashMap class is never used. A
     * registered encoder for an enum class does win over the Enum handling.
     */
    public final JsonValueWriter encodeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (obj == null) {
            jsonWriter.nullValue();
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
        } else if (obj.getClass().isArray()) {
            int i = 0;
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                checkActive();
                // Flag 2 is Base64.NO_WRAP, so a byte[] becomes one unbroken Base64 string rather
                // than an array of numbers.
                jsonWriter.value(Base64.encodeToString(bArr, 2));
            } else {
                jsonWriter.beginArray();
                // Primitive arrays write each element directly; object and Number arrays recurse,
                // so a null element becomes JSON null whatever serializeNulls says.
                if (obj instanceof int[]) {
                    for (int i2 : (int[]) obj) {
                        jsonWriter.value(i2);
                    }
                } else if (obj instanceof long[]) {
                    for (long j : (long[]) obj) {
                        checkActive();
                        jsonWriter.value(j);
                    }
                } else if (obj instanceof double[]) {
                    for (double d : (double[]) obj) {
                        jsonWriter.value(d);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean z : (boolean[]) obj) {
                        jsonWriter.value(z);
                    }
                } else if (obj instanceof Number[]) {
                    Number[] numberArr = (Number[]) obj;
                    int length = numberArr.length;
                    while (i < length) {
                        encodeValue(numberArr[i]);
                        i++;
                    }
                } else {
                    Object[] objArr = (Object[]) obj;
                    int length2 = objArr.length;
                    while (i < length2) {
                        encodeValue(objArr[i]);
                        i++;
                    }
                }
                jsonWriter.endArray();
            }
        } else if (obj instanceof Collection) {
            Collection collection = (Collection) obj;
            jsonWriter.beginArray();
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                encodeValue(it.next());
            }
            jsonWriter.endArray();
        } else if (obj instanceof Map) {
            Map map = (Map) obj;
            jsonWriter.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                try {
                    // Map values go through encodeField, so with serializeNulls set, a map holding
                    // only "a" mapped to null is written as an empty object; otherwise it is
                    // written with "a": null.
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    // A non-String key fails the cast and is rethrown as an EncodingException that
                    // names the key and its class.
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
        } else {
            // The getClass() lookup is exact: a subclass of a registered type misses and falls
            // through to the next branch.
            ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                jsonWriter.beginObject();
                objectEncoder.encode(obj, this);
                jsonWriter.endObject();
            } else {
                PrimitiveEncoder primitiveEncoder = (PrimitiveEncoder) this.valueEncoders.get(obj.getClass());
                if (primitiveEncoder != null) {
                    primitiveEncoder.encode(obj, this);
                } else if (obj instanceof Enum) {
                    // Enums implementing NumberedEnum write their number; other enums write their
                    // constant name.
                    if (obj instanceof NumberedEnum) {
                        int number = ((NumberedEnum) obj).getNumber();
                        checkActive();
                        jsonWriter.value(number);
                    } else {
                        String name = ((Enum) obj).name();
                        checkActive();
                        jsonWriter.value(name);
                    }
                } else {
                    jsonWriter.beginObject();
                    this.fallbackEncoder.encode(obj, this);
                    jsonWriter.endObject();
                }
            }
        }
        return this;
    }

    /**
     * Writes the member name and then its value; a null value is either dropped together with its
     * name or written as null, depending on serializeNulls. JsonWriter only accepts a name inside
     * an open object.
     */
    public final JsonValueWriter encodeField(Object obj, String str) throws IOException {
        boolean z = this.serializeNulls;
        JsonWriter jsonWriter = this.writer;
        // When the flag is set, null fields are left out entirely
        if (z) {
            if (obj != null) {
                checkActive();
                jsonWriter.name(str);
                encodeValue(obj);
            }
        } else {
            checkActive();
            jsonWriter.name(str);
            if (obj == null) {
                jsonWriter.nullValue();
            } else {
                encodeValue(obj);
            }
        }
        return this;
    }

    /**
     * Called before writes; throws IllegalStateException whenever active is false, which stops any
     * further output through this context.
     */
    public final void checkActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
