/*
 * Form error that ConsentFormCallback creates for platform code 1. Equality and hash depend only
 * on the code, and toString renders it as, for example, InternalError(code=1).
 */
package com.qualeren.sdk.ump;

public final class InternalFormError implements FormError {
    public final int code;

    public InternalFormError(int code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        return "InternalError(code=" + code + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InternalFormError)) {
            return false;
        }
        InternalFormError other = (InternalFormError) o;
        return code == other.code;
    }

    @Override
    public final int hashCode() {
        // The hash is the code itself, which matches equals.
        return code;
    }
}
