package app.chat2;

import android.view.View;

/**
 * The chat screen's views (layout chat_screen), as ChatScreen.onShow looks them up: the root,
 * the session-limit box (frameLayout) and its text (labelView), the character counter
 * (tintedTextView), the clear-chat button (actionButton), the input group (group) and field
 * (inputText), the list (chatView), the error row (extraGroup) and its text (bottomTextView).
 */
public final class ChatScreenBinding {
    public View root;
    public View frameLayout;
    public View labelView;
    public View tintedTextView;
    public View actionButton;
    public View group;
    public View inputText;
    public View chatView;
    public View extraGroup;
    public View bottomTextView;
}
