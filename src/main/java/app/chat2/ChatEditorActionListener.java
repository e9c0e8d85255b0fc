package app.chat2;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The chat field's send action (the chat's piece of the merged EditorActionListener): IME action
 * 4, send, sends what the field holds; the presenter checks it and empties the field once sent.
 */
public final class ChatEditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final ChatScreen screen;

    public ChatEditorActionListener(ChatScreen screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        boolean send = actionId == 4;
        if (send) {
            this.screen.viewModel.onSend(view.getText().toString());
        }
        return send;
    }
}
