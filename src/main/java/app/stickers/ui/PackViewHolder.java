/*
 * Row holder for a pack: it keeps the adapter and the view binding, and builds one placeholder
 * drawable from the row's context at construction. Every later bind of this holder reuses that
 * drawable while preview images load.
 */
package app.stickers.ui;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawables.PlaceholderDrawables;

import kotlin.jvm.internal.Intrinsics;

public final class PackViewHolder extends ViewHolder {
    public final PackAdapter adapter;
    public final ItemPackBinding binding;
    public final Drawable placeholder;

    public PackViewHolder(PackAdapter packAdapter, ItemPackBinding binding) {
        super((ConstraintLayout) binding.rootView);
        this.adapter = packAdapter;
        this.binding = binding;
        Context context = ((ConstraintLayout) binding.rootView).getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Built once per holder instead of on every bind.
        this.placeholder = PlaceholderDrawables.create(context);
    }
}
