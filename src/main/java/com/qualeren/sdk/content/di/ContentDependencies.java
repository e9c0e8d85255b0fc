package com.qualeren.sdk.content.di;

import inject.Provider;

public final class ContentDependencies {
    /**
     * Stays null until assigned, so readers must check it before use.
     */
    public Provider contentSource;
}
