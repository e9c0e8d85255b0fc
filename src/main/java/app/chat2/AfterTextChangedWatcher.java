package app.chat2;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function0;

/** Runs an action after each change of a field's text. */
public final class AfterTextChangedWatcher implements TextWatcher {
    public final Function0 action;
    public final int mode;

    public AfterTextChangedWatcher(Function0 action, int mode) {
        this.action = action;
        this.mode = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        action.invoke();
    }
}
