/*
 * Holds one shared ten-minute Duration constant, created once at class load.
 */
package com.qualeren.sdk.internal;

public abstract class DefaultTimeout {
    public static final org.threeten.bp.Duration TIMEOUT = org.threeten.bp.Duration.ofMinutes(10L);
}
