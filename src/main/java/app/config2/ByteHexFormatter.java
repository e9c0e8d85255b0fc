/*
 * Function object that turns a number into the two lowercase hex digits of its low byte, shared
 * through the single INSTANCE.
 */
package app.config2;

import java.util.Locale;

import functions.Function1;

import jvm.Lambda;

public final class ByteHexFormatter extends Lambda implements Function1 {
    public static final ByteHexFormatter INSTANCE = new ByteHexFormatter(1);

    public ByteHexFormatter(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object b) {
        // The number is narrowed to a byte first, so 300 becomes 44 and prints 2c, while -1 prints
        // ff because %02x shows a Byte as its unsigned value.
        return String.format(Locale.US, "%02x", java.util.Arrays.copyOf(new Object[]{Byte.valueOf(((Number) b).byteValue())}, 1));
    }
}
