package app.chat2;

import android.view.View;

/** The chat field's focus (the chat's piece of the merged FocusChangeListener). */
public final class ChatInputListener implements View.OnFocusChangeListener {
    public final int mode;
    public final ChatScreen screen;

    public ChatInputListener(ChatScreen screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        this.screen.viewModel.onInputFocusChanged(hasFocus);
    }
}
