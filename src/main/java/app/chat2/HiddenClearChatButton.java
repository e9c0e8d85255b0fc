/*
 * Stateless singleton for a hidden clear button; it keeps Object's identity equality, so INSTANCE
 * is the value to compare against.
 */
package app.chat2;

public final class HiddenClearChatButton implements ClearChatButtonState {
    public static final HiddenClearChatButton INSTANCE = new HiddenClearChatButton();
}
