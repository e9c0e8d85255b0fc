package com.qualeren.keyboard.inputmethod.keyboard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.qualeren.keyboard.inputmethod.latin.common.Constants;

import analytics.KeyboardAnalytics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The keyboard the user types on: a touch on a key presses it, lifting the finger types its code.
 * Holding delete repeats it.
 */
public class MainKeyboardView extends KeyboardView {
    static final long REPEAT_START_DELAY = 400;
    static final long REPEAT_INTERVAL = 50;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private KeyboardActionListener mListener;
    private Function0<Unit> mOnKeyboardSetListener;
    private KeyboardAnalytics mKeyboardAnalytics;
    private Key mCurrentKey;
    private int mRepeatCount;

    private final Runnable mRepeatKey = new Runnable() {
        @Override
        public void run() {
            Key key = mCurrentKey;
            if (key == null || mListener == null) {
                return;
            }
            mRepeatCount++;
            if (mKeyboardAnalytics != null && mRepeatCount == 1) {
                mKeyboardAnalytics.reportCount("delete_hold_count");
            }
            mListener.onPressKey(key.getCode(), mRepeatCount, true);
            mListener.onCodeInput(key.getCode(), key.getX(), key.getY(), true);
            mHandler.postDelayed(this, REPEAT_INTERVAL);
        }
    };

    public MainKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardActionListener(KeyboardActionListener listener) {
        mListener = listener;
    }

    /** Held delete keys are counted there. */
    public void setKeyboardAnalytics(KeyboardAnalytics keyboardAnalytics) {
        mKeyboardAnalytics = keyboardAnalytics;
    }

    /** This keyboard has no long-press panel of more keys: none is ever showing. */
    public boolean isShowingMoreKeysPanel() {
        return false;
    }

    /** Called after each change of keyboard (letters, shift, symbols). */
    public void setOnKeyboardSetListener(Function0<Unit> listener) {
        mOnKeyboardSetListener = listener;
    }

    public Function0<Unit> getOnKeyboardSetListener() {
        return mOnKeyboardSetListener;
    }

    @Override
    public void setKeyboard(Keyboard keyboard) {
        cancelKeyTracking();
        super.setKeyboard(keyboard);
        if (mOnKeyboardSetListener != null) {
            mOnKeyboardSetListener.invoke();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            KeyboardSwitcher.instance.onKeyboardViewWidthChanged(this, w);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Keyboard keyboard = getKeyboard();
        if (keyboard == null || mListener == null) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentKey = keyboard.getKeyAt(x, y);
                mRepeatCount = 0;
                if (mCurrentKey != null) {
                    setPressedKey(mCurrentKey);
                    mListener.onPressKey(mCurrentKey.getCode(), 0, true);
                    if (mCurrentKey.getCode() == Constants.CODE_DELETE) {
                        mHandler.postDelayed(mRepeatKey, REPEAT_START_DELAY);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Sliding off a key onto another moves the press there (no repeat across keys).
                Key key = keyboard.getKeyAt(x, y);
                if (key != null && key != mCurrentKey && mCurrentKey != null) {
                    mHandler.removeCallbacks(mRepeatKey);
                    mListener.onReleaseKey(mCurrentKey.getCode(), true);
                    mCurrentKey = key;
                    mRepeatCount = 0;
                    setPressedKey(key);
                    mListener.onPressKey(key.getCode(), 0, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                Key released = mCurrentKey;
                boolean repeated = mRepeatCount > 0;
                cancelKeyTracking();
                if (released != null) {
                    // A held key has already typed on each repeat.
                    if (!repeated) {
                        mListener.onCodeInput(released.getCode(), x, y, false);
                    }
                    mListener.onReleaseKey(released.getCode(), false);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelKeyTracking();
                return true;
            default:
                return true;
        }
    }

    private void cancelKeyTracking() {
        mHandler.removeCallbacks(mRepeatKey);
        mCurrentKey = null;
        setPressedKey(null);
    }
}
