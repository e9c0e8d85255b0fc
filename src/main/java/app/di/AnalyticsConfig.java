package app.di;

import android.content.Context;

import datadog.DatadogFactory;

import mb.j;

/**
 * Holds the Datadog factory together with the context; ModuleProvider kind 0 creates it. Both
 * fields are final and are set once, at construction.
 */
public final class AnalyticsConfig {
    public final DatadogFactory analyticsDatadogFactory;
    public final Context context;
    public AnalyticsConfig(DatadogFactory analyticsDatadogFactory, Context context) {
        j.f(analyticsDatadogFactory, "analyticsDatadogFactory");
        j.f(context, "context");
        this.analyticsDatadogFactory = analyticsDatadogFactory;
        this.context = context;
    }
}
