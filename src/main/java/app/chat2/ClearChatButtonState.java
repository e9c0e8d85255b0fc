/*
 * Marker for the clear-chat button's state; HiddenClearChatButton and VisibleClearChatButton
 * implement it.
 */
package app.chat2;

public interface ClearChatButtonState {
}
