/*
 * Holds the filter parameters and social hub cache that a repository is built from, rejecting null
 * for either at construction.
 */
package app.social.filters;

import cache.SocialHubCache;
import kotlin.jvm.internal.Intrinsics;

public final class MiviLorRepositoryFactory {
    public final FilterParams apiSettings;
    public final SocialHubCache cache;

    public MiviLorRepositoryFactory(FilterParams apiClientFactory, SocialHubCache cache) {
        Intrinsics.checkNotNullParameter(apiClientFactory, "miviLorApiClientFactory");
        Intrinsics.checkNotNullParameter(cache, "miviLorCache");
        this.apiSettings = apiClientFactory;
        this.cache = cache;
    }
}
