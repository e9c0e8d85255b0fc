/*
 * Keeps a Context and returns WorkManager's instance for it on each request.
 */
package com.qualeren.sdk.internal.framework.workers;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.WorkManager;

public final class WorkManagerProvider {
    public final Context context;

    public WorkManagerProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final WorkManager getWorkManager() {
        // getInstance returns the process-wide singleton, so repeated calls give back the same
        // object.
        WorkManager instance = WorkManager.getInstance(this.context);
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        return instance;
    }
}
