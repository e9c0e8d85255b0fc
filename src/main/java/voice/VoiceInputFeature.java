/*
 * A keyboard toolbar button that starts voice typing. Construction registers it with the lifecycle
 * owner. onStart then collects the keys handler's key-state flow to keep the button's enabled flag
 * current. onAction stops any previous SpeechSession and builds a new one with hand-wired
 * dependencies. The new session either shows its view and starts listening at once, or first opens
 * the microphone permission screen and waits for its result. onStop drops the session and cancels
 * the scope's child jobs, while onDestroy cancels the scope itself.
 */
package voice;

import app.analytics.Analytics;

import android.content.Context;
import android.content.Intent;

import app.di3.BrowserComponentDependencies;
import app.keyboard.core.KeysHandlerImpl;

import ui.viewbinding.InputViewBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.sdk.internal.SdkTime;
import com.jalbedor.permissions.PermissionsActivity;

import androidx.core.content.ContextCompat;

import app.di3.ComponentHolder;

import kotlinx.coroutines.CoroutineScope;

import app.keyboard.core.Editor;
import app.keyboard.core.ButtonBase;
import app.keyboard.core.ScreenNavigator;
import app.keyboard.core.LifecycleOwnerImpl;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.KeysHandler;
import app.keyboard.core.ImeLifecycleListener;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.Navigator;
import app.keyboard.core.Screen;
import app.keyboard.core.ViewsHandler;

import com.qualeren.sdk.MochaSdk;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.function.Supplier;

import java.util.ArrayList;

import common.LoggingKt;
import common.TagLogger;
import common.Logging;

import permission.PermissionsObserver;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;


import speech.FlowFilter;
import speech.KeyPressedReference;
import speech.ListenerFactory;
import speech.MessageSentReference;
import speech.SpeechModuleProvider;
import app.di2.PermissionGrantedAction;
import app.di2.KeyboardButtonAction;
import app.di2.InputLengthTracker;
import app.di2.SpeechToTextStarter;
import speech.SpeechEngineFactory;
import app.di2.KeyboardSession;
import speech.SpeechRecognizerFactory;
import speech.SpeechSession;
import speech.SpeechToTextListener;
import app.di2.VoiceInputView;
import speech.SpeechToTextInjector;

import app.theme2.ThemeRepository;

import java.time.Clock;


/**
 * As a ButtonBase it carries the toolbar button's title and display settings. As an
 * ImeLifecycleListener it receives the keyboard's start, stop and destroy callbacks.
 */
public final class VoiceInputFeature extends ButtonBase implements ImeLifecycleListener {
    public final LifecycleOwner lifecycleOwner;
    public final Editor editor;
    public final KeysHandler keysHandler;
    public final Navigator navigator;
    public final ViewsHandler viewsHandler;
    /**
     * The session last built by onAction, whether shown or still waiting for permission. onStop
     * sets it to null.
     */
    public SpeechSession session;
    /**
     * MainScope pairs a supervisor job with the main dispatcher. onStop cancels only its children,
     * so a later onStart can launch again. After onDestroy cancels the whole scope, new launches
     * on it do not run.
     */
    public final CoroutineScope scope;
    public final Context context;


    /**
     * Registers itself with the lifecycle owner at construction, so lifecycleOwner must be a
     * LifecycleOwnerImpl or the cast throws. The context argument is stored without a null check.
     */
    public VoiceInputFeature(Context context, Editor editor, KeysHandler keysHandler, LifecycleOwner lifecycleOwner, Navigator navigator, ViewsHandler viewsHandler) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(editor, "editor");
        Intrinsics.checkNotNullParameter(viewsHandler, "viewsHandler");
        Intrinsics.checkNotNullParameter(keysHandler, "keysHandler");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.editor = editor;
        this.viewsHandler = viewsHandler;
        this.keysHandler = keysHandler;
        this.navigator = navigator;
        this.scope = CoroutineScopeKt.MainScope();
        title = "microphone";
        setBadgeCount(R.string.keyboard_new_feature_new);
        setScrollOffset(R.drawable.voice_typing_scroll_text);
        ((LifecycleOwnerImpl) lifecycleOwner).addLifecycleListener(this);
    }

    @Override
    public final void onStart() {
        KeysHandler keyHandler = keysHandler;
        // keysHandler must be a KeysHandlerImpl. Every key state emitted after this point
        // updates the speaking flag.
        Flow keyStates = ((KeysHandlerImpl) keyHandler).keyboardId;
        // This instance serves only as a template. onEach calls it once per emission, and each
        // call copies it through create with that emission's value.
        SpeechStateCollector speechStateCollector = new SpeechStateCollector(this, null);
        Flow _collectFrom = FlowKt.onEach(keyStates, speechStateCollector);

        CoroutineScope scope = this.scope;
        // Calling onStart twice without an onStop in between leaves two collections running side
        // by side.
        Intrinsics.checkNotNullParameter(scope, "scope");
        // This collection runs in this feature's scope with an error handler added, so cancelling
        // that scope's children in onStop ends it.
        CoroutineExceptionHandler handler = LoggingKt.loggingExceptionHandler();
        FlowKt.launchIn(_collectFrom, CoroutineScopeKt.plus(scope, handler));
    }

    @Override
    public final void onAction() {
        // The earlier session is stopped before the next one is built.
        SpeechSession previousSession = session;
        if (previousSession != null) {
            previousSession.onStop();
        }
        Context context = this.context;
        LifecycleOwner owner = this.lifecycleOwner;
        Editor editor = this.editor;
        KeysHandler keyHandler = this.keysHandler;
        Navigator navigator = this.navigator;
        ViewsHandler viewsHandler = this.viewsHandler;
        // The new session gets the same context, editor, keys handler, lifecycle owner, navigator
        // and views handler that this feature holds.
        SpeechSession newSession = new SpeechSession(context, editor, keyHandler, owner, navigator, viewsHandler);

        TagLogger log = Logging.logger;
        log.v("start");

        SpeechSession session = newSession;
        // The dependency component must exist before the button is pressed. If
        // ComponentHolder.instance is null, the method ends with an uninitialized-property error
        // for "component", and no new session is stored.
        BrowserComponentDependencies instance = ComponentHolder.instance;
        if (instance != null) {
            ThemeRepository themes = (ThemeRepository) instance.themeRepositoryProvider.get();
            // The holder is read a second time for analytics, with the same null handling.
            BrowserComponentDependencies instance2 = ComponentHolder.instance;
            if (instance2 != null) {
                Analytics analytics = instance2.getAnalytics();
                Intrinsics.checkNotNullParameter(themes, "keyboardThemesRepo");
                Intrinsics.checkNotNullParameter(analytics, "analytics");
                // Builds a per-session injector by hand. Instance factories wrap the editor,
                // context and analytics, and DoubleCheck wraps the engine, listener, recognizer
                // and analytics providers. As a result, each of those yields one cached object for
                // this injector.
                SpeechToTextInjector daggerSpeechToTextInjector = new SpeechToTextInjector();
                InstanceFactory editorProvider = (InstanceFactory) InstanceFactory.create(editor);
                daggerSpeechToTextInjector.editorInstance = editorProvider;
                daggerSpeechToTextInjector.editorModule = new SpeechModuleProvider(editorProvider, 1);
                InstanceFactory contextProvider2 = (InstanceFactory) InstanceFactory.create(context);
                daggerSpeechToTextInjector.contextModule = new SpeechModuleProvider(contextProvider2, 2);

                Provider speechRecognitionProvider = DoubleCheck.provider(ListenerFactory.INSTANCE);
                daggerSpeechToTextInjector.listenerProvider = speechRecognitionProvider;

                // Despite its name, contextFactory holds the editor-based module here, and
                // speechRecognitionFactory holds the context-based one. They reach the engine
                // factory in that order.
                Supplier contextFactory = (Supplier) daggerSpeechToTextInjector.editorModule;
                Supplier speechRecognitionFactory = (Supplier) daggerSpeechToTextInjector.contextModule;
                daggerSpeechToTextInjector.engineProvider = DoubleCheck.provider(new SpeechEngineFactory(contextFactory, speechRecognitionFactory, speechRecognitionProvider, 0));

                InstanceFactory analyticsProvider = (InstanceFactory) InstanceFactory.create(analytics);
                // The cached analytics provider is handed to the recognizer factory and also read
                // for the session's analytics field below. Both therefore use the same
                // DoubleCheck.
                Provider factory1 = DoubleCheck.provider(new SpeechModuleProvider(analyticsProvider, 0));
                daggerSpeechToTextInjector.analyticsProvider = factory1;

                Provider factory2 = factory1;

                Supplier contextFactory2 = (Supplier) daggerSpeechToTextInjector.editorModule;
                Provider editorProvider2 = (InstanceFactory) daggerSpeechToTextInjector.editorInstance;
                daggerSpeechToTextInjector.recognizerProvider = DoubleCheck.provider(new SpeechRecognizerFactory(contextFactory2, editorProvider2, (Provider) factory2, 0));

                // The session's fields are set directly. Each provider's get() below creates its
                // object once and hands it to the session.
                session.permissionsObserver = PermissionsObserver.INSTANCE;

                // Each provider result is null-checked before it is stored, so a factory that
                // returns null fails here under the named parameter.
                SpeechToTextStarter engine = (SpeechToTextStarter) ((Provider) daggerSpeechToTextInjector.engineProvider).get();
                Intrinsics.checkNotNullParameter(engine, "impl");
                session.speechEngine = engine;

                SpeechToTextListener speechListener = (SpeechToTextListener) ((Provider) daggerSpeechToTextInjector.listenerProvider).get();
                Intrinsics.checkNotNullParameter(speechListener, "speechToTextListener");
                session.speechToTextListener = speechListener;

                KeyboardSession recognizer = (KeyboardSession) ((Provider) daggerSpeechToTextInjector.recognizerProvider).get();
                Intrinsics.checkNotNullParameter(recognizer, "impl");
                session.speechToTextProcessor = recognizer;

                InputLengthTracker speechAnalytics = (InputLengthTracker) ((Provider) daggerSpeechToTextInjector.analyticsProvider).get();
                Intrinsics.checkNotNullParameter(speechAnalytics, "impl");
                session.analytics = speechAnalytics;

                session.keyboardThemesRepo = themes;
                // The session's view receives the same theme repository that was just stored on
                // the session.
                VoiceInputView voiceTypingView = session.getView();
                ThemeRepository themesRepo = session.keyboardThemesRepo;
                if (themesRepo != null) {
                    voiceTypingView.setKeyboardThemesRepo(themesRepo);

                    // The session listens on this feature's lifecycle owner, which must be a
                    // LifecycleOwnerImpl for the cast to hold.
                    LifecycleOwnerImpl m1 = (LifecycleOwnerImpl) owner;
                    m1.addLifecycleListener(session);

                    MessageSentReference messageListener = new MessageSentReference(1, session, SpeechSession.class, "onSpeechToTextMessageSent", "onSpeechToTextMessageSent(Ljava/lang/CharSequence;)V", 0, 1);
                    // Each search-submit event from the SDK goes to the session's
                    // onSpeechToTextMessageSent. The collection runs in the session's scope and
                    // ends when that scope is cancelled.
                    FlowKt.launchIn(FlowKt.onEach(MochaSdk.Search().getOnSubmitPressedEmitter(), messageListener), session.scope);

                    // The session's onKeyPressed is appended to the keyboard's key-press
                    // callbacks, which requires keysHandler to be a KeysHandlerImpl.
                    KeyPressedReference keyPressedListener = new KeyPressedReference(2, session, SpeechSession.class, "onKeyPressed", "onKeyPressed(II)Z", 0, 1);
                    ((KeysHandlerImpl) keyHandler).ime.getKeyPressedCallbacks().add(keyPressedListener);

                    // When the check returns 0, the session's view is shown and listening starts.
                    // Any other result leads to the permission screen and a wait for its answer.
                    if (ContextCompat.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") == 0) {
                        log.v("show view");
                        Navigator currentNavigator = this.navigator;
                        // The current top screen, if any, is hidden and the session is pushed as
                        // the new top. The navigator then recomputes whether a screen is shown;
                        // this requires a ScreenNavigator.
                        ArrayList viewStates = ((ScreenNavigator) currentNavigator).screenStack;
                        Screen currentView = (Screen) CollectionsKt.lastOrNull(viewStates);
                        if (currentView != null) {
                            currentView.onHide();
                        }
                        viewStates.add(session);
                        ((ScreenNavigator) currentNavigator).updateHasScreen();

                        session.getView().setMicButtonClick(new KeyboardButtonAction(session, 1));

                        KeyboardViewManager viewsHandlerImpl = (KeyboardViewManager) this.viewsHandler;
                        // Whatever view was above the keyboard is removed before the session's
                        // view is shown in that place.
                        viewsHandlerImpl.removeViewAboveKeyboard();

                        MochaIME mainKeyboard = viewsHandlerImpl.ime;
                        viewsHandlerImpl.showViewAboveKeyboard(session.getView(), true);

                        InputViewBinding bind = mainKeyboard.getViewBinding();
                        // The toolbar buttons are activated only when the keyboard already has a
                        // view binding. Otherwise this step is skipped without error.
                        if (bind != null) {
                            bind.toolbarView.toolbarButtonsView.setActivated(true);
                        }
                        KeyboardButtonAction callback = session.toolbarCallback;
                        Intrinsics.checkNotNullParameter(callback, "callback");
                        // The session's toolbar callback joins the keyboard's toolbar button
                        // listeners, so toolbar presses reach the session while it is shown.
                        mainKeyboard.getToolbarKeyboardButtonClickListeners().add(callback);

                        InputLengthTracker sessionAnalytics = session.analytics;
                        if (sessionAnalytics != null) {
                            Clock clock = Clock.systemUTC();
                            sessionAnalytics.lastTimestamp = System.currentTimeMillis();
                            session.startListening();
                            // The field is updated only at the end of a path that finished. If any
                            // earlier step throws, the field still refers to the previous, already
                            // stopped session.
                            this.session = session;
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("analytics");
                        throw null;
                    }
                    int i = PermissionsActivity.DEFAULT_VALUE;
                    // The permission screen is launched from this feature's context, with the
                    // RECORD_AUDIO permission and a rationale message passed as extras. The
                    // session is stored below but is not shown yet.
                    Intent intent = new Intent(this.context, PermissionsActivity.class);
                    intent.putExtra("com.qualeren.keyboard.PERMISSION", "android.permission.RECORD_AUDIO");
                    intent.putExtra("com.qualeren.keyboard.EXTRA_PERMANENTLY_DENIED_MESSAGE", R.string.permission_microphone_rationale);
                    intent.addFlags(268435456);
                    intent.addFlags(32768);
                    this.context.startActivity(intent);
                    log.v("observe permission result");
                    PermissionsObserver permissionsCoordinator = session.permissionsObserver;
                    if (permissionsCoordinator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("permissionsObserver");
                        throw null;
                    }
                    // Results from the shared PermissionsObserver.results flow pass through a
                    // FlowFilter built with argument 0. Each item that passes runs a
                    // PermissionGrantedAction for this session.
                    Flow permissionsChannel = PermissionsObserver.results;
                    FlowFilter channel = new FlowFilter(permissionsChannel, 0);
                    Flow mappedChannel = channel;
                    PermissionGrantedAction action = new PermissionGrantedAction(session, null);
                    Flow callback = FlowKt.onEach(mappedChannel, action);
                    CoroutineScope permissionsScope = session.scope;
                    Intrinsics.checkNotNullParameter(permissionsScope, "scope");
                    CoroutineExceptionHandler handler = LoggingKt.loggingExceptionHandler();
                    // This collection lives in the session's scope, with a logging handler. It
                    // therefore stops when the session's scope is cancelled, not when this feature
                    // stops.
                    FlowKt.launchIn(callback, CoroutineScopeKt.plus(permissionsScope, handler));
                    // The waiting session is kept, so the next onAction stops it before building
                    // another.
                    this.session = session;
                    return;
                }
                // Reached when the session's theme repository is null. The session built above is
                // then dropped without being stored.
                Intrinsics.throwUninitializedPropertyAccessException("keyboardThemesRepo");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("component");
        throw null;
    }

    @Override
    public final void onStop() {
        // Only drops the reference. The session itself is not stopped here. Cancelling the scope's
        // children ends the key-state collection started in onStart.
        this.session = null;
        JobKt.cancelChildren(this.scope.getCoroutineContext(), null);
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onDestroy() {
        // Cancels the whole scope, not just its children. Any later onStart would then launch a
        // collection that never runs.
        CoroutineScopeKt.cancel(this.scope, null);
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause2() {
    }

    @Override
    public final void updateViewLayout() {
    }
}
