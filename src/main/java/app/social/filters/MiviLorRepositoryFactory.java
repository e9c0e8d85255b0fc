package app.social.filters;

import cache.SocialHubCache;
import mb.Intrinsics;

/**
 * Both dependencies are required, and construction fails on null before either field is assigned.
 */
public final class MiviLorRepositoryFactory {
    public final MiviLorApiClientFactory apiClientFactory;
    public final SocialHubCache cache;

    public MiviLorRepositoryFactory(MiviLorApiClientFactory apiClientFactory, SocialHubCache cache) {
        Intrinsics.f(apiClientFactory, "miviLorApiClientFactory");
        Intrinsics.f(cache, "miviLorCache");
        this.apiClientFactory = apiClientFactory;
        this.cache = cache;
    }
}
