package com.qualeren.keyboard.inputmethod.keyboard

import android.os.SystemClock
import android.view.MotionEvent

/** A finger down and up at the middle of the key with [code] on the keyboard that this view shows. */
fun KeyboardView.touchKey(code: Int) {
    val key = keyboard.getKey(code) ?: error("no key $code on ${keyboard.id}")
    val x = key.x + key.width / 2f
    val y = key.y + key.height / 2f
    val t = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0))
}
