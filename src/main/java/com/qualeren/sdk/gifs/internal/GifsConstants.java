/*
 * Holds one shared A8.d_2 instance, built once with the argument 21.
 */
package com.qualeren.sdk.gifs.internal;

public abstract class GifsConstants {
    public static final A8.d_2 DEFAULT_FORMAT = new A8.d_2(21);
}
