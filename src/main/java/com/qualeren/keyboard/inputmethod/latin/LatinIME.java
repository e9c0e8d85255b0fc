package com.qualeren.keyboard.inputmethod.latin;

import android.app.Dialog;
import android.inputmethodservice.InputMethodService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodSubtype;

import androidx.core.util.Consumer;

import com.qualeren.keyboard.inputmethod.accessibility.AccessibilityUtils;
import com.qualeren.keyboard.inputmethod.event.Event;
import com.qualeren.keyboard.inputmethod.keyboard.KeyboardActionListener;
import com.qualeren.keyboard.inputmethod.keyboard.KeyboardSwitcher;
import com.qualeren.keyboard.inputmethod.keyboard.MainKeyboardView;
import com.qualeren.keyboard.inputmethod.latin.common.Constants;
import com.qualeren.keyboard.inputmethod.latin.common.StringUtils;
import com.qualeren.keyboard.inputmethod.latin.inputlogic.InputLogic;
import com.qualeren.keyboard.inputmethod.latin.settings.Settings;
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValues;
import com.qualeren.keyboard.inputmethod.latin.suggestions.SuggestionStripView;
import com.qualeren.keyboard.inputmethod.latin.utils.DialogUtils;

import java.util.Locale;

import ui.viewbinding.InputViewBinding;

/**
 * The keyboard service: shows the keys and the suggestion strip, turns key presses into edits of
 * the field being typed in and offers suggestions from the dictionaries.
 */
public class LatinIME extends InputMethodService implements KeyboardActionListener, SuggestionStripView.Listener {
    protected final Settings mSettings = Settings.instance;
    protected final KeyboardSwitcher mKeyboardSwitcher = KeyboardSwitcher.instance;
    protected DictionaryFacilitator mDictionaryFacilitator;
    public InputLogic mInputLogic;
    private InputView mInputView;
    protected InputViewBinding viewBinding;
    private SuggestionStripView mSuggestionStrip;

    @Override
    public void onCreate() {
        super.onCreate();
        RichInputMethodManager.init(this);
        AudioAndHapticFeedbackManager.instance.init(this);
        AccessibilityUtils.init(this);
        mSettings.onCreate(this);
        mDictionaryFacilitator = DictionaryFacilitatorProvider.dictionaryFacilitator;
        mInputLogic = new InputLogic(this, mDictionaryFacilitator);
        mSettings.loadSettings(this, getCurrentLocale(), null);
    }

    @Override
    public View onCreateInputView() {
        mInputView = (InputView) getLayoutInflater().inflate(R.layout.input_view, null);
        viewBinding = InputViewBinding.bind(mInputView);
        MainKeyboardView keyboardView = viewBinding.keyboardView;
        keyboardView.setKeyboardActionListener(this);
        mKeyboardSwitcher.setKeyboardView(keyboardView);
        mSuggestionStrip = viewBinding.toolbarView.getSuggestionsView();
        mSuggestionStrip.setListener(this);
        mSuggestionStrip.setKeyboardView(keyboardView);
        return mInputView;
    }

    /** The input view's parts (null until the input view is created). */
    public InputViewBinding getViewBinding() {
        return viewBinding;
    }

    /** A subclass hears here that the keyboard was drawn again with another theme. */
    public void onKeyboardThemeChanged() {
    }

    /** A subclass hears here that a batch of input (a gesture) starts. */
    public void onStartBatchInput() {
    }

    public InputView getInputView() {
        return mInputView;
    }

    public SuggestionStripView getSuggestionStrip() {
        return mSuggestionStrip;
    }

    /** The keyboard view's width once laid out, the screen's before. */
    private int keyboardWidth() {
        MainKeyboardView view = mKeyboardSwitcher.getMainKeyboardView();
        return view != null && view.getWidth() > 0 ? view.getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    /** The language of the keyboard: the current subtype's. */
    public Locale getCurrentLocale() {
        return RichInputMethodManager.instance.getCurrentSubtype().getLocale();
    }

    /** The user switched language: the keyboard and dictionaries follow at once. */
    @Override
    public void onCurrentInputMethodSubtypeChanged(InputMethodSubtype subtype) {
        RichInputMethodManager.instance.onSubtypeChanged(subtype);
        Locale locale = getCurrentLocale();
        mSettings.loadSettings(this, locale, getCurrentInputEditorInfo());
        mDictionaryFacilitator.resetDictionaries(this, locale);
        if (mKeyboardSwitcher.getMainKeyboardView() != null) {
            mKeyboardSwitcher.loadKeyboard(this, mSettings.getCurrent(), keyboardWidth());
        }
    }

    @Override
    public void onStartInputView(EditorInfo editorInfo, boolean restarting) {
        super.onStartInputView(editorInfo, restarting);
        Locale locale = getCurrentLocale();
        mSettings.loadSettings(this, locale, editorInfo);
        mDictionaryFacilitator.resetDictionaries(this, locale);
        mInputLogic.startInput();
        SettingsValues settings = mSettings.getCurrent();
        AudioAndHapticFeedbackManager.instance.onSettingsChanged(settings);
        mKeyboardSwitcher.loadKeyboard(this, settings, keyboardWidth());
        if (mSuggestionStrip != null) {
            mSuggestionStrip.setVisibility(settings.isSuggestionsRequested() ? View.VISIBLE : View.GONE);
            showSuggestionStrip(SuggestedWords.EMPTY);
        }
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            mKeyboardSwitcher.requestUpdatingShiftState(mInputLogic.shouldCapitalize(ic, settings));
        }
    }

    /**
     * The input now goes to another connection (a view of the keyboard took it over, or it went
     * back to the field): nothing is being composed there, and its field's settings apply.
     */
    public void onReplaceInputConnection() {
        mInputLogic.startInput();
        mSettings.loadSettings(this, getCurrentLocale(), getCurrentInputEditorInfo());
        showSuggestionStrip(SuggestedWords.EMPTY);
    }

    /** Reads the settings again for the current language and field (a setting changed). */
    public void loadSettings() {
        mSettings.loadSettings(this, getCurrentLocale(), getCurrentInputEditorInfo());
        AudioAndHapticFeedbackManager.instance.onSettingsChanged(mSettings.getCurrent());
    }

    /**
     * The keyboard shows again with the settings read last: its keys (the numbers row, the size),
     * its shift state and the suggestion strip.
     */
    public void reloadKeyboard() {
        SettingsValues settings = mSettings.getCurrent();
        if (settings == null || mKeyboardSwitcher.getMainKeyboardView() == null) {
            return;
        }
        mKeyboardSwitcher.loadKeyboard(this, settings, keyboardWidth());
        if (mSuggestionStrip != null) {
            mSuggestionStrip.setVisibility(settings.isSuggestionsRequested() ? View.VISIBLE : View.GONE);
        }
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            mKeyboardSwitcher.requestUpdatingShiftState(mInputLogic.shouldCapitalize(ic, settings));
        }
    }

    /**
     * The service's messages to itself on the main thread: MSG_RESET_CACHES shows the keyboard
     * again with the current settings, MSG_SWITCH_LANGUAGE_AUTOMATICALLY switches to the subtype
     * in obj.
     */
    public static final class UIHandler extends Handler {
        public static final int MSG_RESET_CACHES = 7;
        public static final int MSG_SWITCH_LANGUAGE_AUTOMATICALLY = 11;

        private final LatinIME mIme;

        public UIHandler(LatinIME ime) {
            super(Looper.getMainLooper());
            mIme = ime;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RESET_CACHES:
                    mIme.reloadKeyboard();
                    break;
                case MSG_SWITCH_LANGUAGE_AUTOMATICALLY:
                    mIme.onCurrentInputMethodSubtypeChanged((InputMethodSubtype) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    public final UIHandler mHandler = new UIHandler(this);

    /** The input went back to the field from a view that had taken it over. */
    public void onRestoreInputConnection() {
        mInputLogic.startInput();
    }

    /** A hardware keyboard is in use, so the soft keyboard's keys are not needed. */
    public boolean isImeSuppressedByHardwareKeyboard() {
        android.content.res.Configuration config = getResources().getConfiguration();
        return config.keyboard != android.content.res.Configuration.KEYBOARD_NOKEYS
                && config.hardKeyboardHidden == android.content.res.Configuration.HARDKEYBOARDHIDDEN_NO;
    }

    /** The language picker while it shows, else null. */
    public Dialog mOptionsDialog;

    /**
     * Opens the language and input method picker over the keyboard (a dialog attached to the
     * keyboard's window); picking a language switches the keyboard to it.
     */
    public void showLanguagePicker() {
        MainKeyboardView view = mKeyboardSwitcher.getMainKeyboardView();
        IBinder token = view != null ? view.getWindowToken() : null;
        if (token == null) {
            return;
        }
        Dialog dialog = DialogUtils.createDialog(this);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.token = token;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mOptionsDialog = dialog;
        dialog.show();
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        if (mOptionsDialog != null && mOptionsDialog.isShowing()) {
            mOptionsDialog.dismiss();
        }
        mOptionsDialog = null;
        mInputLogic.onSelectionMovedAway();
        super.onFinishInputView(finishingInput);
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
                                  int composingSpanStart, int composingSpanEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, composingSpanStart, composingSpanEnd);
        // The cursor left the word being composed (the user tapped elsewhere in the text).
        boolean composing = !mInputLogic.getComposingWord().isEmpty();
        if (composing && composingSpanEnd != -1 && (newSelStart != composingSpanEnd || newSelEnd != composingSpanEnd)) {
            mInputLogic.onSelectionMovedAway();
        }
    }

    @Override
    public void onPressKey(int primaryCode, int repeatCount, boolean isSinglePointer) {
        if (repeatCount == 0) {
            AudioAndHapticFeedbackManager.instance.performHapticAndAudioFeedback(primaryCode,
                    mKeyboardSwitcher.getMainKeyboardView());
        }
    }

    @Override
    public void onReleaseKey(int primaryCode, boolean withSliding) {
    }

    @Override
    public void onCodeInput(int primaryCode, int x, int y, boolean isKeyRepeat) {
        onEvent(Event.createSoftwareKeypressEvent(primaryCode, isKeyRepeat));
    }

    /**
     * One key typed: the language key opens the language picker, shift and symbols change the
     * keyboard, the rest the text.
     */
    public void onEvent(Event event) {
        if (event.getKeyCode() == Constants.CODE_LANGUAGE_SWITCH) {
            showLanguagePicker();
            return;
        }
        mKeyboardSwitcher.onCodeInput(event.getKeyCode(), SystemClock.uptimeMillis());
        mInputLogic.onCodeInput(event, mSettings.getCurrent());
    }

    @Override
    public void pickSuggestionManually(SuggestedWordInfo suggestion) {
        mInputLogic.onPickSuggestionManually(interceptPickedSuggestedWordInfo(suggestion), mSettings.getCurrent());
    }

    /** Lets a subclass change a picked suggestion before it is committed. */
    public SuggestedWordInfo interceptPickedSuggestedWordInfo(SuggestedWordInfo suggestionInfo) {
        return suggestionInfo;
    }

    /** Lets a subclass change the suggestions before they show; the callback receives the result. */
    public void interceptSuggestedWords(SuggestedWords suggestedWords, Consumer<SuggestedWords> callback) {
        callback.accept(suggestedWords);
    }

    public void showSuggestionStrip(SuggestedWords suggestedWords) {
        if (mSuggestionStrip != null) {
            mSuggestionStrip.showSuggestions(suggestedWords, false);
        }
    }

    /** The suggestion cased like the typed word: all upper case, or its first letter. */
    public static SuggestedWordInfo formatSuggestion(SuggestedWordInfo info, Locale locale,
                                                     boolean isAllUpperCase, boolean isFirstCharCapitalized) {
        String word = isAllUpperCase ? info.getWord().toUpperCase(locale)
                : isFirstCharCapitalized ? StringUtils.capitalizeFirstCodePoint(info.getWord(), locale)
                : info.getWord();
        if (word.equals(info.getWord())) {
            return info;
        }
        return new SuggestedWordInfo(word, info.getPrevWordsContext(), info.getScore(), info.getKindFlags(),
                info.getSourceDictionary(), info.getStartPosition(), info.getRank(), null);
    }
}
