/*
 * Builds one of seven objects, each from two child providers, with switchId choosing which. Each
 * get() constructs a new object. Cases 3 and 4 pass a ServiceFactory2's source into
 * ServiceFactory2.requireAppScope, which ignores it, so both get the shared app scope. Two cases
 * read DelegateFactory.value directly instead of calling get(). The child providers must have the
 * runtime types each case casts to, or get() throws ClassCastException.
 */
package app.theme.picker;

import app.chat.ApiModuleProvider;
import app.core.ModuleFactory;
import app.core.ToastPresenter;
import app.di.ModuleProvider;
import app.di3.ServiceFactory2;
import app.errorhandling.AppContextHolder;
import app.errorhandling.ErrorPresenter;
import app.keyboard.theme.BrowserTabsStore;

import android.content.Context;

import com.qualeren.sdk.emoji.EmojiCompatLoader;
import com.qualeren.sdk.emoji.data.EmojiDatabase;
import com.qualeren.sdk.emoji.data.EmojiGlyphChecker;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;
import com.qualeren.sdk.internal.framework.route.DeepLinkHandler;
import com.qualeren.sdk.internal.framework.route.IntentHandler;
import com.qualeren.sdk.internal.repository.search.SearchDeps;

import rum.events.RumEventDeserializer;

import chatdata.ChatConfig;
import chatdata.ChatRepository;

import providers.ComponentProvider;

import components.DelegateProvider;

import inject.DelegateFactory;
import inject.Provider;

import injectbase.BaseProvider;

import tracking.Analytics;

public final class PresenterFactory implements Provider {
    public final BaseProvider first;
    public final Provider second;
    public final int switchId;

    public PresenterFactory(Provider first, Provider second, int switchId) {
        this.switchId = switchId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        Object result;
        switch (this.switchId) {
            case 0:
                // The first provider must yield the themes repository and the second the
                // Analytics, matching ThemePresenter's constructor, which rejects null for either.
                result = new ThemePresenter(
                        (BrowserTabsStore) ((DelegateProvider) this.first).get(),
                        (Analytics) ((DelegateProvider) this.second).get()
                );
                break;
            case 1:
                result = new ErrorPresenter(
                        (ToastPresenter) ((ModuleFactory) this.first).get(),
                        (AppContextHolder) ((ModuleProvider) this.second).get()
                );
                break;
            case 2:
                result = new ChatRepository(
                        (Context) this.first.get(),
                        (ChatConfig) ((ApiModuleProvider) this.second).get()
                );
                break;
            case 3:
                result = new EmojiCompatLoader(
                        ServiceFactory2.requireAppScope((RumEventDeserializer) ((ServiceFactory2) this.first).source),
                        (Context) ((DelegateFactory) this.second).value
                );
                break;
            case 4:
                result = new EmojiDatabase(
                        ServiceFactory2.requireAppScope((RumEventDeserializer) ((ServiceFactory2) this.first).source),
                        (EmojiGlyphChecker) ((ComponentProvider) this.second).get()
                );
                break;
            case 5:
                // The ServiceFactory2 here must be one whose get() returns a Context, as its case
                // 9 does, since its own switchId decides what comes back.
                result = new DeepLinkHandler(
                        (Context) ((ServiceFactory2) this.first).get(),
                        (IntentHandler) this.second.get()
                );
                break;
            default:
                // value is read without going through get(), so it must already hold the
                // DatabaseProvider when this runs.
                result = new SearchDeps(
                        (DatabaseProvider) ((DelegateFactory) this.first).value,
                        (MochaLinkWrapper) ((ModuleProvider) this.second).get()
                );
        }

        return result;
    }
}
