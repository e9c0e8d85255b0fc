/*
 * Long-press handler shared by the emoji adapters. kind decides what target must be. With kind 0,
 * target is a two-argument callback that gets the view and the item. With any other kind, target
 * is an EmojiViewHolder: its animator starts, then its long-click callback gets the holder's item
 * view and the item.
 */
package app.emoji;

import android.view.View;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnLongClickListener {
    public final int kind;
    public final EmojiItemState item;
    public final Object target;

    public ClickListener(Object obj, EmojiItemState emojiItemState, int i) {
        this.kind = i;
        this.target = obj;
        this.item = emojiItemState;
    }

    @Override
    public final boolean onLongClick(View v) {
        // If the target's type doesn't match kind, the cast in that branch throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                Function2 function2 = (Function2) this.target;
                Intrinsics.checkNotNullParameter(function2, "$longClickedListener");
                EmojiItemState emojiItemState = this.item;
                Intrinsics.checkNotNullParameter(emojiItemState, "$emoji");
                Intrinsics.checkNotNull(v);
                function2.invoke(v, emojiItemState);
                break;
            default:
                EmojiViewHolder emojiViewHolder = (EmojiViewHolder) this.target;
                emojiViewHolder.animator.start();
                Function2 function22 = emojiViewHolder.onLongClicked;
                View view = emojiViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                function22.invoke(view, this.item);
                break;
        }
        // Returning true consumes the long press, so the view's click listener does not also fire
        // for it.
        return true;
    }
}
