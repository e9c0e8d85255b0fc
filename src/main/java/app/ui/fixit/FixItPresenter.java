/*
 * Runs a keyboard toolbar button that opens a fix-with-AI panel and tracks the editor's text. The
 * constructor registers it as a lifecycle listener. onStart and updateViewLayout attach the text
 * updater to the editor once and feed it the current surrounding text. The first onAction while no
 * session exists builds a FixWithAiHandler, wires in dependencies from the app-wide container and
 * component holder, places its view in the toolbar and launches its coroutines. The session field
 * is the shared state: onUpdate closes it when the button is hidden, and onStop closes it and
 * cancels the presenter's scope.
 */
package app.ui.fixit;

import app.core.DebugLogTree;
import app.core.LaunchKt;
import app.core.LogFacade;

import app.chat.MessageRepository;
import app.chat.RemoteSource;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.StateFlowKt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qualeren.sdk.MochaSdkConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.keyboard.core.ButtonBase;
import app.keyboard.core.Editor;
import app.keyboard.core.ImeLifecycleListener;
import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.LifecycleOwnerImpl;
import app.keyboard.core.Navigator;
import app.keyboard.core.OverlayController;
import app.keyboard.core.ScreenNavigator;
import app.keyboard.core.ToolbarButtonTooltipHandler;
import app.keyboard.core.ViewsHandler;

import app.ui.translate.FixWithAiCoroutine;
import app.ui.translate.FixWithAiHandler;
import app.ui.translate.FixWithAiTooltip;
import app.ui.translate.AnalyticsBinder;
import app.ui.translate.FixWithAiView;
import app.ui.translate.NetworkObservingCoroutine;
import app.ui.translate.TextRepositoryLoadCoroutine;
import app.ui.translate.TextPresenceWatcher;
import app.ui.translate.ViewState;

import app.fixit.LanguageStore;
import app.fixit.PreferencesStore;

import graph.FixItGraph;

import app.analytics.Analytics;

import app.di3.ComponentHolder;
import app.di3.BrowserComponentDependencies;

import app.network.NetworkObserver;
import fixitdi.FixItComponent;
import appstate.AppHolder;
import app.fixit.Container;
import loader.PageLoader;
import styles.StyleSheet;
import textstate.TextState;
import textstate.TextStateDefaults;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import viewdeps.ViewDependencies;
import app.theme2.ThemeRepository;

public final class FixItPresenter extends ButtonBase implements ImeLifecycleListener, OverlayController, ToolbarButtonTooltipHandler {
    /**
     * Open panel session; null means closed, and onAction builds a new one only in that case.
     */
    public FixWithAiHandler session;
    public final Context context;
    /**
     * Set the first time the updater is registered with the editor, so onStart and
     * updateViewLayout do not add it a second time.
     */
    public boolean bound;
    public final LifecycleOwner lifecycle;
    /**
     * MainScope owned by this presenter and cancelled in onStop.
     */
    public final CoroutineScope scope;
    public final TextLengthWatcher updater;
    public final Navigator navigator;
    public final FixWithAiTooltip stateStore;
    public final ViewsHandler viewsHandler;
    public final Editor editor;

    @Override
    public void setVisibleState(boolean visible) {
        stateStore.setVisibleState(visible);
    }

    @Override
    public String getLabel() {
        return stateStore.getLabel();
    }


    @Override
    public void onBackPressed() {
    }

    @Override
    public void reset() {
        stateStore.reset();
    }

    /** The tooltip's close: it never shows again. */
    @Override
    public void onTooltipDismissed() {
        stateStore.setVisibleState(true);
    }

    /**
     * Only lifecycle, editor, viewsHandler and navigator are null-checked; context and stateStore
     * are stored as given.
     */
    public FixItPresenter(LifecycleOwner lifecycle, Editor editor, Context context, ViewsHandler viewsHandler, FixWithAiTooltip stateStore, Navigator navigator) {
        super();
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(editor, "editor");
        Intrinsics.checkNotNullParameter(viewsHandler, "viewsHandler");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.lifecycle = lifecycle;
        this.editor = editor;
        this.context = context;
        this.viewsHandler = viewsHandler;
        this.stateStore = stateStore;
        this.navigator = navigator;
        // Each presenter gets its own main-thread scope.
        scope = CoroutineScopeKt.MainScope();
        updater = new TextLengthWatcher(this);
        LogFacade.logger.verbose("init");
        setEnabled(true);
        title = "fixit";
        setBadgeCount(2131951661);
        setScrollOffset(2131231253);
        ((LifecycleOwnerImpl) lifecycle).addLifecycleListener(this);
    }

    // 首次调用时创建会话、装配依赖并显示视图
    @Override
    public void onAction() {
        // The button is shown on every call, but everything below runs only while no session
        // exists, so repeated taps reuse the open session.
        setVisible(true);
        if (session == null) {
            // The session's stop callback leads back to this presenter's onStop, which detaches
            // and also cancels scope.
            Function0<Unit> onStopAction = () -> { onStop(); return Unit.INSTANCE; };
            FixWithAiHandler handler = new FixWithAiHandler(editor, context, lifecycle, viewsHandler, navigator, onStopAction);
            session = handler;
            DebugLogTree logger = LogFacade.logger;
            logger.verbose("start");
            // Repository, preferences and remote source come from the app-wide container;
            // checkNotNull throws if it has not been set up before the first tap.
            Container container1 = AppHolder.container;
            Intrinsics.checkNotNull(container1);
            MessageRepository messageRepository = (MessageRepository) ((Provider) container1.messageRepositoryProvider).get();
            Container container2 = AppHolder.container;
            Intrinsics.checkNotNull(container2);
            PreferencesStore preferences = (PreferencesStore) ((Provider) container2.preferencesProvider).get();
            Container container3 = AppHolder.container;
            Intrinsics.checkNotNull(container3);
            RemoteSource remoteSource = (RemoteSource) ((Provider) container3.remoteSourceProvider).get();
            // The component holder must be set before the first tap; if it is not, an
            // UninitializedPropertyAccessException for component is thrown.
            BrowserComponentDependencies component1 = ComponentHolder.instance;
            if (component1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("component");
                throw null;
            }
            MochaSdkConfig config = (MochaSdkConfig) component1.sdkConfig;
            ThemeRepository themeRepository = component1.themeRepository();
            BrowserComponentDependencies component2 = ComponentHolder.instance;
            if (component2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("component");
                throw null;
            }
            NetworkObserver networkObserver = component2.getNetworkObserver();
            BrowserComponentDependencies component3 = ComponentHolder.instance;
            if (component3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("component");
                throw null;
            }
            Analytics analytics = component3.getAnalytics();
            // The component is filled from preferences, config, repository, context and analytics,
            // then built once to inject the handler and once more for the graph the language
            // loader uses.
            FixItComponent fixItComponent = new FixItComponent();
            fixItComponent.preferences = preferences;
            fixItComponent.config = config;
            fixItComponent.messageRepository = messageRepository;
            fixItComponent.context = context;
            fixItComponent.analytics = analytics;
            Provider contextFactory = InstanceFactory.create(context);
            fixItComponent.build().inject(handler);
            FixItGraph graph = fixItComponent.build();
            PageLoader loader = new PageLoader();
            loader.graph = graph;
            // The loader's state starts from the stored translation language and an empty item
            // list.
            String value = ((LanguageStore) graph.stateRepository.lazyStore.getValue()).getTranslationLanguage();
            List items = TextStateDefaults.EMPTY_ITEMS;
            loader.state = StateFlowKt.MutableStateFlow(new TextState(value, items));
            loader.scope = CoroutineScopeKt.MainScope();
            // The handler's language screen gets the same context, views handler, loader,
            // lifecycle owner and theme as this presenter.
            ViewDependencies viewDependencies = new ViewDependencies();
            viewDependencies.context = context;
            viewDependencies.viewsHandler = viewsHandler;
            viewDependencies.loader = loader;
            viewDependencies.lifecycleOwner = lifecycle;
            viewDependencies.themeRepository = themeRepository;
            handler.languageScreenFactory = viewDependencies;
            handler.analytics = new AnalyticsBinder(analytics);
            handler.remoteSource = remoteSource;
            handler.styles = new StyleSheet(themeRepository);
            handler.networkObserver = networkObserver;
            logger.verbose("show view");
            // With no connection, the view is put in the NO_NETWORK state before it is placed in
            // the toolbar.
            NetworkObserver observer = handler.networkObserver;
            if (observer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("networkObserver");
                throw null;
            }
            if (!observer.isConnected()) {
                handler.getView().setState(ViewState.NO_NETWORK);
            }
            ((ScreenNavigator) navigator).clearScreens();
            // The view goes into the toolbar after the navigator's screens are cleared.
            FixWithAiView view = handler.getView();
            ((KeyboardViewManager) viewsHandler).setToolbarView(view, false);
            NetworkObservingCoroutine networkJob = new NetworkObservingCoroutine(handler, null);
            CoroutineScope handlerScope = handler.scope;
            // Network, text-load and fix coroutines are launched on the handler's scope, not on
            // this presenter's scope.
            LaunchKt.launch(3, handlerScope, null, networkJob);
            handler.getView().setFixWithAIHandler(handler);
            FixWithAiView styledView = handler.getView();
            StyleSheet styles = handler.styles;
            if (styles == null) {
                Intrinsics.throwUninitializedPropertyAccessException("styles");
                throw null;
            }
            styledView.setStyles(styles);
            ((LifecycleOwnerImpl) lifecycle).addLifecycleListener(handler);
            LaunchKt.launch(3, handlerScope, null, new TextRepositoryLoadCoroutine(handler, null));
            InputConnectionEditor inputEditor = (InputConnectionEditor) editor;
            // The handler's text watcher is registered with the editor and then fed the current
            // surrounding text once, so text already present counts before any edit.
            TextPresenceWatcher editorCallback = handler.onStopCallback;
            inputEditor.addTextTypeCallback(editorCallback);
            editorCallback.invoke(inputEditor.getSurroundingText());
            LaunchKt.launch(3, handlerScope, null, new FixWithAiCoroutine(handler, null));
            // Adds an UpdateListener on this button, then marks the state visible.
            addListener(new UpdateListener(this));
            this.stateStore.setVisibleState(true);
        }
    }

    public void detach() {
        // Stops and clears any open session so the next onAction builds a fresh one; with no
        // session, only the listener removal and the hide run.
        FixWithAiHandler fixWithAiHandler = this.session;
        if (fixWithAiHandler != null) {
            fixWithAiHandler.onStop();
        }
        this.session = null;
        removeListener(new UpdateListener(this));
        setVisible(false);
    }

    /**
     * Runs on every change of this button: when the toolbar hides it (another button was tapped),
     * the open session closes. The close waits for the main thread's next turn, because the change
     * is being told to this button's listeners while it runs.
     */
    public void onUpdate() {
        if (!visible && session != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                // Checked again when the post runs, because the button may have been shown again
                // or the session closed in between.
                if (!visible && session != null) {
                    detach();
                }
            });
        }
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void updateViewLayout() {
        // Closes any open session, then runs the same updater steps as onStart but leaves the
        // dismissed flag as it is.
        LogFacade.logger.verbose("onRestart");
        detach();
        // Guards against adding the callback a second time when both onStart and this method run.
        if (!this.bound) {
            this.bound = true;
            ((InputConnectionEditor) this.editor).addTextTypeCallback(this.updater);
        }
        TextLengthWatcher switchLambda = this.updater;
        // Feeding the current text right away means the updater does not have to wait for the next
        // edit.
        switchLambda.invoke(((InputConnectionEditor) this.editor).getSurroundingText());
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        // Takes the updater off the editor, so it gets no more text after destroy.
        LogFacade.logger.verbose("onDestroy");
        ((InputConnectionEditor) this.editor).removeTextTypeCallback(this.updater);
    }

    @Override
    public void onStart() {
        // Registers the updater once and refreshes it with the current surrounding text.
        LogFacade.logger.verbose("onStart");
        if (!this.bound) {
            this.bound = true;
            ((InputConnectionEditor) this.editor).addTextTypeCallback(this.updater);
        }
        TextLengthWatcher switchLambda = this.updater;
        switchLambda.invoke(((InputConnectionEditor) this.editor).getSurroundingText());
        // Every start clears the tooltip's dismissed flag.
        stateStore.dismissed = false;
    }

    @Override
    public void onStop() {
        // Reached from the lifecycle and also from the session's stop callback; either way the
        // session is closed first.
        LogFacade.logger.verbose("onStop");
        detach();
        // After this, coroutines launched on this presenter's scope are cancelled, and the scope
        // cannot run new ones.
        CoroutineScopeKt.cancel(scope, null);
    }
}
