/*
 * Keeps a non-null context together with a poll handler that callers assign after construction.
 */
package app.onboarding;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ActivationHandlerHolder {
    public final Context context;
    public ActivationPollHandler handler;

    public ActivationHandlerHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
