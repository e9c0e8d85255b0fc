/*
 * Immutable row value for a message, with equality and hashing over all six fields.
 */
package app.messages.storage;



import kotlin.jvm.internal.Intrinsics;

public final class MessageEntity {
    public final int id;
    public final String topicId;
    public final int index;
    public final long timestamp;
    public final MessageSender sender;
    public final String text;

    /**
     * Only topicId and text are checked for null here; sender is not, so it may be null.
     */
    public MessageEntity(int id, String topicId, int index, long timestamp, MessageSender sender, String text) {
        Intrinsics.checkNotNullParameter(topicId, "topicId");
        Intrinsics.checkNotNullParameter(text, "text");
        this.id = id;
        this.topicId = topicId;
        this.index = index;
        this.timestamp = timestamp;
        this.sender = sender;
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance short-circuits to true; null or any other type gives false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageEntity)) {
            return false;
        }
        MessageEntity messageEntity = (MessageEntity) obj;
        if (this.id != messageEntity.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.topicId, messageEntity.topicId)) {
            return false;
        }
        if (this.index != messageEntity.index) {
            return false;
        }
        if (this.timestamp != messageEntity.timestamp) {
            return false;
        }
        // Sender is compared by reference, not with equals.
        if (this.sender != messageEntity.sender) {
            return false;
        }
        return Intrinsics.areEqual(this.text, messageEntity.text);
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order id, topicId, index, timestamp, sender,
        // text. A null sender contributes 0, so objects that compare equal always hash alike.
        int hashCode = ((this.id * 31 + this.topicId.hashCode()) * 31 + this.index) * 31;
        int hashCode2 = ((this.sender == null ? 0 : this.sender.hashCode()) + ((Long.hashCode(this.timestamp) + hashCode) * 31)) * 31;
        return this.text.hashCode() + hashCode2;
    }

    @Override
    public final String toString() {
        return "JalbedorTextMessageEntity(id=" + this.id + ", topicId=" + this.topicId + ", index=" + this.index + ", timestamp=" + this.timestamp + ", sender=" + this.sender + ", text=" + this.text + ")";
    }
}
