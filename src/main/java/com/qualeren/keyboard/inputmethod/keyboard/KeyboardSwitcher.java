package com.qualeren.keyboard.inputmethod.keyboard;

import android.content.Context;

import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager;
import com.qualeren.keyboard.inputmethod.latin.common.Constants;
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValues;

/**
 * Chooses which keyboard shows: letters, shifted letters (once, or locked by a second shift
 * press), symbols and shifted symbols.
 */
public final class KeyboardSwitcher {
    public static final KeyboardSwitcher instance = new KeyboardSwitcher();

    public KeyboardLayoutSet mKeyboardLayoutSet;
    private MainKeyboardView mKeyboardView;
    private int mElementId = Keyboard.ELEMENT_ALPHABET;
    private long mLastShiftTime;

    private KeyboardSwitcher() {
    }

    public static KeyboardSwitcher getInstance() {
        return instance;
    }

    public void setKeyboardView(MainKeyboardView view) {
        mKeyboardView = view;
    }

    public MainKeyboardView getMainKeyboardView() {
        return mKeyboardView;
    }

    /**
     * Builds the layout set for the field that starts and shows the letters (with the language key
     * when more than one language is enabled).
     */
    public void loadKeyboard(Context context, SettingsValues settingsValues, int width) {
        int rowHeight = Math.round(context.getResources().getDisplayMetrics().density * 52 * settingsValues.sizeScale);
        mKeyboardLayoutSet = new KeyboardLayoutSet(context, settingsValues.locale, settingsValues.mShouldAddNumbersRow,
                width, rowHeight, RichInputMethodManager.instance.hasMultipleEnabledSubtypes());
        setKeyboard(settingsValues.inputAttributes.isNumberOrPhoneField ? Keyboard.ELEMENT_SYMBOLS
                : Keyboard.ELEMENT_ALPHABET);
    }

    /** The keyboard view got a new width: the keys are laid out again for it. */
    public void onKeyboardViewWidthChanged(MainKeyboardView view, int width) {
        if (view == mKeyboardView && mKeyboardLayoutSet != null && width > 0
                && mKeyboardLayoutSet.getWidth() != width) {
            mKeyboardLayoutSet = mKeyboardLayoutSet.withWidth(width);
            setKeyboard(mElementId);
        }
    }

    public Keyboard getKeyboard() {
        return mKeyboardView != null ? mKeyboardView.getKeyboard() : null;
    }

    public int getElementId() {
        return mElementId;
    }

    private void setKeyboard(int elementId) {
        mElementId = elementId;
        if (mKeyboardView != null && mKeyboardLayoutSet != null) {
            mKeyboardView.setKeyboard(mKeyboardLayoutSet.getKeyboard(elementId));
        }
    }

    /** Shift and symbol keys change the keyboard; a letter typed while shifted once unshifts it. */
    public void onCodeInput(int code, long eventTime) {
        switch (code) {
            case Constants.CODE_SHIFT:
                onShift(eventTime);
                break;
            case Constants.CODE_CAPSLOCK:
                setKeyboard(Keyboard.ELEMENT_ALPHABET_SHIFT_LOCKED);
                break;
            case Constants.CODE_SWITCH_ALPHA_SYMBOL:
                boolean alphabet = mElementId <= Keyboard.ELEMENT_ALPHABET_SHIFT_LOCKED;
                setKeyboard(alphabet ? Keyboard.ELEMENT_SYMBOLS : Keyboard.ELEMENT_ALPHABET);
                break;
            default:
                if (code > 0 && mElementId == Keyboard.ELEMENT_ALPHABET_MANUAL_SHIFTED) {
                    setKeyboard(Keyboard.ELEMENT_ALPHABET);
                }
        }
    }

    private void onShift(long eventTime) {
        switch (mElementId) {
            case Keyboard.ELEMENT_ALPHABET:
                setKeyboard(Keyboard.ELEMENT_ALPHABET_MANUAL_SHIFTED);
                break;
            case Keyboard.ELEMENT_ALPHABET_MANUAL_SHIFTED:
                // A second press soon after the first locks the shift.
                setKeyboard(eventTime - mLastShiftTime < DOUBLE_TAP_TIMEOUT
                        ? Keyboard.ELEMENT_ALPHABET_SHIFT_LOCKED : Keyboard.ELEMENT_ALPHABET);
                break;
            case Keyboard.ELEMENT_SYMBOLS:
                setKeyboard(Keyboard.ELEMENT_SYMBOLS_SHIFTED);
                break;
            case Keyboard.ELEMENT_SYMBOLS_SHIFTED:
                setKeyboard(Keyboard.ELEMENT_SYMBOLS);
                break;
            default:
                setKeyboard(Keyboard.ELEMENT_ALPHABET);
        }
        mLastShiftTime = eventTime;
    }

    /** At the start of a sentence (auto-capitalisation) the letters show shifted once. */
    public void requestUpdatingShiftState(boolean capitalize) {
        if (capitalize && mElementId == Keyboard.ELEMENT_ALPHABET) {
            setKeyboard(Keyboard.ELEMENT_ALPHABET_MANUAL_SHIFTED);
        } else if (!capitalize && mElementId == Keyboard.ELEMENT_ALPHABET_MANUAL_SHIFTED) {
            setKeyboard(Keyboard.ELEMENT_ALPHABET);
        }
    }

    static final long DOUBLE_TAP_TIMEOUT = 300;
}
