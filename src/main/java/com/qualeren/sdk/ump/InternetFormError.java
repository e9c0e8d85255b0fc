/*
 * Form error that ConsentFormCallback builds for platform code 2. Equality, hash and toString all
 * come from the code, for example InternetError(code=2).
 */
package com.qualeren.sdk.ump;

public final class InternetFormError implements FormError {
    public final int code;

    public InternetFormError(int code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        return "InternetError(code=" + code + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InternetFormError)) {
            return false;
        }
        InternetFormError other = (InternetFormError) o;
        return code == other.code;
    }

    @Override
    public final int hashCode() {
        // Equal codes in different error classes share this hash, but equals still tells them
        // apart by class.
        return code;
    }
}
