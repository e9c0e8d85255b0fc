/*
 * Builds a MiviLorPresenter on each get call by resolving the injected providers and passing the
 * results in constructor order. The view provider alone is passed through unresolved, so the
 * presenter obtains its MiviLorView only when attach runs. Whether resolved collaborators are
 * shared between presenters depends on each provider, not on this factory.
 */
package app.social.filters;

import android.content.Context;

import app.analytics.Analytics;
import analytics.KeyboardAnalytics;
import app.core.AppContextProvider;
import app.core.LinkOpener;
import app.core.SchedulerProvider;
import app.errorhandling.ErrorPresenter;
import app.keyboard.core.Editor;
import app.keyboard.core.KeysHandler;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.Navigator;
import app.keyboard.core.ViewsHandler;
import com.qualeren.keyboard.miviLor.di.AppContextProviderFactory;
import com.qualeren.keyboard.miviLor.di.ErrorPresenterFactory;
import app.network.NetworkObserver;
import providers.ValueProvider;
import scoped.LazyProvider;
import javax.inject.Provider;

public final class MiviLorPresenterFactory implements Provider {
    public final ErrorPresenterFactory errorPresenterProvider;
    public final ValueProvider schedulersProvider;
    /**
     * Handed to the presenter as it is, never resolved here.
     */
    public final Provider viewProvider;
    public final ValueProvider linkNavigatorProvider;
    public final ValueProvider networkObserverProvider;
    public final LazyProvider lifecycleOwnerProvider;
    public final LazyProvider viewsHandlerProvider;
    public final AppContextProviderFactory humanDateFormatterProvider;
    public final ValueProvider contextProvider;
    public final LazyProvider keysHandlerProvider;
    public final LazyProvider navigatorProvider;
    public final ValueProvider analyticsProvider;
    public final LazyProvider editorProvider;
    public final LazyProvider keyboardAnalyticsProvider;

    /**
     * Only stores the providers; nothing is resolved until get.
     */
    public MiviLorPresenterFactory(ErrorPresenterFactory errorPresenterProvider, ValueProvider schedulersProvider, Provider viewProvider, ValueProvider linkNavigatorProvider, ValueProvider networkObserverProvider, LazyProvider lifecycleOwnerProvider, LazyProvider viewsHandlerProvider, AppContextProviderFactory humanDateFormatterProvider, ValueProvider contextProvider, LazyProvider keysHandlerProvider, LazyProvider navigatorProvider, ValueProvider analyticsProvider, LazyProvider editorProvider, LazyProvider keyboardAnalyticsProvider) {
        this.errorPresenterProvider = errorPresenterProvider;
        this.schedulersProvider = schedulersProvider;
        this.viewProvider = viewProvider;
        this.linkNavigatorProvider = linkNavigatorProvider;
        this.networkObserverProvider = networkObserverProvider;
        this.lifecycleOwnerProvider = lifecycleOwnerProvider;
        this.viewsHandlerProvider = viewsHandlerProvider;
        this.humanDateFormatterProvider = humanDateFormatterProvider;
        this.contextProvider = contextProvider;
        this.keysHandlerProvider = keysHandlerProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.editorProvider = editorProvider;
        this.keyboardAnalyticsProvider = keyboardAnalyticsProvider;
    }

    /**
     * Each call resolves the providers afresh and returns a new presenter; a provider that throws
     * stops construction. The casts must follow the constructor's parameter order, because several
     * providers share a type such as ValueProvider or LazyProvider, so a swapped pair compiles and
     * only fails at runtime with a ClassCastException.
     */
    @Override
    public final Object get() {
        return new MiviLorPresenter(
                (ErrorPresenter) this.errorPresenterProvider.get(),
                (SchedulerProvider) this.schedulersProvider.get(),
                this.viewProvider,
                (LinkOpener) this.linkNavigatorProvider.get(),
                (NetworkObserver) this.networkObserverProvider.get(),
                (LifecycleOwner) this.lifecycleOwnerProvider.get(),
                (ViewsHandler) this.viewsHandlerProvider.get(),
                (AppContextProvider) this.humanDateFormatterProvider.get(),
                (Context) this.contextProvider.get(),
                (KeysHandler) this.keysHandlerProvider.get(),
                (Navigator) this.navigatorProvider.get(),
                (Analytics) this.analyticsProvider.get(),
                (Editor) this.editorProvider.get(),
                (KeyboardAnalytics) this.keyboardAnalyticsProvider.get()
        );
    }
}
