/*
 * RecyclerView list adapter for emoji cells that animate when tapped; items are EmojiItemState
 * values diffed by SearchResultDiffCallback. onCreateViewHolder builds a square, clickable
 * EmojiView and hands the animator source and both callbacks to an EmojiViewHolder.
 * onBindViewHolder copies the item's emoji and variant flag into the view and wires its tap and
 * long-press listeners. onViewRecycled ends any running animation, so a reused cell starts from a
 * settled state.
 */
package app.emoji;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.ListAdapter;

import android.animation.Animator;
import android.content.Context;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.search.SearchResultDiffCallback;
import com.calsara.keyboard.R;

import com.qualeren.sdk.internal.framework.data.FrameworkHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class EmojiAdapter extends ListAdapter {
    public final FrameworkHelper onEmojiClickedAnimator;
    public final Function1 clickListener;
    public final Function2 longClickListener;

    public EmojiAdapter(FrameworkHelper frameworkHelper, Function1 callbackAdapter, Function2 actionDispatcher) {
        super(new SearchResultDiffCallback(2));
        Intrinsics.checkNotNullParameter(frameworkHelper, "onEmojiClickedAnimator");
        this.onEmojiClickedAnimator = frameworkHelper;
        this.clickListener = callbackAdapter;
        this.longClickListener = actionDispatcher;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        EmojiViewHolder emojiViewHolder = (EmojiViewHolder) viewHolder;
        Object obj = getItem(position);
        Intrinsics.checkNotNullExpressionValue(obj, "getItem(...)");
        EmojiItemState emojiItemState = (EmojiItemState) obj;
        EmojiView view = emojiViewHolder.view;
        view.setEmoji(emojiItemState.emoji);
        // Only an item with a non-empty variations list gets a long-press listener. Setting null
        // otherwise stops a recycled view from keeping the previous item's listener.
        boolean empty = ((Collection) emojiItemState.variations).isEmpty();
        view.setHasVariants(!empty);
        if (!empty) {
            view.setOnLongClickListener(new ClickListener(emojiViewHolder, emojiItemState, 1));
        } else {
            view.setOnLongClickListener(null);
        }
        // The holder's animator starts before the click callback receives the item.
        view.setOnClickListener(v -> { emojiViewHolder.animator.start(); emojiViewHolder.onEmojiClicked.invoke(emojiItemState); });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        EmojiView emojiView = new EmojiView(context);
        // 17 is Gravity.CENTER, which centers the glyph in the square cell.
        emojiView.setGravity(17);
        int size = emojiView.getResources().getDimensionPixelSize(R.dimen.emoji_picker_emoji_item_size);
        emojiView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        emojiView.setClickable(true);
        return new EmojiViewHolder(emojiView, this.onEmojiClickedAnimator, this.clickListener, this.longClickListener);
    }

    @Override
    public void onViewRecycled(ViewHolder viewHolder) {
        Animator animator = ((EmojiViewHolder) viewHolder).animator;
        // end, unlike cancel, jumps the animation to its final values, so a reused view isn't left
        // partway through it.
        if (animator.isRunning()) {
            animator.end();
        }
    }
}
