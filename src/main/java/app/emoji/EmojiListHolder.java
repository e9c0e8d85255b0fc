/*
 * Holder that exposes its EmojiView directly, so binding needs no cast of itemView.
 */
package app.emoji;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class EmojiListHolder extends ViewHolder {
    public final EmojiView emojiView;

    public EmojiListHolder(EmojiView emojiView) {
        super(emojiView);
        this.emojiView = emojiView;
    }
}
