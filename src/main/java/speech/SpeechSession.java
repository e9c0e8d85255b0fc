// The voice-typing session that the mic button starts: its bar shows above the keys, the device's
// speech recognizer listens through the engine, and SpeechEventHandler commits each recognised text
// into the field until the final result, a tap on the bar's mic, a key, a sent message or the
// keyboard's stop ends it.
package speech;

import android.content.Context;

import app.analytics.ScreenEvent;
import app.core.LogFacade;
import app.di2.InputLengthTracker;
import app.di2.KeyboardButtonAction;
import app.di2.KeyboardSession;
import app.di2.SpeechEventHandler;
import app.di2.SpeechToTextStarter;
import app.di2.VoiceInputView;
import app.keyboard.core.Editor;
import app.keyboard.core.ImeLifecycleListener;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.KeysHandler;
import app.keyboard.core.KeysHandlerImpl;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.Navigator;
import app.keyboard.core.Screen;
import app.keyboard.core.ScreenNavigator;
import app.keyboard.core.ViewsHandler;
import app.theme2.ThemeRepository;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowKt;

import permission.PermissionsObserver;

import ui.viewbinding.InputViewBinding;

public final class SpeechSession implements ImeLifecycleListener, Screen {
    public final Context keyboardContext;
    public final Editor editor;
    public final KeysHandler keysHandler;
    public final LifecycleOwner lifecycleOwner;
    public final Navigator navigator;
    public final ViewsHandler viewsHandler;
    public PermissionsObserver permissionsObserver;
    public SpeechToTextStarter speechEngine;
    public SpeechToTextListener speechToTextListener;
    public KeyboardSession speechToTextProcessor;
    public InputLengthTracker analytics;
    public ThemeRepository keyboardThemesRepo;
    /** The toolbar's keyboard button ends the session. */
    public final KeyboardButtonAction toolbarCallback = new KeyboardButtonAction(this, 0);
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    private final Lazy view = LazyKt.lazy(new KeyboardButtonAction(this, 2));
    private boolean stopped;

    public SpeechSession(Context context, Editor editor, KeysHandler keysHandler, LifecycleOwner lifecycleOwner, Navigator navigator, ViewsHandler viewsHandler) {
        this.keyboardContext = context;
        this.editor = editor;
        this.keysHandler = keysHandler;
        this.lifecycleOwner = lifecycleOwner;
        this.navigator = navigator;
        this.viewsHandler = viewsHandler;
    }

    /** The voice bar, made on first use. */
    public VoiceInputView getView() {
        return (VoiceInputView) this.view.getValue();
    }

    /** Collects the recognizer's events into SpeechEventHandler, then starts the recognizer. */
    public void startListening() {
        FlowKt.launchIn(FlowKt.onEach(this.speechToTextListener.events, new SpeechEventHandler(this, null)), this.scope);
        this.speechEngine.startListening(this.keyboardContext.getResources().getConfiguration().getLocales().get(0));
    }

    /** RECORD_AUDIO was granted on the permission screen: the bar shows and listening starts. */
    public void startRecording() {
        getView().setMicButtonClick(new KeyboardButtonAction(this, 1));
        this.navigator.pushScreen(this);
        ((KeyboardViewManager) this.viewsHandler).showViewAboveKeyboard(getView(), true);
        this.analytics.lastTimestamp = System.currentTimeMillis();
        startListening();
    }

    /** A key typed while the session runs ends it; the key still goes on to the field. */
    public boolean onKeyPressed(int keyCode, int codePoint) {
        onStop();
        return false;
    }

    /** The field's message was sent: the session ends. */
    public void onSpeechToTextMessageSent(CharSequence text) {
        LogFacade.logger.verbose("message sent");
        onStop();
    }

    /**
     * Ends the session once: the recognizer is cancelled and released, the callbacks come off the
     * keyboard, the toolbar is no longer marked, the bar goes and the session's collections end.
     */
    @Override
    public void onStop() {
        if (this.stopped) {
            return;
        }
        this.stopped = true;
        LogFacade.logger.verbose("stop");
        if (this.speechEngine != null) {
            this.speechEngine.speechRecognizer.cancel();
            this.speechEngine.speechRecognizer.destroy();
        }
        this.lifecycleOwner.removeLifecycleListener(this);
        KeysHandlerImpl keys = (KeysHandlerImpl) this.keysHandler;
        keys.ime.getKeyPressedCallbacks().remove(new KeyPressedReference(2, this, SpeechSession.class, "onKeyPressed", "onKeyPressed(II)Z", 0, 1));
        keys.ime.getToolbarKeyboardButtonClickListeners().remove(this.toolbarCallback);
        InputViewBinding binding = keys.ime.getViewBinding();
        if (binding != null) {
            binding.toolbarView.toolbarButtonsView.setActivated(false);
        }
        if (this.view.isInitialized()) {
            this.viewsHandler.removeViewAboveKeyboard();
        }
        ScreenNavigator screens = (ScreenNavigator) this.navigator;
        screens.screenStack.remove(this);
        screens.updateHasScreen();
        CoroutineScopeKt.cancel(this.scope, null);
    }

    @Override
    public ScreenEvent getAnalyticsScreen() {
        return ScreenEvent.DEFAULT;
    }

    /** Another screen takes the keys' place: the session ends. */
    @Override
    public void onHide() {
        onStop();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void updateViewLayout() {
    }

    @Override
    public void onPause2() {
    }
}
