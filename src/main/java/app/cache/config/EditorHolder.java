/*
 * A checked exception that carries an integer error type as well as its message and cause, and is
 * handed to ErrorCallback.
 */
package app.cache.config;

import kotlin.jvm.internal.Intrinsics;

public final class EditorHolder extends Exception {
    public final int errorType;

    public EditorHolder(int i, String errorMessage, Throwable th) {
        super(errorMessage, th);
        Intrinsics.checkNotNullParameter(i, "errorType");
        Intrinsics.checkNotNullParameter(errorMessage, "message");
        this.errorType = i;
    }

}
