/*
 * State for one emoji cell: the emoji string shown plus its variation list, with value equality
 * over both. copyWithEmoji derives a new state that swaps only the emoji.
 */
package app.emoji;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiItemState {
    public final String emoji;
    public final List<String> variations;

    public EmojiItemState(String str, List<String> variations) {
        Intrinsics.checkNotNullParameter(str, "emoji");
        Intrinsics.checkNotNullParameter(variations, "variations");
        this.emoji = str;
        this.variations = variations;
    }

    /**
     * Reuses the source's variations list reference and replaces only the emoji. A null source
     * throws on the field read before either check runs, and a null str throws from the check.
     */
    public static EmojiItemState copyWithEmoji(EmojiItemState emojiItemState, String str) {
        List<String> list = emojiItemState.variations;
        Intrinsics.checkNotNullParameter(str, "emoji");
        Intrinsics.checkNotNullParameter(list, "variations");
        return new EmojiItemState(str, (List<String>) list);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmojiItemState)) {
            return false;
        }
        EmojiItemState emojiItemState = (EmojiItemState) obj;
        if (Intrinsics.areEqual(this.emoji, emojiItemState.emoji) && Intrinsics.areEqual(this.variations, emojiItemState.variations)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // The emoji hash is multiplied by 31 and the list hash is added, matching equals over the
        // same two fields.
        return this.variations.hashCode() + (this.emoji.hashCode() * 31);
    }

    public final String toString() {
        return "EmojiItemState(emoji=" + this.emoji + ", variations=" + this.variations + ")";
    }
}
