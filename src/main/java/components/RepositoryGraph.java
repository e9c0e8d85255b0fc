package components;

import com.qualeren.sdk.internal.repository.banners.BannerStore;
import com.qualeren.sdk.internal.repository.keyboardthemes.KeyboardThemesRepository;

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

    /** The banners repository, under the name MochaSdkBanners reads. */
    @SuppressWarnings("unchecked")
    public Provider<BannerStore> getBannersRepositoryProvider() {
        return (Provider<BannerStore>) bannersRepository;
    }

    /** The keyboard themes repository, under the name MochaSdkKeyboardThemes reads. */
    @SuppressWarnings("unchecked")
    public Provider<KeyboardThemesRepository> getKeyboardThemesRepositoryProvider() {
        return (Provider<KeyboardThemesRepository>) keyboardThemeRepository;
    }

    public RepositoryGraph(int kind) {
        this.kind = kind;
    }
}
