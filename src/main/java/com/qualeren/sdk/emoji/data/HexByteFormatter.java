/*
 * A shared Function1 that turns a number into its low byte, written as two lowercase hex digits.
 * For example, 10 gives "0a", 255 gives "ff" and 300 gives "2c".
 */
package com.qualeren.sdk.emoji.data;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HexByteFormatter extends Lambda implements Function1 {
    public static final HexByteFormatter INSTANCE = new HexByteFormatter(1);

    public HexByteFormatter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the low 8 bits are kept by byteValue. For a Byte, %02x prints the unsigned byte
        // value, so -1 prints as "ff".
        return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) obj).byteValue())}, 1));
    }
}
