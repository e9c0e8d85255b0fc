/*
 * Fills a RecyclerView with an effectively endless run of identical placeholder items. A single
 * drawable is created from the Context in the constructor and shared by every holder. Binding
 * ignores the position and applies that drawable with showPlaceholder true. Holders are built from
 * an inflated layout, and onBindViewHolder casts them to PlaceholderViewHolder, so it only works
 * with holders this adapter created.
 */
package app.stickers;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.drawables.PlaceholderDrawables;

import com.qualeren.keyboard.utils.PlaceholderImageView;

public final class StickerPlaceholderAdapter extends RecyclerView.Adapter {
    /**
     * Integer.MAX_VALUE items, so in practice scrolling never reaches an end.
     */
    public final int itemCount = Integer.MAX_VALUE;
    public final boolean showPlaceholder = true;
    public final Drawable placeholder;

    public StickerPlaceholderAdapter(Context context) {
        this.placeholder = PlaceholderDrawables.create(context);
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PlaceholderViewHolder placeholderViewHolder = (PlaceholderViewHolder) viewHolder;
        placeholderViewHolder.image.setPlaceholder(this.placeholder, this.showPlaceholder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The layout is inflated without attaching, because RecyclerView attaches holders itself;
        // viewType is ignored since there is only one item layout.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558465, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNull(inflate);
        View findViewById = inflate.findViewById(2131362435);
        // Throws NullPointerException if the inflated layout has no view with that id.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        return new PlaceholderViewHolder(inflate, (PlaceholderImageView) findViewById);
    }
}
