/*
 * Zero-argument Kotlin factories kept as shared static instances. Id 0 builds a Moshi instance and
 * every other id builds a ContextUpdateCache. MlModule wraps contextUpdateCacheProvider in a lazy,
 * so the cache is created on first read.
 */
package com.qualeren.sdk.ml.internal.di.module;

import com.squareup.moshi.Moshi;

import java.time.Instant;
import java.time.ZoneId;

import com.qualeren.sdk.ml.internal.bandit.ContextUpdateCache;

import java.time.Clock;
import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ObjectProvider extends Lambda implements Function0 {
    /**
     * Id 0 returns a freshly built Moshi on each invoke.
     */
    public static final ObjectProvider dataStoreProvider = new ObjectProvider(0, 0);

    // Creates the context update cache
    public static final ObjectProvider contextUpdateCacheProvider = new ObjectProvider(0, 1);

    public final int id;

    /**
     * The arity goes to Kotlin's Lambda base class; both static instances pass 0, which matches
     * Function0.
     */
    public ObjectProvider(int arity, int id) {
        super(arity);
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                {
                    // No adapters are added, so the instance has only Moshi's built-in adapters.
                    Moshi.Builder options = new Moshi.Builder();
                    return options.build();
                }
            default:
                {
                    ContextUpdateCache cache = new ContextUpdateCache();
                    ZoneId zoneId = ZoneId.systemDefault();
                    new LinkedHashMap<>();
                    new LinkedHashMap<>();
                    Object instantCompanion = Instant.EPOCH;
                    Clock.systemUTC().instant();
                    return cache;
                }
        }
    }
}
