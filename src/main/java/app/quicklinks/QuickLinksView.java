/*
 * Android view that shows the quick links list, styled from the selected keyboard theme. Its
 * constructor does all the wiring: it resolves the view model and theme store from the browser
 * component, builds the list view, registers a theme listener, starts two collections (list state
 * into the list view, adapter updates into the view model), refreshes the repository and logs a
 * screen-shown event. unbind undoes that wiring and runs on detach from the window. In edit mode
 * everything but the bare list view is skipped.
 */
package app.quicklinks;

import android.content.Context;
import android.widget.LinearLayout;

import app.adapter.MultiplexAdapter;
import app.analytics.AnalyticsTracker;
import app.core.CrashHandler;
import app.core.StackTraceFilter;
import app.di2.CallbackAdapter;
import app.di3.BrowserComponentDependencies;
import app.di3.BrowserComponentHolder;
import app.flow.TextFormat;
import app.handler.HandlerChoreographer;
import app.keyboard.press.EditorBinding;
import app.keyboard.theme.BrowserTabsStore;
import app.search.QuickLinksListView;
import app.theme2.ThemeRepository;

import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository;

import continuations.CoroutineContextElement;

import bindings.ChatItemBinding;
import bindings.ViewBindings;

import scopes.AppScope;
import scopes.CoroutineScopes;
import scopes.ScopeContext;

import streams.CollectBlock;
import streams.CollectFlow;
import streams.DataFlow;
import streams.Flows;

import dispatch.MainThread;
import dispatch.TaskScope;

import schedulers.ScopeElement;

import inject.InstanceProvider;

import checks.NullChecks;

import styles.ButtonBackgrounds;

import events.Analytics;
import events.AnalyticsEvent;
import events.ScreenEvent;

public final class QuickLinksView extends LinearLayout {
    public QuickLinksViewModel viewModel;
    public BrowserTabsStore keyboardThemesRepo;
    public QuickLinksListView recyclerView;
    public final TaskScope scope;
    /**
     * Theme listener; the constructor adds this instance to the repository's listener list and
     * unbind removes it, and the removal relies on passing this same instance.
     */
    public final EditorBinding onUpdate = new EditorBinding(this, 27);

    public QuickLinksView(Context context) {
        super(context, null, 0);
        ScopeElement scopeElement = AppScope.element;
        HandlerChoreographer handlerChoreographer = MainThread.dispatcher;
        ScopeContext scopeContext = CoroutineScopes.defaultContext();
        // View-level scope on the main-thread dispatcher; unbind cancels its context together with
        // the view model's scope.
        this.scope = CoroutineScopes.createScope(ButtonBackgrounds.withContext(handlerChoreographer, scopeContext));
        setOrientation(1);
        if (!isInEditMode()) {
            BrowserComponentDependencies browserComponentDependencies = BrowserComponentHolder.instance;
            // Outside edit mode the browser component must already be set up, otherwise
            // construction fails here.
            if (browserComponentDependencies == null) {
                NullChecks.throwUninitialized("component");
                throw null;
            }
            com.bumptech.glide.c_2.l(handlerChoreographer);
            MultiplexAdapter multiplexAdapter = new MultiplexAdapter(11);
            Analytics analytics = (Analytics) ((InstanceProvider) browserComponentDependencies.analyticsProvider).get();
            this.viewModel = new QuickLinksViewModel(handlerChoreographer, multiplexAdapter, analytics);
            this.keyboardThemesRepo = (BrowserTabsStore) ((InstanceProvider) browserComponentDependencies.tabsStoreProvider).get();
        }
        // Runs before any wiring so the view starts with no children, no theme listener and no
        // list view; the null checks in unbind let it run while fields are still unset.
        unbind();
        if (this.keyboardThemesRepo != null) {
            ThemeRepository keyboardThemesRepo = (ThemeRepository) getKeyboardThemesRepo();
            EditorBinding onUpdate = this.onUpdate;
            keyboardThemesRepo.listeners.add(onUpdate);
        }
        Context context2 = getContext();
        NullChecks.checkValueNotNull(context2, "getContext(...)");
        QuickLinksListView recyclerView = new QuickLinksListView(context2);
        // MATCH_PARENT (-1) width and WRAP_CONTENT (-2) height.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        QuickLinksViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Item clicks go to QuickLinksViewModel.onItemClicked with the item's int argument;
            // without a view model no click handler is set.
            recyclerView.setOnItemClicked(new CallbackAdapter(1, viewModel, QuickLinksViewModel.class, "onItemClicked", "onItemClicked(I)V", 0, 6));
        }
        addView(recyclerView);
        this.recyclerView = recyclerView;
        // Theme colors are applied here only when the store is known; later theme changes are
        // signalled through the onUpdate listener registered above.
        if (this.keyboardThemesRepo != null) {
            updateTheme();
        }
        // Edit mode stops here because viewModel is null and getViewModel would throw.
        if (isInEditMode()) {
            return;
        }
        // Pushes every new list from the view model into the list view.
        CollectFlow stateFlow = new CollectFlow(getViewModel().state, new ListUpdateContinuation(this, null));
        CrashHandler crashHandler = StackTraceFilter.handler();
        CoroutineContextElement viewContext = this.scope.context.plus(crashHandler);
        // This collection runs in a scope built from the view scope's context plus a crash
        // handler.
        CoroutineScopes.launch(3, new TaskScope(viewContext), null, new CollectBlock(stateFlow, null));
        QuickLinksViewModel viewModel2 = getViewModel();
        // Flows.distinct filters the adapter update stream before MapQuickLinksCoroutine passes it
        // to the view model; this collection runs in the view model's own scope rather than the
        // view's.
        DataFlow adapterUpdates = Flows.distinct((DataFlow) viewModel2.dispatcher.adapterUpdates);
        CollectFlow updatesFlow = new CollectFlow(adapterUpdates, new MapQuickLinksCoroutine(viewModel2));
        TaskScope viewModelScope = viewModel2.scope;
        NullChecks.checkParamNotNull(viewModelScope, "scope");
        CrashHandler viewModelCrashHandler = StackTraceFilter.handler();
        CoroutineContextElement viewModelContext = viewModelScope.context.plus(viewModelCrashHandler);
        CoroutineScopes.launch(3, new TaskScope(viewModelContext), null, new CollectBlock(updatesFlow, null));
        // The quick links repository is asked to refresh on every construction; its binding must
        // already be set, or construction fails here.
        ChatItemBinding repository = ViewBindings.repository;
        if (repository == null) {
            NullChecks.throwUninitialized("repository");
            throw null;
        }
        ((QuickLinksRepository) ((InstanceProvider) repository.provider).get()).refresh();
        Analytics analytics2 = viewModel2.analytics;
        ScreenEvent screen = ScreenEvent.QUICK_LINKS;
        // Builds the ui_screen_shown event for the quick links screen with its name; the type
        // field is added only when the screen defines one.
        AnalyticsEvent event = TextFormat.create(screen, "screen", "ui_screen_shown", 0);
        event.put("name", screen.screenName);
        String str = screen.screenType;
        if (str != null) {
            event.put("type", str);
        }
        ((AnalyticsTracker) analytics2).dispatch(event, false);
    }

    /**
     * Throws the uninitialized-property error instead of returning null, so callers may use it
     * only outside edit mode.
     */
    public final QuickLinksViewModel getViewModel() {
        QuickLinksViewModel quickLinksViewModel = this.viewModel;
        if (quickLinksViewModel != null) {
            return quickLinksViewModel;
        }
        NullChecks.throwUninitialized("viewModel");
        throw null;
    }

    /**
     * Tears down what the constructor set up: both coroutine scopes are cancelled, children
     * removed, the theme listener unregistered and the list view's adapter cleared. Nulling
     * recyclerView makes ListUpdateContinuation drop late lists.
     */
    public final void unbind() {
        CoroutineScopes.cancelScope(this.scope.context);
        if (this.viewModel != null) {
            CoroutineScopes.cancelScope(getViewModel().scope.context);
        }
        removeAllViews();
        if (this.keyboardThemesRepo != null) {
            ThemeRepository keyboardThemesRepo = (ThemeRepository) getKeyboardThemesRepo();
            EditorBinding onUpdate = this.onUpdate;
            NullChecks.checkParamNotNull(onUpdate, "onUpdate");
            keyboardThemesRepo.listeners.remove(onUpdate);
        }
        QuickLinksListView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        this.recyclerView = null;
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        // Unbinds before the superclass handles detachment, so scopes and the theme listener do
        // not outlive the window.
        unbind();
        super.onDetachedFromWindow();
    }

    public final void updateTheme() {
        // Reads the background and label colors of the selected theme and applies them to the list
        // view when one exists; it requires the theme store to be set.
        QuickLinksPluginTheme quickLinksPluginTheme = new QuickLinksPluginTheme(((ThemeRepository) getKeyboardThemesRepo()).getSelectedTheme().colors.backgroundColor(), ((ThemeRepository) getKeyboardThemesRepo()).getSelectedTheme().colors.labelColor());
        QuickLinksListView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.applyStyle(quickLinksPluginTheme);
        }
    }

    /**
     * Throws the uninitialized-property error while the store is unset, which is always the case
     * in edit mode.
     */
    public final BrowserTabsStore getKeyboardThemesRepo() {
        BrowserTabsStore store = this.keyboardThemesRepo;
        if (store != null) {
            return store;
        }
        NullChecks.throwUninitialized("keyboardThemesRepo");
        throw null;
    }

    public final void setKeyboardThemesRepo(BrowserTabsStore store) {
        // Rejects null, so callers can replace the store but cannot clear it.
        NullChecks.checkParamNotNull(store, "<set-?>");
        this.keyboardThemesRepo = store;
    }

    public final void setViewModel(QuickLinksViewModel quickLinksViewModel) {
        NullChecks.checkParamNotNull(quickLinksViewModel, "<set-?>");
        this.viewModel = quickLinksViewModel;
    }
}
