/*
 * Form error for platform code 4, as mapped in ConsentFormCallback. Equality, hash and the text
 * Timeout(code=4) all come from the code.
 */
package com.qualeren.sdk.ump;

public final class TimeoutFormError implements FormError {
    public final int code;

    public TimeoutFormError(int code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        return "Timeout(code=" + code + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeoutFormError)) {
            return false;
        }
        TimeoutFormError other = (TimeoutFormError) o;
        return code == other.code;
    }

    @Override
    public final int hashCode() {
        // Returns the raw code as the hash, for example 4.
        return code;
    }
}
