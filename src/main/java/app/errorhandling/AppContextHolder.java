/*
 * Holds one non-null Android Context, checked at construction, so other classes can resolve
 * resources through it.
 */
package app.errorhandling;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
