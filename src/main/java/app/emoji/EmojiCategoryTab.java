/*
 * Value type pairing a category id string with an icon resource int, compared, hashed and printed
 * by both.
 */
package app.emoji;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiCategoryTab {
    public final String id;
    public final int iconId;

    public EmojiCategoryTab(String str, int iconId) {
        Intrinsics.checkNotNullParameter(str, "id");
        this.id = str;
        this.iconId = iconId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmojiCategoryTab)) {
            return false;
        }
        EmojiCategoryTab category = (EmojiCategoryTab) obj;
        if (Intrinsics.areEqual(this.id, category.id) && this.iconId == category.iconId) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // The id hash is multiplied by 31 and the icon int is added. For example, id "a" (97) with
        // iconId 5 gives 3012.
        return this.iconId + (this.id.hashCode() * 31);
    }

    public final String toString() {
        // Prints with the prefix Category rather than the class name.
        return "Category(id=" + this.id + ", iconId=" + this.iconId + ")";
    }
}
