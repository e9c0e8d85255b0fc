/*
 * Holds one mutable provider field for content sources, unset by default.
 */
package com.qualeren.sdk.content.di;

import javax.inject.Provider;

public final class ContentDependencies {
    public Provider contentSource;
}
