package com.qualeren.keyboard.inputmethod.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A panel of keys shown over the keyboard, in its container (the view's parent), placed above a
 * point of a parent view. A touch presses the key under it and lifting types it (onKeyInput);
 * lifting off the keys cancels the panel's input (onCancelInput).
 */
public class MoreKeysKeyboardView extends KeyboardView implements MoreKeysPanel {
    public final KeyDetector keyDetector = new KeyDetector();
    private final int[] mCoordinates = new int[2];
    private MoreKeysPanel.Controller mController;
    private int mOriginX;
    private int mOriginY;
    private boolean mInModalMode;

    public MoreKeysKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setKeyboard(Keyboard keyboard) {
        super.setKeyboard(keyboard);
        keyDetector.keyboard = keyboard;
        keyDetector.correctionX = -getPaddingLeft();
        keyDetector.correctionY = -getPaddingTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Keyboard keyboard = getKeyboard();
        if (keyboard == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        setMeasuredDimension(keyboard.getOccupiedWidth() + getPaddingLeft() + getPaddingRight(),
                keyboard.getOccupiedHeight() + getPaddingTop() + getPaddingBottom());
    }

    /** The x of the keyboard that goes over the point (its middle). */
    protected int getDefaultCoordX() {
        return getKeyboard().getOccupiedWidth() / 2;
    }

    /**
     * Places the container (already measured) with its bottom at pointY and the middle of the keys
     * at pointX of the parent view, kept inside the parent's width, and lets the controller show it.
     */
    public void showMoreKeysPanel(View parentView, MoreKeysPanel.Controller controller, int pointX, int pointY) {
        mController = controller;
        // The padding may have come with a background set after the keyboard.
        keyDetector.correctionX = -getPaddingLeft();
        keyDetector.correctionY = -getPaddingTop();
        View container = getContainerView();
        int x = pointX - getDefaultCoordX() - container.getPaddingLeft() - getPaddingLeft();
        int y = pointY - container.getMeasuredHeight() + container.getPaddingBottom() + getPaddingBottom();
        int maxX = parentView.getMeasuredWidth() - container.getMeasuredWidth();
        x = Math.max(0, Math.min(maxX, x));
        parentView.getLocationInWindow(mCoordinates);
        container.setX(x + mCoordinates[0]);
        container.setY(y + mCoordinates[1]);
        mOriginX = x + container.getPaddingLeft();
        mOriginY = y + container.getPaddingTop();
        controller.onShowMoreKeysPanel(this);
    }

    /** Where the panel's view starts in the parent view's coordinates. */
    public int getOriginX() {
        return mOriginX;
    }

    public int getOriginY() {
        return mOriginY;
    }

    /** In modal mode the panel takes its touches itself (the finger was lifted once). */
    public boolean isInModalMode() {
        return mInModalMode;
    }

    public void setInModalMode(boolean inModalMode) {
        mInModalMode = inModalMode;
    }

    /** The view that is placed: the panel's parent in its layout, else the panel itself. */
    public View getContainerView() {
        return getParent() instanceof View ? (View) getParent() : this;
    }

    /** Adds the container to the parent (in the window's coordinates). */
    public void showInParent(ViewGroup parentView) {
        removeFromParent();
        parentView.addView(getContainerView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void removeFromParent() {
        View container = getContainerView();
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }

    public boolean isShowingInParent() {
        return getContainerView().getParent() != null;
    }

    /** Takes the panel away; the controller hears it once it is gone. */
    public void dismissMoreKeysPanel() {
        if (!isShowingInParent()) {
            return;
        }
        removeFromParent();
        mInModalMode = false;
        setPressedKey(null);
        if (mController != null) {
            mController.onDismissMoreKeysPanel();
        }
    }

    /** A key of the panel was typed. */
    protected void onKeyInput(Key key) {
    }

    /** The finger was lifted off the keys. */
    protected void onCancelInput() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = event.getActionIndex();
        Key key = keyDetector.detectHitKey((int) event.getX(index), (int) event.getY(index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setPressedKey(key);
                return true;
            case MotionEvent.ACTION_UP:
                setPressedKey(null);
                if (key != null) {
                    onKeyInput(key);
                } else {
                    onCancelInput();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressedKey(null);
                if (mController != null) {
                    mController.onCancelMoreKeysPanel();
                }
                return true;
            default:
                return true;
        }
    }
}
