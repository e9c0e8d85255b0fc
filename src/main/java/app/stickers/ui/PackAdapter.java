/*
 * Feeds a RecyclerView with sticker packs followed by loadingCount trailing rows. Positions below
 * items.size() are packs, of view type 0, and every later position is type 1, a loading row. Type
 * 0 rows are created with a checked ItemPackBinding and, on bind, show the pack's name, a
 * pluralized count and up to as many preview images as the row has placeholder slots. Unused slots
 * are hidden and reset, so a recycled row never keeps previews from an earlier pack.
 */
package app.stickers.ui;

import common.AdController;
import app.core.DebouncedClickListener;
import androidx.core.view.ViewGroupKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsara.keyboard.R;
import com.qualeren.keyboard.utils.PlaceholderImageView;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class PackAdapter extends RecyclerView.Adapter {
    public final Function1 callback;
    /**
     * Holds PackView items in display order; positions 0 to size-1 map straight to indexes here.
     */
    public final ArrayList items;

    /** Number of extra rows shown after the packs. */
    public int loadingCount;

    public PackAdapter(Function1 callbackAdapter) {
        this.callback = callbackAdapter;
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        // Stable ids let RecyclerView keep item identity across updates; getItemId supplies them.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        // Example: 3 packs and loadingCount 1 give 4 rows, the last of them a loading row.
        return this.items.size() + this.loadingCount;
    }

    @Override
    public final long getItemId(int i) {
        // A pack row's id is the hash of its pack id; a loading row uses its position.
        return getItemViewType(i) == 0 ? ((PackView) this.items.get(i)).id.hashCode() : i;
    }

    @Override
    public final int getItemViewType(int i) {
        return i < this.items.size() ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Loading rows have nothing to bind.
        if (viewHolder instanceof PackViewHolder) {
            PackViewHolder packViewHolder = (PackViewHolder) viewHolder;
            PackView packView = (PackView) this.items.get(i);
            Intrinsics.checkNotNullParameter(packView, "item");
            ItemPackBinding binding = packViewHolder.binding;
            Context context = ((ConstraintLayout) binding.rootView).getContext();
            PackAdapter packAdapter = packViewHolder.adapter;
            ((TextView) binding.stickerLabel).setText(packView.name);
            TextView textView = (TextView) binding.stickerCount;
            int stickerCount = packView.stickerCount;
            // The count label uses stickerCount, which is independent of how many URLs the pack
            // carries.
            textView.setText(context.getResources().getQuantityString(R.plurals.sticker_count, stickerCount, Integer.valueOf(stickerCount)));
            int color = context.getColor(R.color.colorPrimary);
            // The count text is the primary color at 54% of its alpha: an opaque alpha of 255
            // becomes (int)(255 × 54 × 0.01) = 137.
            textView.setTextColor(ColorUtils.setAlphaComponent(color, (int) (Color.alpha(color) * 54 * 0.01f)));
            ((ConstraintLayout) binding.rootView).setOnClickListener(new DebouncedClickListener(new OpenPackAction(packAdapter, packView)));
            // Lazy sequence of the row's PlaceholderImageView children; it is walked again for
            // both take and drop below.
            Sequence previews = SequencesKt.filter(ViewGroupKt.getChildren((LinearLayout) binding.stickerPreviews), IsPlaceholderImage.INSTANCE);
            // Only as many previews as both slots and URLs allow: 4 slots and 2 URLs show 2.
            int shown = Math.min(SequencesKt.count(previews), packView.stickerUrls.size());
            if (shown < 0) {
                throw new IllegalArgumentException("Requested element count " + shown + " is less than zero.");
            }
            int index = 0;
            for (Iterator iterator = SequencesKt.take(previews, shown).iterator(); iterator.hasNext();) {
                Object obj = iterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                PlaceholderImageView placeholderImageView = (PlaceholderImageView) obj;
                // Made visible again because a recycled row may have had this slot hidden.
                placeholderImageView.setVisibility(0);
                placeholderImageView.loadUrl(packViewHolder.placeholder, (String) packView.stickerUrls.get(index), PlaceholderImageView.DEFAULT_SCALE_TYPE);
                index = nextIndex;
            }
            for (Iterator hidden = SequencesKt.drop(previews, shown).iterator(); hidden.hasNext();) {
                PlaceholderImageView unusedView = (PlaceholderImageView) hidden.next();
                // INVISIBLE keeps the slot's layout space. Any running placeholder animation is
                // cancelled, the state is reset and both drawables are cleared, so no old image
                // lingers.
                unusedView.setVisibility(4);
                ValueAnimator valueAnimator = unusedView.placeholderAnimator;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                unusedView.state = AdController.NONE;
                unusedView.placeholderView.setImageDrawable(null);
                unusedView.imageView.setImageDrawable(null);
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            // Inflated without attaching, because RecyclerView adds the row itself.
            View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pack, viewGroup, false);
            // Tracks the child being looked up, so the exception names the first missing view in
            // lookup order.
            int missingId = R.id.sticker_count;
            TextView countView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.sticker_count);
            if (countView != null) {
                missingId = R.id.sticker_label;
                TextView labelView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.sticker_label);
                if (labelView != null) {
                    missingId = R.id.sticker_previews;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.sticker_previews);
                    if (linearLayout != null) {
                        return new PackViewHolder(this, new ItemPackBinding((ConstraintLayout) viewInflate, countView, labelView, linearLayout));
                    }
                }
            }
            String message = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
        // Every view type other than 0 gets the plain loading layout.
        View loadingView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_loading, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(loadingView, "inflate(...)");
        return new PlainViewHolder(loadingView);
    }
}
