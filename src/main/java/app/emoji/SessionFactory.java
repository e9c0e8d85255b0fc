/*
 * Provider whose get builds a new EmojiPresenter on every call. It calls get on fourteen stored
 * providers and casts each result to the parameter type the presenter expects. One more provider,
 * parentProvider, is passed through without being resolved. The factory keeps no presenter of its
 * own, so whether dependencies are shared between presenters depends only on what each provider
 * returns.
 */
package app.emoji;

import android.content.Context;

// Creates EmojiPresenter instances from the injected providers.
public final class SessionFactory implements Wa.d_2 {
    public final Xa.a_2 settingsProvider;
    public final Xa.a_2 prefsProvider;
    public final Xa.a_2 dispatcherProvider;
    public final Xa.a_2 storeProvider;
    /**
     * The only provider handed to the presenter as a provider rather than as a resolved value.
     */
    public final Wa.d_2 parentProvider;
    public final Xa.a_2 registryProvider;
    public final Xa.a_2 mapperProvider;
    /**
     * Typed as EmojiSenderProvider, but its result is cast to EmojiCommitter in get.
     */
    public final EmojiSenderProvider viewModelProvider;
    public final Xa.a_2 analyticsProvider;
    public final Xa.a_2 stateProvider;
    public final Xa.a_2 repoProvider;
    public final Xa.a_2 cacheProvider;
    public final Xa.a_2 contextProvider;
    public final Xa.a_2 busProvider;
    public final Xa.a_2 scopeProvider;

    /**
     * Arguments are not stored in field order. For example, the first argument becomes
     * scopeProvider, the seventh becomes busProvider and the ninth becomes stateProvider. The
     * casts in get depend on this exact mapping.
     */
    public SessionFactory(Wa.d_2 provider, providers.DelegateProvider delegateProvider, providers.LazyProvider lazyProvider, providers.LazyProvider lazyProvider2, providers.DelegateProvider delegateProvider2, providers.LazyProvider lazyProvider3, app.theme.picker.PresenterFactory presenterFactory, providers.LazyProvider lazyProvider4, Wa.a_2 singleProvider, Wa.d_2 provider2, Wa.c_2 instanceProvider, Wa.d_2 provider3, EmojiSenderProvider senderProvider, providers.DelegateProvider delegateProvider3, Wa.d_2 provider4) {
        this.scopeProvider = provider;
        this.contextProvider = delegateProvider;
        this.settingsProvider = lazyProvider;
        this.prefsProvider = lazyProvider2;
        this.dispatcherProvider = delegateProvider2;
        this.storeProvider = lazyProvider3;
        this.busProvider = presenterFactory;
        this.registryProvider = lazyProvider4;
        this.stateProvider = singleProvider;
        this.mapperProvider = provider2;
        this.repoProvider = instanceProvider;
        this.parentProvider = provider3;
        this.viewModelProvider = senderProvider;
        this.analyticsProvider = delegateProvider3;
        this.cacheProvider = provider4;
    }

    @Override
    public final Object get() {
        // Each result is cast at this point, so a provider returning the wrong type fails here
        // with ClassCastException. For example, busProvider must yield an ErrorPresenter and
        // stateProvider an EmojiSearchRepository.
        return new EmojiPresenter((Kc.u_2) this.scopeProvider.get(), (Context) this.contextProvider.get(), (app.keyboard.core.Editor) this.settingsProvider.get(), (app.keyboard.core.LifecycleOwner) this.prefsProvider.get(), (app.core.SchedulerProvider) this.dispatcherProvider.get(), (app.keyboard.core.Navigator) this.storeProvider.get(), (app.errorhandling.ErrorPresenter) this.busProvider.get(), (app.keyboard.core.ViewsHandler) this.registryProvider.get(), (EmojiSearchRepository) this.stateProvider.get(), (mapping.Mapper) this.mapperProvider.get(), (EmojiRepository) this.repoProvider.get(), this.parentProvider, (EmojiCommitter) this.viewModelProvider.get(), (analytics.Analytics) this.analyticsProvider.get(), (app.browser.toolbar.InputFieldRegistry) this.cacheProvider.get());
    }
}
