/*
 * A chat list row for one topic, holding its id, a position that doubles as the view type, a count
 * and a selected flag. Equality and hashing cover all four fields.
 */
package app.chat2;


public final class TopicEntry extends ListEntry {
	public final int position;
	public final int count;
	public final String topicId;
	public final boolean selected;

	/**
	 * The argument order (selected, topicId, position, count) differs from the field order.
	 */
	public TopicEntry(boolean selected, String topicId, int position, int count) {
		super();
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topicId, "topicId");
		this.position = position;
		this.count = count;
		this.topicId = topicId;
		this.selected = selected;
	}

	@Override
	public final int getViewType() {
		return this.position;
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof TopicEntry)) {
			return false;
		}
		TopicEntry other = (TopicEntry) object;
		return this.position == other.position
				&& this.count == other.count
				&& kotlin.jvm.internal.Intrinsics.areEqual(this.topicId, other.topicId)
				&& this.selected == other.selected;
	}

	@Override
	public final int hashCode() {
		return (((this.position * 31 + this.count) * 31 + this.topicId.hashCode()) * 31)
				+ (this.selected ? 1231 : 1237);
	}

	@Override
	public final String toString() {
		// Only the id appears, for example topic:[abc], so rows that differ in count or selection
		// print alike.
		return "topic:[" + this.topicId + "]";
	}
}
