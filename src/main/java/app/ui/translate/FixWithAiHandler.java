package app.ui.translate;

import android.content.Context;

import activation.ActivationState;
import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import com.qualeren.sdk.internal.framework.database.sql.SwitchLambda;
import com.qualeren.sdk.search.internal.impressions.ImpressionAction;
import coroutines.CoroutineScopes;
import delegates.Flows;
import events.AnalyticsEventBuilder;
import app.messages.storage.MessageDatabaseHolder;
import app.keyboard.core.Editor;
import app.keyboard.core.ImeLifecycleListener;
import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.Navigator;
import app.keyboard.core.ScreenNavigator;
import keyboard.ViewsHandler;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import lambdas.SelectorLambda;
import metrics.Binder;
import network.NetworkObserver;
import scopes.CoroutineScope;
import style.StyleSheet;
import app.chat.MessageRepository;
import tracking.AnalyticsClient;
import app.core.LogFacade;

/**
 * Runs the fix-with-AI toolbar flow, including its coroutine scope, view state and analytics.
 * analytics, jalbedorTextRepository, languageScreenFactory and fixWithAIRepository are assigned after
 * construction, and the methods that read them throw if they are unset.
 */
public final class FixWithAiHandler implements ImeLifecycleListener, ThemeStateStore {

    public final Context context;
    public final Editor editor;
    public final ImpressionAction impressions;
    public MessageDatabaseHolder languageScreenFactory;
    public NetworkObserver settings;
    public final Lazy stateLazy;
    public final CoroutineScope scope;
    public final Navigator navigator;
    public final ViewsHandler viewsHandler;
    public ActivationState fixWithAIRepository;
    public MessageRepository jalbedorTextRepository;
    public Binder analytics;
    public StyleSheet stateHolder;
    public final SwitchLambda onStopCallback;

    public FixWithAiHandler(Editor editor, Context context, LifecycleOwner lifecycleOwner, ViewsHandler viewsHandler, Navigator navigator, ImpressionAction impressionAction) {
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
        // The view state is built on the first getState call, not in the constructor.
        this.stateLazy = Flows.lazy(new SelectorLambda(this, 5));
        this.scope = CoroutineScopes.create();
        this.onStopCallback = new SwitchLambda(this, 29);
    }

    public final FixWithAiView getState() {
        return (FixWithAiView) this.stateLazy.getValue();
    }

    /**
     * Throws if analytics or jalbedorTextRepository is unset. The impression is tracked first, so it
     * is counted even when that throw follows.
     */
    public final void trackFixTapped() {
        this.impressions.track();
        Binder binder = this.analytics;
        if (binder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }
        MessageRepository messageRepository = this.jalbedorTextRepository;
        if (messageRepository != null) {
            String sessionId = messageRepository.sessions.currentId();
            AnalyticsTracker tracker = (AnalyticsTracker) binder.tracker;
            // The event is tagged with the screen name "fixit" and the current session id,
            // matching the other fixit button events.
            AnalyticsEvent event = AnalyticsEventBuilder.create(0, "ui_button_tapped", "name", "x");
            event.put("screen_name", "fixit");
            event.put("session_id", sessionId);
            ((AnalyticsClient) tracker).track(event, false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("jalbedorTextRepository");
            throw null;
        }
    }

    /**
     * Only onStop acts on the lifecycle. The other callbacks do nothing.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStart() {
    }

    /**
     * Teardown runs in this order: stop text-type callbacks, cancel everything launched on the
     * scope (including fix and translate jobs), then remove the toolbar and clear pushed screens.
     */
    @Override
    public final void onStop() {
        LogFacade.logger.verbose("onStop");
        ((InputConnectionEditor) this.editor).removeTextTypeCallback(this.onStopCallback);
        CoroutineScopes.cancel(this.scope.job);
        ((KeyboardViewManager) this.viewsHandler).removeToolbarView();
        ((ScreenNavigator) this.navigator).clearScreens();
    }

    @Override
    public final void updateViewLayout() {
    }
}
