/*
 * Writes a bare String or Boolean value into a ValueEncoderContext, choosing the type by variant.
 */
package json;

import app.model.PrimitiveEncoder;
import app.model.ValueEncoderContext;

import java.io.IOException;

public final class ValueEncoder implements PrimitiveEncoder {
    // 0 writes strings, any other value writes booleans
    public final int variant;

    public ValueEncoder(int i) {
        this.variant = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        int i = this.variant;
        // No conversion is attempted: a value of the other type, such as a Boolean given to
        // variant 0, throws ClassCastException.
        if (i == 0) {
            ((ValueEncoderContext) obj2).add((String) obj);
        } else {
            ((ValueEncoderContext) obj2).add(((Boolean) obj).booleanValue());
        }
    }
}
