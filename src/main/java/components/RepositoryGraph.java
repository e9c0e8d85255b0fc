package components;

import javax.inject.Provider;

/**
 * The SDK's repositories component: one memoised provider per repository, filled by
 * MochaSdk.start; each repository is built on its first get().
 */
public final class RepositoryGraph {
    public final int kind;
    public Provider quickLinksRepository;
    public Provider bannersRepository;
    public Provider monetisationRepository;
    public Provider locationRepository;
    public Provider keyboardThemeRepository;
    public Provider linkRepository;
    public Provider cartRepository;
    public Provider storeRepository;
    public Provider offersRepository;
    public Provider brandRepository;
    public Provider appRepository;
    public Provider categoryRepository;

    public RepositoryGraph(int kind) {
        this.kind = kind;
    }
}
