package chat;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * A button's click that runs its listener (kind 1: the consent panel's accept, kind 2: the policy
 * update's continue).
 */
public final class ClickHandler implements View.OnClickListener {
    public final Function0 listener;
    public final int kind;

    public ClickHandler(Function0 listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        this.listener.invoke();
    }
}
