/*
 * Catch-all form error for any code outside 1 to 4, such as 0 or 7, and it keeps that original
 * code. Equals, hashCode and toString use only the code.
 */
package com.qualeren.sdk.ump;

public final class UnknownFormError implements FormError {
    public final int code;

    public UnknownFormError(int code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        return "UnknownError(code=" + code + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnknownFormError)) {
            return false;
        }
        UnknownFormError other = (UnknownFormError) o;
        return code == other.code;
    }

    @Override
    public final int hashCode() {
        return code;
    }
}
