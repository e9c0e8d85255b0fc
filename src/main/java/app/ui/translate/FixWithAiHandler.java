/*
 * Owns the fix-with-AI toolbar bar: it builds the bar view lazily and keeps a main-dispatcher
 * coroutine scope. The click listener launches translate and fix work on that scope. Taps are
 * reported as analytics events tagged with the current topic id. Of the lifecycle callbacks only
 * onStop does work, tearing down the text watcher, the scope, the toolbar view and the screen
 * stack.
 */
package app.ui.translate;

import android.content.Context;

import app.fixit.FixWithAIRepository;
import app.tracking.AnalyticsEvent;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;
import events.AnalyticsEvents;
import app.messages.storage.MessageDatabaseHolder;
import viewdeps.ViewDependencies;
import app.keyboard.core.Editor;
import app.keyboard.core.ImeLifecycleListener;
import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.Navigator;
import app.keyboard.core.ScreenNavigator;
import app.keyboard.core.ViewsHandler;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import app.network.NetworkObserver;
import kotlinx.coroutines.CoroutineScope;
import styles.StyleSheet;
import app.chat.MessageRepository;
import app.chat.RemoteSource;
import app.core.LogFacade;

/**
 * Runs the fix-with-AI toolbar flow, including its coroutine scope, view state and analytics.
 * analytics, jalbedorTextRepository, languageScreenFactory and fixWithAIRepository are assigned after
 * construction, and the methods that read them throw if they are unset.
 */
public final class FixWithAiHandler implements ImeLifecycleListener {

    public final Context context;
    public final Editor editor;
    /**
     * Runs on every tracked tap, before any analytics property is checked.
     */
    public final Function0<Unit> impressions;
    public ViewDependencies languageScreenFactory;
    public NetworkObserver networkObserver;
    /**
     * Holds the FixWithAiViewFactory initializer; Kotlin's default lazy builds the view once,
     * under a lock, on the first getState or getView call.
     */
    public final Lazy stateLazy;
    /**
     * Created once per handler; once onStop cancels it, coroutines launched on it start already
     * cancelled, so translate and fix launches after a stop do not run.
     */
    public final CoroutineScope scope;
    public final Navigator navigator;
    public final ViewsHandler viewsHandler;
    public FixWithAIRepository fixWithAIRepository;
    public MessageRepository jalbedorTextRepository;
    /** The completion client, whose hourly request limit the bar's requests count against. */
    public RemoteSource remoteSource;
    public AnalyticsBinder analytics;
    public StyleSheet styles;
    /**
     * Built with this handler and detached from the editor in onStop.
     */
    public final TextPresenceWatcher onStopCallback;

    public FixWithAiHandler(Editor editor, Context context, LifecycleOwner lifecycleOwner, ViewsHandler viewsHandler, Navigator navigator, Function0<Unit> impressionAction) {
        Intrinsics.checkNotNullParameter(editor, "editor");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(viewsHandler, "viewsHandler");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.editor = editor;
        this.context = context;
        this.viewsHandler = viewsHandler;
        this.navigator = navigator;
        this.impressions = impressionAction;
        // Only the initializer is stored; the view is not created during construction.
        this.stateLazy = LazyKt.lazy(new FixWithAiViewFactory(this));
        this.scope = CoroutineScopeKt.MainScope();
        this.onStopCallback = new TextPresenceWatcher(this);
    }

    public final FixWithAiView getState() {
        return (FixWithAiView) this.stateLazy.getValue();
    }

    /** The bar, under the name the presenter reads it by. */
    public final FixWithAiView getView() {
        return getState();
    }

    /**
     * Throws if analytics or jalbedorTextRepository is unset. The impression is tracked first, so it
     * is counted even when that throw follows.
     */
    public final void trackFixTapped() {
        this.impressions.invoke();
        AnalyticsBinder binder = this.analytics;
        if (binder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }
        MessageRepository messageRepository = this.jalbedorTextRepository;
        if (messageRepository != null) {
            String sessionId = messageRepository.topicModel.getTopicId();
            app.analytics.Analytics tracker = binder.tracker;
            // The event name is fixed as x, and the session id comes from the text repository's
            // current topic.
            AnalyticsEvent event = AnalyticsEvents.eventOf(0, "ui_button_tapped", "name", "x");
            event.put("screen_name", "fixit");
            event.put("session_id", sessionId);
            tracker.track(event, false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("jalbedorTextRepository");
            throw null;
        }
    }

    /**
     * These empty callbacks leave the scope and views alive through back, destroy, pause, resume
     * and start.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onPause2() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
        LogFacade.logger.verbose("onStop");
        ((InputConnectionEditor) this.editor).removeTextTypeCallback(this.onStopCallback);
        CoroutineScopeKt.cancel(this.scope, null);
        ((KeyboardViewManager) this.viewsHandler).removeToolbarView();
        ((ScreenNavigator) this.navigator).clearScreens();
    }

    @Override
    public final void updateViewLayout() {
    }
}
