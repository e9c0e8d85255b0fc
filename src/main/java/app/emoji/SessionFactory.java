package app.emoji;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

// Creates EmojiPresenter instances from the injected providers.
public final class SessionFactory implements Factory {
    /**
     * Field names do not describe what is provided; the casts in get show each real type.
     */
    public final Provider settingsProvider;
    public final Provider prefsProvider;
    public final Provider dispatcherProvider;
    public final Provider storeProvider;
    public final Factory parentProvider;
    public final Provider registryProvider;
    public final Provider mapperProvider;
    public final EmojiSenderProvider viewModelProvider;
    public final Provider analyticsProvider;
    public final Provider stateProvider;
    public final Provider repoProvider;
    public final Provider cacheProvider;
    public final Provider contextProvider;
    public final Provider busProvider;
    public final Provider scopeProvider;

    /**
     * Parameters are not stored in declaration order. For example, the first argument becomes
     * scopeProvider and presenterFactory becomes busProvider.
     */
    public SessionFactory(Factory provider, providers.DelegateProvider delegateProvider, providers.LazyProvider lazyProvider, providers.LazyProvider lazyProvider2, providers.DelegateProvider delegateProvider2, providers.LazyProvider lazyProvider3, app.theme.picker.PresenterFactory presenterFactory, providers.LazyProvider lazyProvider4, SingleCheck singleProvider, Factory provider2, InstanceFactory instanceProvider, Factory provider3, EmojiSenderProvider senderProvider, providers.DelegateProvider delegateProvider3, Factory provider4) {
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
        return new EmojiPresenter((CoroutineDispatcher) this.scopeProvider.get(), (Context) this.contextProvider.get(), (app.keyboard.core.Editor) this.settingsProvider.get(), (app.keyboard.core.LifecycleOwner) this.prefsProvider.get(), (app.core.SchedulerProvider) this.dispatcherProvider.get(), (app.keyboard.core.Navigator) this.storeProvider.get(), (app.errorhandling.ErrorPresenter) this.busProvider.get(), (app.keyboard.core.ViewsHandler) this.registryProvider.get(), (EmojiSearchRepository) this.stateProvider.get(), (mapping.Mapper) this.mapperProvider.get(), (EmojiRepository) this.repoProvider.get(), this.parentProvider, (EmojiSender2) this.viewModelProvider.get(), (analytics.Analytics) this.analyticsProvider.get(), (app.browser.toolbar.InputFieldRegistry) this.cacheProvider.get());
    }
}
