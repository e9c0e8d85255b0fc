package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.internal.di.module.SwitchingProvider;

public abstract class SearchDefaults {

    /**
     * Created once when the class loads and shared by every user.
     */
    public static final SwitchingProvider module = new SwitchingProvider(12);
}
