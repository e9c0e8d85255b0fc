/*
 * List adapter for plain emoji cells with no tap animation. Each cell is sized from the
 * keyboard_expand_header_item dimension and gets the theme's borderless ripple background. Binding
 * copies the emoji and variant flag into the EmojiView and sends a tap to the click callback with
 * the item. A kind-0 ClickListener forwards long presses to the long-click callback, and it is
 * attached only when the item has variations.
 */
package app.emoji;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.ListAdapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.search.SearchResultDiffCallback;
import com.calsara.keyboard.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class EmojiListAdapter extends ListAdapter {
    public final Function1 clickListener;
    public final Function2 longClickListener;

    public EmojiListAdapter(Function1 callbackAdapter, Function2 actionDispatcher) {
        super(new SearchResultDiffCallback(2));
        this.clickListener = callbackAdapter;
        this.longClickListener = actionDispatcher;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        EmojiListHolder emojiListHolder = (EmojiListHolder) viewHolder;
        Object obj = getItem(position);
        Intrinsics.checkNotNullExpressionValue(obj, "getItem(...)");
        EmojiItemState emojiItemState = (EmojiItemState) obj;
        Function1 callbackAdapter = this.clickListener;
        Intrinsics.checkNotNullParameter(callbackAdapter, "clickListener");
        Function2 actionDispatcher = this.longClickListener;
        Intrinsics.checkNotNullParameter(actionDispatcher, "longClickedListener");
        EmojiView emojiView = emojiListHolder.emojiView;
        emojiView.setEmoji(emojiItemState.emoji);
        emojiView.setHasVariants(!((Collection) emojiItemState.variations).isEmpty());
        // The check reads the flag set just above, so it matches a non-empty variations list. null
        // clears any listener left by the item this recycled view showed before.
        if (emojiView.getHasVariants()) {
            emojiView.setOnLongClickListener(new ClickListener(actionDispatcher, emojiItemState, 0));
        } else {
            emojiView.setOnLongClickListener(null);
        }
        emojiView.setOnClickListener(v -> callbackAdapter.invoke(emojiItemState));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        EmojiView emojiView = new EmojiView(context);
        Context context1 = emojiView.getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "getContext(...)");
        int size = context1.getResources().getDimensionPixelSize(R.dimen.keyboard_expand_header_item);
        emojiView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        TypedValue typedValue = new TypedValue();
        // Passing true resolves references, so resourceId holds the final drawable used as the
        // ripple background.
        emojiView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
        emojiView.setBackgroundResource(typedValue.resourceId);
        return new EmojiListHolder(emojiView);
    }
}
