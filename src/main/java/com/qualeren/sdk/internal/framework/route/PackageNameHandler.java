/*
 * Holds the Context and IntentHandler that Navigation.navigate reads directly to fetch an app's
 * launch intent and start it; it has no behaviour of its own, and both arguments must be non-null.
 */
package com.qualeren.sdk.internal.framework.route;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class PackageNameHandler {

    public final Context context;
    public final IntentHandler intentHandler;

    public PackageNameHandler(Context context, IntentHandler intentHandler) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intentHandler, "intentHandler");
        this.context = context;
        this.intentHandler = intentHandler;
    }
}
