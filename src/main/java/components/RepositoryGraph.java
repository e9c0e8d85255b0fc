package components;

import com.qualeren.sdk.internal.repository.banners.BannerStore;
import com.qualeren.sdk.internal.repository.keyboardthemes.KeyboardThemesRepository;

import com.qualeren.sdk.internal.NetworkDefaults;
import com.qualeren.sdk.internal.di.ComponentHolder;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;
import com.qualeren.sdk.internal.framework.ime.ImeSessionState;
import com.qualeren.sdk.internal.repository.clientconfig.ClientConfigRepository;
import com.qualeren.sdk.internal.repository.conversations.ConversationCache;
import com.qualeren.sdk.internal.repository.ime.KeyboardContextResolver;
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository;
import com.qualeren.sdk.internal.repository.search.SearchRepository;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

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
    /** The QA dump's registrar (QaRepository's receiver of the DUMP_* broadcasts). */
    public Provider qaRepository;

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

    /** The client config over the framework's settings and config loader. */
    public final Provider<ClientConfigRepository> clientConfigRepository = DoubleCheck.provider(() -> {
        FrameworkComponent framework = ComponentHolder.requireFramework();
        ClientConfigRepository repository = new ClientConfigRepository();
        repository.remoteSource = framework.storage;
        repository.clientConfigLoader = framework.clientConfigLoader();
        return repository;
    });
    /** The keyboard context resolver over the framework's IME session state. */
    public final Provider<KeyboardContextResolver> imeRepository = DoubleCheck.provider(() -> {
        KeyboardContextResolver resolver = new KeyboardContextResolver();
        resolver.imeContext = (ImeSessionState) ComponentHolder.requireFramework().imeProvider.get();
        return resolver;
    });
    /** The conversations cache (24 h time to live). */
    public final Provider<ConversationCache> conversationsRepository =
            DoubleCheck.provider(() -> new ConversationCache(new NetworkDefaults()));

    /** The search repository (its results, its search loop, the keyboard session it follows). */
    public final Provider<SearchRepository> searchRepository = DoubleCheck.provider(SearchRepository::new);

    public Provider<SearchRepository> getSearchRepositoryProvider() {
        return searchRepository;
    }

    @SuppressWarnings("unchecked")
    public Provider<QuickLinksRepository> getQuickLinksRepositoryProvider() {
        return (Provider<QuickLinksRepository>) quickLinksRepository;
    }

    public Provider<ClientConfigRepository> getClientConfigRepositoryProvider() {
        return clientConfigRepository;
    }

    public Provider<KeyboardContextResolver> getImeRepositoryProvider() {
        return imeRepository;
    }

    public Provider<ConversationCache> getConversationsRepositoryProvider() {
        return conversationsRepository;
    }

    public Provider<CoroutineDispatcher> getIoDispatcherProvider() {
        return Dispatchers::getIO;
    }

    public RepositoryGraph(int kind) {
        this.kind = kind;
    }
}
