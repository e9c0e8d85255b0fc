package converters;

import app.messages.storage.MessageSender;

/**
 * Room type converter of the messages table's sender column: the enum is stored by its name.
 */
public final class SenderConverter {
    private SenderConverter() {
    }

    /** The sender named by a stored value; null for a NULL or unknown value. */
    public static MessageSender toSender(String name) {
        if (name == null) {
            return null;
        }
        for (MessageSender sender : MessageSender.values()) {
            if (sender.name().equals(name)) {
                return sender;
            }
        }
        return null;
    }

    public static String fromSender(MessageSender sender) {
        return sender == null ? null : sender.name();
    }
}
