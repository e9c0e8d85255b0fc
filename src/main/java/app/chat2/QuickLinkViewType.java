package app.chat2;

/**
 * Why the AI chat cannot be used right now; the chat screen shows the matching message.
 */
public enum QuickLinkViewType {
    NO_INTERNET,
    SESSION_LIMIT
}
