/*
 * RecyclerView holder binding one EmojiView to a click callback, a two-argument long-click
 * callback and an animator built for that view by FrameworkHelper.createAnimator.
 */
package app.emoji;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.sdk.internal.framework.data.FrameworkHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiViewHolder extends RecyclerView.ViewHolder {
    public final EmojiView view;
    public final Function1 onEmojiClicked;
    public final Function2 onLongClicked;

    public final ValueAnimator animator;

    public EmojiViewHolder(EmojiView view, FrameworkHelper onEmojiClickedAnimator, Function1 onEmojiClicked, Function2 onLongClicked) {
        super(view);
        // Each callback and the helper throw a NullPointerException naming the parameter when
        // null. The view is passed to the RecyclerView.ViewHolder constructor, which rejects null.
        Intrinsics.checkNotNullParameter(onEmojiClickedAnimator, "onEmojiClickedAnimator");
        Intrinsics.checkNotNullParameter(onEmojiClicked, "onEmojiClicked");
        Intrinsics.checkNotNullParameter(onLongClicked, "onLongClicked");
        this.view = view;
        this.onEmojiClicked = onEmojiClicked;
        this.onLongClicked = onLongClicked;
        this.animator = FrameworkHelper.createAnimator(view);
    }
}
