/*
 * Seven singleton ChatScreenEvent values with no state and no equals override, so each is told
 * apart from the others only by identity.
 */
package app.chat2;

public final class ChatScreenAction implements ChatScreenEvent {
    public static final ChatScreenAction onClear = new ChatScreenAction();
    public static final ChatScreenAction onClose = new ChatScreenAction();
    public static final ChatScreenAction onCollapse = new ChatScreenAction();
    public static final ChatScreenAction onDismiss = new ChatScreenAction();
    public static final ChatScreenAction onExpand = new ChatScreenAction();
    public static final ChatScreenAction onRetry = new ChatScreenAction();
    public static final ChatScreenAction onSubmit = new ChatScreenAction();
}
