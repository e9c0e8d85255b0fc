package app.messages.storage;

/**
 * Who wrote a stored chat message: the user, or the AI (robot). Stored by name in the sender
 * column.
 */
public enum MessageSender {
    ROBOT,
    USER
}
