package app.chat2;

import android.view.ViewTreeObserver;
import android.widget.EditText;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * The chat's piece of the merged PopupPositionListener (mode 0): after a layout pass in which the
 * field's height changed, runs the action (the list goes back to the entry saved before the
 * change). height keeps the last height seen; 0 means none yet, and the first measurement only
 * records it.
 */
public final class InputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Ref.IntRef height;
    public final EditText field;
    public final Function0 action;
    public final int mode;

    public InputLayoutListener(Ref.IntRef height, EditText field, Function0 action, int mode) {
        this.height = height;
        this.field = field;
        this.action = action;
        this.mode = mode;
    }

    @Override
    public void onGlobalLayout() {
        if (height.element == 0) {
            height.element = field.getMeasuredHeight();
        } else if (field.getMeasuredHeight() != height.element) {
            height.element = field.getMeasuredHeight();
            action.invoke();
        }
    }
}
