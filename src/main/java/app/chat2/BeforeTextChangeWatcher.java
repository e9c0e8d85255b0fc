package app.chat2;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function0;

/**
 * Runs an action before each change of a field's text (the chat's piece of the merged
 * SearchTextWatcher, mode 0: the list's first visible entry is saved before the field grows).
 */
public final class BeforeTextChangeWatcher implements TextWatcher {
    public final Function0 action;
    public final int mode;

    public BeforeTextChangeWatcher(Function0 action, int mode) {
        this.action = action;
        this.mode = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        action.invoke();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
