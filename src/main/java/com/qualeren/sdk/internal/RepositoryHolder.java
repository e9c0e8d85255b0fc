/*
 * Mutable holder for one adverts repository, filled in by SdkLazyProvider after construction.
 */
package com.qualeren.sdk.internal;

import com.qualeren.sdk.internal.repository.adverts.AdvertsRepository;

public final class RepositoryHolder {
    public AdvertsRepository repository;
}
