/*
 * Checked exception used to resume a consent-form coroutine with a failure. It pairs the
 * platform's message with a typed FormError, and compares by both fields, so two failures with the
 * same message and error are equal.
 */
package com.qualeren.sdk.ump;

import kotlin.jvm.internal.Intrinsics;

public final class LoadAndShowFormException extends Exception {
    public final String message;
    public final FormError error;

    public LoadAndShowFormException(String message, FormError error) {
        super(message);
        this.message = message;
        this.error = error;
    }

    @Override
    public final String getMessage() {
        return message;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadAndShowFormException)) {
            return false;
        }
        LoadAndShowFormException other = (LoadAndShowFormException) o;
        // Intrinsics.areEqual accepts null on either side, so a null message still compares
        // without throwing.
        if (!Intrinsics.areEqual(message, other.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(error, other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a message whose hash is 2 and a TimeoutFormError(4), whose hash is 4, give 2 *
        // 31 + 4 = 66.
        int i = message.hashCode() * 31;
        return error.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "LoadAndShowFormException(message=" + message + ", error=" + error + ")";
    }
}
