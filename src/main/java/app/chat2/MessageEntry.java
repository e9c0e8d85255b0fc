/*
 * A chat list row wrapping one stored message together with its view type, list index and a
 * finished flag. Equality and hashing cover all four fields.
 */
package app.chat2;

import app.messages.storage.MessageEntity;

public final class MessageEntry extends ListEntry {
	public final int viewType;
	public final int index;
	public final MessageEntity message;
	public final boolean finished;

	public MessageEntry(int viewType, int index, MessageEntity message, boolean finished) {
		super();
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
		this.viewType = viewType;
		this.index = index;
		this.message = message;
		this.finished = finished;
	}

	/** The message's row id, which keys the list's seen-messages set. */
	public final int getId() {
		return this.message.id;
	}

	@Override public final int getViewType() {
		return this.viewType;
	}

	public final boolean isLoading() {
		// A message index of Integer.MIN_VALUE marks a placeholder still loading; this reads the
		// message's own index, not the row's index field.
		return this.message.index == Integer.MIN_VALUE;
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof MessageEntry)) {
			return false;
		}
		MessageEntry other = (MessageEntry) object;
		return this.viewType == other.viewType
				&& this.index == other.index
				&& kotlin.jvm.internal.Intrinsics.areEqual(this.message, other.message)
				&& this.finished == other.finished;
	}

	@Override
	public final int hashCode() {
		// Every field used in equals is mixed in, so equal entries hash alike; 1231 and 1237 are
		// the values Boolean.hashCode uses. Example: viewType 1 and index 2 give (1 * 31 + 2) * 31
		// = 1023, which is added to the message hash, multiplied by 31, then increased by 1231
		// when finished.
		return (this.message.hashCode() + ((this.viewType * 31 + this.index) * 31)) * 31
				+ (this.finished ? 1231 : 1237);
	}

	@Override
	public final String toString() {
		if (isLoading()) {
			// A loading row prints as msg-:'LOADING', with an empty sender part.
			return String.format("msg-%s:'%s'", "", "LOADING");
		}
		MessageEntity entity = this.message;
		String receiver;
		// Sender ordinal 0 prints as bot and 1 as usr; any other ordinal throws.
		switch (entity.sender.ordinal()) {
			case 0: {
				receiver = "bot";
				break;
			}
			case 1: {
				receiver = "usr";
				break;
			}
			default:
				throw new kotlin.NoWhenBranchMatchedException();
		}
		return String.format("msg-%s:'%s'", receiver, entity.text);
	}
}
