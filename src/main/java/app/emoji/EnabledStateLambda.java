package app.emoji;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import pack.SectionItem;

import vibes.ui.ButtonViewHolder;
import vibes.ui.ImageViewHolder;

import kotlin.Unit;

/**
 * Syncs a view's enabled flag with its item. kind must match the holder class or the cast throws:
 * 0 CategoryButtonHolder, 1 CashbackButtonHolder, 2 ImageViewHolder, any other ButtonViewHolder.
 */
public final class EnabledStateLambda extends Lambda implements Function0 {
    public final int kind;
    public final SectionItem item;
    public final ViewHolder viewHolder;

    public EnabledStateLambda(ViewHolder viewHolder, SectionItem sectionItem, int i) {
        super(0);
        this.kind = i;
        this.viewHolder = viewHolder;
        this.item = sectionItem;
    }

    @Override
    public final Object invoke() {
        // Enabled is always the inverse of item.disabled.
        switch (this.kind) {
            case 0:
                ((AppCompatImageButton) ((CategoryButtonHolder) this.viewHolder).binder.view).setEnabled(!this.item.disabled);
                break;
            case 1:
                ((AppCompatImageButton) ((CashbackButtonHolder) this.viewHolder).taggedValue.value).setEnabled(!this.item.disabled);
                break;
            case 2:
                ((ImageViewHolder) this.viewHolder).binding.title.setEnabled(!this.item.disabled);
                break;
            default:
                ((AppCompatImageButton) ((ButtonViewHolder) this.viewHolder).binding.value).setEnabled(!this.item.disabled);
                break;
        }
        return Unit.INSTANCE;
    }

    /** Applies the item's state to the view now (the adapter runs it once at bind). */
    public final void update() {
        invoke();
    }
}
