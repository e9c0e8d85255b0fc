package com.qualeren.keyboard.inputmethod.keyboard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.qualeren.keyboard.inputmethod.latin.LatinIME;
import com.qualeren.keyboard.inputmethod.latin.common.Constants;

/**
 * Makes a view outside the keys (the backspace of a panel's abc bar) a delete key: touching it
 * deletes once, holding it keeps deleting as the delete key does.
 */
public final class DeleteKeyOnTouchListener implements View.OnTouchListener {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** The keyboard service that deletes; without one the touches do nothing. */
    public LatinIME imeInstance;
    private int mRepeatCount;

    private final Runnable mRepeat = new Runnable() {
        @Override
        public void run() {
            mRepeatCount++;
            delete(true);
            mHandler.postDelayed(this, MainKeyboardView.REPEAT_INTERVAL);
        }
    };

    public DeleteKeyOnTouchListener(Context context) {
    }

    private void delete(boolean isRepeat) {
        LatinIME ime = imeInstance;
        if (ime != null) {
            ime.onPressKey(Constants.CODE_DELETE, mRepeatCount, true);
            ime.onCodeInput(Constants.CODE_DELETE, 0, 0, isRepeat);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mRepeatCount = 0;
                view.setPressed(true);
                delete(false);
                mHandler.postDelayed(mRepeat, MainKeyboardView.REPEAT_START_DELAY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                mHandler.removeCallbacks(mRepeat);
                LatinIME ime = imeInstance;
                if (ime != null) {
                    ime.onReleaseKey(Constants.CODE_DELETE, false);
                }
                return true;
            default:
                return true;
        }
    }
}
