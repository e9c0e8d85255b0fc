package com.qualeren.sdk.di;

import com.qualeren.sdk.vibes.VibeRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a required VibeRepository. The constructor rejects null, and the field is final, so a
 * holder always carries a repository.
 */
public final class VibesRepositoryHolder {
    public final VibeRepository vibesRepository;

    public VibesRepositoryHolder(VibeRepository vibesRepository) {
        Intrinsics.checkNotNullParameter(vibesRepository, "vibesRepository");
        this.vibesRepository = vibesRepository;
    }
}
