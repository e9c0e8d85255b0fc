/*
 * Immutable value holding an emoji and its list of variants, compared and hashed by both fields.
 */
package com.qualeren.sdk.emoji;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiBundle {
    public final String emoji;
    public final List<String> variants;

    public EmojiBundle(String emoji, List<String> variants) {
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        Intrinsics.checkNotNullParameter(variants, "variants");
        this.emoji = emoji;
        this.variants = variants;
    }

    @Override
    public final boolean equals(Object next) {
        if (this == next) {
            return true;
        }
        if (!(next instanceof EmojiBundle)) {
            return false;
        }
        EmojiBundle emojiBundle = (EmojiBundle) next;
        // Emojis are compared first, and variants only when the emojis match. List equality is
        // used, so variant order matters.
        return !Intrinsics.areEqual(this.emoji, emojiBundle.emoji) ? false : Intrinsics.areEqual(this.variants, emojiBundle.variants);
    }

    @Override
    public final int hashCode() {
        // The hash is the emoji hash times 31 plus the variants hash, consistent with equals.
        return (this.emoji.hashCode() * 31) + this.variants.hashCode();
    }

    @Override
    public final String toString() {
        return "EmojiBundle(emoji=" + this.emoji + ", variants=" + this.variants + ")";
    }
}
