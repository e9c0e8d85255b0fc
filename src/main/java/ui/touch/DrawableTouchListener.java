package ui.touch;

import kotlin.jvm.functions.Function0;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Invokes {@link #callback} when a touch is released over the right padding area of
 * {@link #textView}, where its end drawable is drawn. Always consumes the event.
 */
public final class DrawableTouchListener implements View.OnTouchListener {
    public final AppCompatTextView textView;
    public final Function0 callback;

    public DrawableTouchListener(AppCompatTextView appCompatTextView, Function0 workDispatcher) {
        this.textView = appCompatTextView;
        this.callback = workDispatcher;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Acts only on ACTION_UP (1); down and move events are still consumed below.
        if (motionEvent.getAction() == 1) {
            int[] location = new int[2];
            AppCompatTextView appCompatTextView = this.textView;
            appCompatTextView.getLocationOnScreen(location);
            // Compares screen X with where the right padding starts on screen. A view at screen x
            // 100, 300 wide, with 48 total right padding triggers for rawX >= 352.
            if (motionEvent.getRawX() >= appCompatTextView.getWidth() + location[0] - appCompatTextView.getTotalPaddingRight()) {
                this.callback.invoke();
            }
        }
        // Returning true for every event keeps the whole gesture here, so the text view's own
        // touch handling never runs.
        return true;
    }
}
