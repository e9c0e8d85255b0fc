/*
 * Checked exception that TopicModel and the session-opening coroutine throw when the topic id or
 * the message index is missing; it is also created only to carry a captured stack trace.
 */
package app.chat;

public final class SessionClosedException extends Exception {
    public SessionClosedException() {
        // This is the default message for the constructor without arguments.
        super("Session is closed");
    }

    // Creates an exception without a message.
    public SessionClosedException(int unused) {}

    public SessionClosedException(String message) {
        super(message);
    }

    public SessionClosedException(String message, Throwable cause) {
        super(message, cause);
    }

    public SessionClosedException(Throwable cause) {
        super(cause);
    }
}
