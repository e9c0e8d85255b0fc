/*
 * Form error that ConsentFormCallback creates for platform code 3. It is a value object whose
 * equals, hashCode and toString depend only on the code, for example InvalidOperation(code=3).
 */
package com.qualeren.sdk.ump;

public final class InvalidOperationFormError implements FormError {
    public final int code;

    public InvalidOperationFormError(int code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        return "InvalidOperation(code=" + code + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so this check means exactly the same type.
        if (!(o instanceof InvalidOperationFormError)) {
            return false;
        }
        InvalidOperationFormError other = (InvalidOperationFormError) o;
        return code == other.code;
    }

    @Override
    public final int hashCode() {
        return code;
    }
}
