package com.qualeren.sdk.ml.internal.di.module;

import Wa.d_2;

import Ya.m_2;

import ha.H_2;

import com.qualeren.sdk.ml.internal.framework.cache.Cache;
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences;

import platform.PlatformModule;

/**
 * Gives out platformModule members by id: 0 the cache, 1 the H_2, any other id the preferences.
 */
public final class PlatformProvider implements d_2 {
    public final int id;
    public final PlatformModule platformModule;

    public PlatformProvider(PlatformModule platformModule, int id) {
        this.id = id;
        this.platformModule = platformModule;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                {
                    // Both cache and moshi must be m_2 at runtime, or these casts throw
                    // ClassCastException.
                    Cache value = (Cache) ((m_2) platformModule.cache).getValue();
                    com.bumptech.glide.c_2.l(value);
                    return value;
                }
            case 1:
                {
                    H_2 value = (H_2) ((m_2) platformModule.moshi).getValue();
                    return value;
                }
            // Every id above 1 returns the preferences, so a typo in an id goes unnoticed.
            default:
                return (VersionPreferences) platformModule.preferences;
        }
    }
}
