package voice;

import analytics.Analytics;

import android.content.Context;
import android.content.Intent;

import appdi.Components;
import app.keyboard.core.KeyboardComponent;

import bindings.KeyboardBinding;

import checks.Checks;

import collections.CollectionsKt;

import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.sdk.internal.SdkTime;
import com.jalbedor.permissions.PermissionsActivity;

import compat.PermissionCompat;

import app.di3.ComponentHolder;

import contexts.ContextScope;

import app.keyboard.core.Editor;
import features.KeyboardEditor;
import features.KeyboardFeature;
import features.KeyboardKeysHandler;
import features.KeyboardLifecycle;
import features.KeyboardNavigator;
import features.KeyboardViewsHandler;
import app.keyboard.core.KeysHandler;
import features.LifecycleListener;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.Navigator;
import app.keyboard.core.Screen;
import features.ViewsHandler;

import flowops.MappedFlow;

import flows.CollectBlock;
import flows.MutableSharedFlow;
import flows.OnEachFlow;
import flows.SharedFlow;

import inject.Supplier;

import java.util.ArrayList;

import logging.ErrorHandler;
import logging.ErrorHandlers;
import logging.Logger;
import logging.Logging;

import permission.PermissionsObserver;

import providers.DoubleCheck;
import providers.InstanceFactory;
import providers.Provider;

import scopes.CoroutineScopes;

import speech.FlowFilter;
import speech.KeyPressedReference;
import speech.ListenerFactory;
import speech.MessageSentReference;
import app.di2.ModuleProvider;
import speech.PermissionResultHandler;
import speech.SessionAction;
import speech.SpeechAnalytics;
import speech.SpeechEngine;
import speech.SpeechEngineFactory;
import speech.SpeechRecognizer;
import speech.SpeechRecognizerFactory;
import speech.SpeechSession;
import speech.SpeechToTextListener;
import speech.VoiceTypingView;

import themes.KeyboardThemesRepo;

import timing.Clock;

import wiring.ProviderWrapper;

/**
 * Microphone feature for the keyboard. It holds at most one speech session, and it mirrors key
 * states onto its speaking flag while started.
 */
public final class VoiceInputFeature extends KeyboardFeature implements LifecycleListener {
    public final LifecycleOwner lifecycleOwner;
    public final Editor editor;
    public final KeysHandler keysHandler;
    public final Navigator navigator;
    public final ViewsHandler viewsHandler;
    public SpeechSession session;
    public final ContextScope scope;
    public final Context context;


    /**
     * Registers itself with the lifecycle owner at construction, so lifecycleOwner must be a
     * KeyboardLifecycle or the cast throws. The context argument is stored without a null check.
     */
    public VoiceInputFeature(Context context, Editor editor, KeysHandler keysHandler, LifecycleOwner lifecycleOwner, Navigator navigator, ViewsHandler viewsHandler) {
        Checks.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Checks.checkNotNullParameter(editor, "editor");
        Checks.checkNotNullParameter(viewsHandler, "viewsHandler");
        Checks.checkNotNullParameter(keysHandler, "keysHandler");
        Checks.checkNotNullParameter(navigator, "navigator");
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.editor = editor;
        this.viewsHandler = viewsHandler;
        this.keysHandler = keysHandler;
        this.navigator = navigator;
        this.scope = CoroutineScopes.createScope();
        title = "microphone";
        setBadgeCount(R.string.keyboard_new_feature_new);
        setScrollOffset(R.drawable.voice_typing_scroll_text);
        ((KeyboardLifecycle) lifecycleOwner).addLifecycleListener(this);
    }

    @Override
    public final void onStart() {
        KeysHandler keyHandler = keysHandler;
        // keysHandler must be a KeyboardKeysHandler. Every key state emitted after this point
        // updates the speaking flag.
        SharedFlow keyStates = ((KeyboardKeysHandler) keyHandler).keyStates;
        SpeechStateCollector speechStateCollector = new SpeechStateCollector(this, null);
        OnEachFlow _collectFrom = new OnEachFlow(keyStates, speechStateCollector);

        ContextScope scope = this.scope;
        Checks.checkNotNullParameter(scope, "scope");
        // This collection runs in this feature's scope with an error handler added, so cancelling
        // that scope in onStop ends it.
        ErrorHandler handler = ErrorHandlers.create();
        CoroutineScopes.launch(3, new ContextScope(scope.coroutineContext.plus(handler)), null, new CollectBlock(_collectFrom, null));
    }

    @Override
    public final void onAction() {
        // Stop the earlier session before building a replacement, so its recognition and listeners
        // end first.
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
        SpeechSession newSession = new SpeechSession(context, editor, keyHandler, owner, navigator, viewsHandler);

        Logger log = Logging.logger;
        log.log("start");

        SpeechSession session = newSession;
        // Both component lookups must succeed. Otherwise throwUninitialized raises and
        // this.session keeps its previous value.
        KeyboardComponent instance = Components.instance;
        if (instance != null) {
            KeyboardThemesRepo themes = instance.getThemes();
            KeyboardComponent instance2 = Components.instance;
            if (instance2 != null) {
                Analytics analytics = instance2.getAnalytics();
                Checks.checkNotNullParameter(themes, "keyboardThemesRepo");
                Checks.checkNotNullParameter(analytics, "analytics");
                // A new holder is built per session. DoubleCheck providers create their value once
                // per holder, so each session gets its own engine, listener, recognizer and
                // analytics.
                ComponentHolder daggerSpeechToTextInjector = new ComponentHolder(1);
                InstanceFactory editorProvider = InstanceFactory.create(editor);
                daggerSpeechToTextInjector.editorInstance = editorProvider;
                daggerSpeechToTextInjector.editorModule = new ModuleProvider(editorProvider, 1);
                InstanceFactory contextProvider2 = InstanceFactory.create(context);
                daggerSpeechToTextInjector.contextModule = new ModuleProvider(contextProvider2, 2);

                Provider speechRecognitionProvider = DoubleCheck.provider(ListenerFactory.INSTANCE);
                daggerSpeechToTextInjector.listenerProvider = speechRecognitionProvider;

                Supplier contextFactory = (Supplier) daggerSpeechToTextInjector.editorModule;
                Supplier speechRecognitionFactory = (Supplier) daggerSpeechToTextInjector.contextModule;
                // editorModule and contextModule must also implement Supplier, or these casts
                // throw.
                daggerSpeechToTextInjector.engineProvider = DoubleCheck.provider(new SpeechEngineFactory(contextFactory, speechRecognitionFactory, speechRecognitionProvider, 0));

                InstanceFactory analyticsProvider = InstanceFactory.create(analytics);
                Provider factory1 = DoubleCheck.provider(new ModuleProvider(analyticsProvider, 0));
                daggerSpeechToTextInjector.analyticsProvider = factory1;

                ProviderWrapper factory2 = new ProviderWrapper(factory1, 0);

                Supplier contextFactory2 = (Supplier) daggerSpeechToTextInjector.editorModule;
                Provider editorProvider2 = (InstanceFactory) daggerSpeechToTextInjector.editorInstance;
                // The recognizer gets analytics through the wrapper around the same single
                // analytics provider.
                daggerSpeechToTextInjector.recognizerProvider = DoubleCheck.provider(new SpeechRecognizerFactory(contextFactory2, editorProvider2, (Provider) factory2, 0));

                // Set here because the permission branch below reads it back from the session.
                session.permissionsObserver = PermissionsObserver.INSTANCE;

                SpeechEngine engine = (SpeechEngine) ((Provider) daggerSpeechToTextInjector.engineProvider).get();
                Checks.checkNotNullParameter(engine, "impl");
                session.speechEngine = engine;

                SpeechToTextListener speechListener = (SpeechToTextListener) ((Provider) daggerSpeechToTextInjector.listenerProvider).get();
                Checks.checkNotNullParameter(speechListener, "speechToTextListener");
                session.speechToTextListener = speechListener;

                SpeechRecognizer recognizer = (SpeechRecognizer) ((Provider) daggerSpeechToTextInjector.recognizerProvider).get();
                Checks.checkNotNullParameter(recognizer, "impl");
                session.speechRecognizer = recognizer;

                SpeechAnalytics speechAnalytics = (SpeechAnalytics) ((Provider) daggerSpeechToTextInjector.analyticsProvider).get();
                Checks.checkNotNullParameter(speechAnalytics, "impl");
                session.analytics = speechAnalytics;

                session.keyboardThemesRepo = themes;
                VoiceTypingView voiceTypingView = session.getView();
                KeyboardThemesRepo themesRepo = session.keyboardThemesRepo;
                // themes was assigned just above, so this fails only when getThemes returned null.
                if (themesRepo != null) {
                    voiceTypingView.setKeyboardThemesRepo(themesRepo);

                    // Lifecycle, message-sent and key-press listeners are attached before the
                    // permission check, so they are in place in both branches.
                    KeyboardLifecycle m1 = (KeyboardLifecycle) owner;
                    m1.addLifecycleListener(session);

                    MessageSentReference messageListener = new MessageSentReference(1, session, SpeechSession.class, "onSpeechToTextMessageSent", "onSpeechToTextMessageSent(Ljava/lang/CharSequence;)V", 0, 1);
                    ((KeyboardEditor) editor).addMessageSentListener(messageListener);

                    KeyPressedReference keyPressedListener = new KeyPressedReference(2, session, SpeechSession.class, "onKeyPressed", "onKeyPressed(II)Z", 0, 1);
                    ((KeyboardKeysHandler) keyHandler).listeners.keyPressedCallbacks.add(keyPressedListener);

                    // 0 is PackageManager.PERMISSION_GRANTED. Without record-audio permission, the
                    // permission screen is opened instead of listening.
                    if (PermissionCompat.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") == 0) {
                        log.log("show view");
                        Navigator currentNavigator = this.navigator;
                        // Hide the current top screen, then push the session so the navigator
                        // shows it as the newest entry.
                        ArrayList viewStates = ((KeyboardNavigator) currentNavigator).backStack;
                        Screen currentView = (Screen) CollectionsKt.lastOrNull(viewStates);
                        if (currentView != null) {
                            currentView.hide();
                        }
                        viewStates.add(session);
                        ((KeyboardNavigator) currentNavigator).update();

                        session.getView().setMicButtonClick(new SessionAction(session, 1));

                        KeyboardViewsHandler viewsHandlerImpl = (KeyboardViewsHandler) this.viewsHandler;
                        // Reset the views handler before the session view is shown.
                        viewsHandlerImpl.reset();

                        MochaIME mainKeyboard = viewsHandlerImpl.ime;
                        viewsHandlerImpl.showView(session.getView(), true);

                        // The binding can be null. In that case the toolbar mic button is simply
                        // not marked active.
                        KeyboardBinding bind = MochaIME._access$getViewBinding$p$s_580602425(mainKeyboard);
                        if (bind != null) {
                            bind.toolbar.micButton.setActive(true);
                        }
                        SessionAction callback = session.toolbarCallback;
                        Checks.checkNotNullParameter(callback, "callback");
                        mainKeyboard.toolbarKeyboardButtonClickListeners.add(callback);

                        // Analytics must be set, or this throws before listening starts. startTime
                        // is recorded before listening begins, so the measured duration covers the
                        // whole session.
                        SpeechAnalytics sessionAnalytics = session.analytics;
                        if (sessionAnalytics != null) {
                            Clock clock = SdkTime.clock;
                            sessionAnalytics.startTime = System.currentTimeMillis();
                            session.startListening();
                            // The session is stored only once listening has started on this path.
                            this.session = session;
                            return;
                        }
                        Checks.throwUninitialized("analytics");
                        throw null;
                    }
                    // Permission path: open the permission activity for record-audio, then wait
                    // for its result instead of listening now.
                    int i = PermissionsActivity.REQUEST_CODE;
                    Intent intent = new Intent(this.context, PermissionsActivity.class);
                    intent.putExtra("com.qualeren.keyboard.PERMISSION", "android.permission.RECORD_AUDIO");
                    intent.putExtra("com.qualeren.keyboard.EXTRA_PERMANENTLY_DENIED_MESSAGE", R.string.permission_microphone_rationale);
                    // Starting an activity from a context that is not an activity needs
                    // FLAG_ACTIVITY_NEW_TASK. The second flag clears any task already there.
                    intent.addFlags(268435456);
                    intent.addFlags(32768);
                    this.context.startActivity(intent);
                    log.log("observe permission result");
                    PermissionsObserver permissionsCoordinator = session.permissionsObserver;
                    if (permissionsCoordinator == null) {
                        Checks.throwUninitialized("permissionsObserver");
                        throw null;
                    }
                    // The results flow is shared across sessions. It is filtered and mapped before
                    // it reaches this session's handler.
                    MutableSharedFlow permissionsChannel = PermissionsObserver.results;
                    FlowFilter channel = new FlowFilter(permissionsChannel, 0);
                    MappedFlow mappedChannel = new MappedFlow(channel, 2);
                    PermissionResultHandler action = new PermissionResultHandler(session, null);
                    OnEachFlow callback = new OnEachFlow(mappedChannel, action);
                    // This collection runs in the session's own scope, not the feature's scope, so
                    // onStop here does not end it.
                    ContextScope permissionsScope = session.scope;
                    Checks.checkNotNullParameter(permissionsScope, "scope");
                    ErrorHandler handler = ErrorHandlers.create();
                    CoroutineScopes.launch(3, new ContextScope(permissionsScope.coroutineContext.plus(handler)), null, new CollectBlock(callback, null));
                    // The session is stored while the permission result is still pending.
                    this.session = session;
                    return;
                }
                Checks.throwUninitialized("keyboardThemesRepo");
                throw null;
            }
            Checks.throwUninitialized("component");
            throw null;
        }
        Checks.throwUninitialized("component");
        throw null;
    }

    @Override
    public final void onStop() {
        // Only drops the reference. The session itself is not stopped here. Cancelling the scope
        // ends the key-state collection started in onStart.
        this.session = null;
        CoroutineScopes.cancel(this.scope.coroutineContext);
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onDestroy() {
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
