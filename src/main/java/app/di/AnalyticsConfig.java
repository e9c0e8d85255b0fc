/*
 * Holds a lazily resolved analytics factory together with an Android context; the constructor
 * rejects either argument when it is null, so readers of both fields need no null checks.
 */
package app.di;

import android.content.Context;

import dagger.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsConfig {
    public final Lazy analyticsDatadogFactory;
    public final Context context;
    public AnalyticsConfig(Lazy analyticsDatadogFactory, Context context) {
        Intrinsics.checkNotNullParameter(analyticsDatadogFactory, "analyticsDatadogFactory");
        Intrinsics.checkNotNullParameter(context, "context");
        this.analyticsDatadogFactory = analyticsDatadogFactory;
        this.context = context;
    }
}
