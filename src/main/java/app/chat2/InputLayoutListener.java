package app.chat2;

import android.view.ViewTreeObserver;
import android.widget.EditText;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * After each layout pass, runs the action when the field's number of lines changed (lineCount
 * keeps the last one seen).
 */
public final class InputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Ref.IntRef lineCount;
    public final EditText field;
    public final Function0 action;
    public final int mode;

    public InputLayoutListener(Ref.IntRef lineCount, EditText field, Function0 action, int mode) {
        this.lineCount = lineCount;
        this.field = field;
        this.action = action;
        this.mode = mode;
    }

    @Override
    public void onGlobalLayout() {
        int lines = field.getLineCount();
        if (lines != lineCount.element) {
            lineCount.element = lines;
            action.invoke();
        }
    }
}
