/*
 * Turns touch events on the keyboard into press, input and release calls on the
 * KeyboardActionListener, following one key at a time in mCurrentKey. A down touch presses the key
 * under it and, for delete, schedules mRepeatKey on the main-thread handler. That runnable types
 * on each tick until cancelKeyTracking runs, on up, cancel, a slide to another key, a shown panel
 * or a keyboard change. Key previews are views added to the window's root and kept in the
 * choreographer's active map until dismissed. The listener must be set first, since onTouchEvent
 * returns false without it.
 */
package com.qualeren.keyboard.inputmethod.keyboard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.qualeren.keyboard.inputmethod.keyboard.internal.KeyPreviewChoreographer;
import com.qualeren.keyboard.inputmethod.keyboard.internal.KeyPreviewDrawParams;
import com.qualeren.keyboard.inputmethod.keyboard.internal.KeyPreviewView;
import com.qualeren.keyboard.inputmethod.latin.R;
import com.qualeren.keyboard.inputmethod.latin.common.Constants;
import com.qualeren.keyboard.inputmethod.latin.settings.Settings;
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValues;

import java.util.ArrayList;

import analytics.KeyboardAnalytics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The keyboard the user types on: a touch on a key presses it, lifting the finger types its code.
 * Holding delete repeats it. With the key preview setting on, a pressed letter shows its preview
 * above it. A panel of more keys (more suggestions) shows over the keyboard's window until it is
 * dismissed; a touch on the keys dismisses it.
 */
public class MainKeyboardView extends KeyboardView {
    /**
     * Both delays are in milliseconds, as postDelayed takes them: a delete held for 600 ms repeats
     * at 400, 450, 500, 550 and 600 ms, about five deletions.
     */
    static final long REPEAT_START_DELAY = 400;
    static final long REPEAT_INTERVAL = 50;

    /**
     * The main looper runs the repeats on the same thread as the touch events, so mCurrentKey and
     * mRepeatCount need no locking; removeCallbacks with the same runnable stops the loop.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private KeyboardActionListener mListener;
    private Function0<Unit> mOnKeyboardSetListener;
    private KeyboardAnalytics mKeyboardAnalytics;
    private Key mCurrentKey;
    /**
     * Repeats done since the current key was pressed: 0 means the key has typed nothing yet, so
     * ACTION_UP types it once.
     */
    private int mRepeatCount;
    private MoreKeysKeyboardView mMoreKeysPanel;
    private KeyPreviewChoreographer mKeyPreviewChoreographer;
    /**
     * Reused buffer for getLocationInWindow, filled first for this view and then for the root in
     * showKeyPreview.
     */
    private final int[] mCoordinates = new int[2];

    private final Runnable mRepeatKey = new Runnable() {
        @Override
        public void run() {
            Key key = mCurrentKey;
            // A cleared key ends the loop here without posting again.
            if (key == null || mListener == null) {
                return;
            }
            // Counted before the calls, so the first repeat reports 1 and the analytics event
            // fires once per hold; each down or slide resets the count to 0.
            mRepeatCount++;
            if (mKeyboardAnalytics != null && mRepeatCount == 1) {
                mKeyboardAnalytics.reportCount("delete_hold_count");
            }
            mListener.onPressKey(key.getCode(), mRepeatCount, true);
            mListener.onCodeInput(key.getCode(), key.getX(), key.getY(), true);
            // The runnable posts itself again, so only removeCallbacks or a null key stops it.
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

    public boolean isShowingMoreKeysPanel() {
        return mMoreKeysPanel != null && mMoreKeysPanel.isShowingInParent();
    }

    /** Shows the panel over the window (the root of this view's window, where it was placed). */
    public void onShowMoreKeysPanel(MoreKeysKeyboardView panel) {
        // Only one panel stays attached; the same panel is not dismissed because showInParent
        // removes and re-adds it anyway.
        if (mMoreKeysPanel != null && mMoreKeysPanel != panel) {
            mMoreKeysPanel.dismissMoreKeysPanel();
        }
        // Stops any delete repeat and preview before the panel takes the touches.
        cancelKeyTracking();
        panel.showInParent((ViewGroup) getRootView());
        mMoreKeysPanel = panel;
    }

    /** The panel's touch was cancelled: the panel goes. */
    public void onCancelMoreKeysPanel() {
        if (mMoreKeysPanel != null) {
            mMoreKeysPanel.dismissMoreKeysPanel();
        }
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
        // Clears the pressed and repeating key before the swap so nothing of the old keyboard
        // keeps typing.
        cancelKeyTracking();
        super.setKeyboard(keyboard);
        if (mOnKeyboardSetListener != null) {
            mOnKeyboardSetListener.invoke();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A change of height alone does not reach KeyboardSwitcher.
        if (w != oldw) {
            KeyboardSwitcher.instance.onKeyboardViewWidthChanged(this, w);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Keyboard keyboard = getKeyboard();
        // Returning false on the down touch means Android sends no later events of that gesture
        // here.
        if (keyboard == null || mListener == null) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        // This touch only closes the panel; as no key is tracked, the gesture's move and up type
        // nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isShowingMoreKeysPanel()) {
            mMoreKeysPanel.dismissMoreKeysPanel();
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch in a gap gives null: nothing is pressed, and the up touch types nothing.
                mCurrentKey = keyboard.getKeyAt(x, y);
                mRepeatCount = 0;
                if (mCurrentKey != null) {
                    setPressedKey(mCurrentKey);
                    showKeyPreview(mCurrentKey);
                    mListener.onPressKey(mCurrentKey.getCode(), 0, true);
                    if (mCurrentKey.getCode() == Constants.CODE_DELETE) {
                        // Only delete repeats; other keys type once on up.
                        mHandler.postDelayed(mRepeatKey, REPEAT_START_DELAY);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Sliding off a key onto another moves the press there (no repeat across keys).
                Key key = keyboard.getKeyAt(x, y);
                // Sliding onto a gap keeps the current key pressed, and a gesture that began on no
                // key never picks one up.
                if (key != null && key != mCurrentKey && mCurrentKey != null) {
                    mHandler.removeCallbacks(mRepeatKey);
                    mListener.onReleaseKey(mCurrentKey.getCode(), true);
                    dismissKeyPreviews();
                    mCurrentKey = key;
                    mRepeatCount = 0;
                    setPressedKey(key);
                    showKeyPreview(key);
                    mListener.onPressKey(key.getCode(), 0, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Key and repeat state are read before cancelKeyTracking clears mCurrentKey.
                Key released = mCurrentKey;
                boolean repeated = mRepeatCount > 0;
                cancelKeyTracking();
                if (released != null) {
                    // A held key has already typed on each repeat.
                    if (!repeated) {
                        // A 200 ms tap on delete leaves the count at 0 and deletes once here; a
                        // 500 ms hold has repeated three times and types nothing more. Up passes
                        // the touch point, while repeats pass the key's position.
                        mListener.onCodeInput(released.getCode(), x, y, false);
                    }
                    mListener.onReleaseKey(released.getCode(), false);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel types nothing and sends no onReleaseKey.
                cancelKeyTracking();
                return true;
            default:
                return true;
        }
    }

    /**
     * mRepeatCount is left as is; the next down or slide resets it.
     */
    private void cancelKeyTracking() {
        mHandler.removeCallbacks(mRepeatKey);
        mCurrentKey = null;
        setPressedKey(null);
        dismissKeyPreviews();
    }

    /**
     * Shows the key's preview above it when the setting is on: its label large, on a popup as wide
     * as the key (or its background), over the window's root like the panels.
     */
    private void showKeyPreview(Key key) {
        SettingsValues settings = Settings.instance.getCurrent();
        if (settings == null || !settings.mKeyPreviewPopupOn || key.isFunctional() || TextUtils.isEmpty(key.label)
                || !(getRootView() instanceof ViewGroup)) {
            return;
        }
        if (mKeyPreviewChoreographer == null) {
            mKeyPreviewChoreographer = new KeyPreviewChoreographer(new KeyPreviewDrawParams(getResources()));
        }
        KeyPreviewView preview = mKeyPreviewChoreographer.recycledViews.poll();
        if (preview == null) {
            preview = new KeyPreviewView(getContext());
            preview.setBackgroundResource(R.drawable.key_preview_bg);
        }
        // The draw params are resized to this key's height first, since the preview text is a
        // share of it.
        keyDrawParams.applyAttributes(key.getHeight(), keyVisualAttributes);
        preview.bindKey(key, keyDrawParams);
        KeyPreviewDrawParams params = mKeyPreviewChoreographer.params;
        // A 90 px key with a 120 px background gets a 120 px preview; a background with no
        // intrinsic width reports -1, so the key width wins.
        int width = Math.max(key.getWidth(), preview.getBackground().getIntrinsicWidth());
        // previewHeight 100 with a size scale of 1.2 gives 120.
        int height = Math.round(params.previewHeight * settings.sizeScale);
        ViewGroup placer = (ViewGroup) getRootView();
        // A view reused from another parent is moved to the root; one already there only gets new
        // layout params.
        if (preview.getParent() != placer) {
            if (preview.getParent() instanceof ViewGroup) {
                ((ViewGroup) preview.getParent()).removeView(preview);
            }
            placer.addView(preview, new ViewGroup.LayoutParams(width, height));
        } else {
            ViewGroup.LayoutParams lp = preview.getLayoutParams();
            lp.width = width;
            lp.height = height;
            preview.setLayoutParams(lp);
        }
        getLocationInWindow(mCoordinates);
        int keyboardX = mCoordinates[0];
        int keyboardY = mCoordinates[1];
        placer.getLocationInWindow(mCoordinates);
        // Converts from this view's window position to the root's, then centres on the key: key x
        // 300, width 90, preview 120 gives 300 + (90 - 120) / 2 = 285; the 2f keeps half pixels.
        preview.setX(keyboardX - mCoordinates[0] + key.getX() + (key.getWidth() - width) / 2f);
        // Key y 200, preview height 120, offset 10 gives 70, so the preview's bottom sits 10 px
        // above the key's top.
        preview.setY(keyboardY - mCoordinates[1] + key.getY() - height - params.previewOffset);
        preview.setVisibility(View.VISIBLE);
        // Keyed by key so dismissKeyPreviews can find each preview shown.
        mKeyPreviewChoreographer.activeViews.put(key, preview);
    }

    private void dismissKeyPreviews() {
        if (mKeyPreviewChoreographer != null) {
            // Iterates over a copy so the loop holds if dismissPreview removes entries from the
            // map.
            for (Key key : new ArrayList<>(mKeyPreviewChoreographer.activeViews.keySet())) {
                mKeyPreviewChoreographer.dismissPreview(key);
            }
        }
    }
}
