/*
 * RecyclerView holder for an image-button cell. The binding's value view, cast to
 * AppCompatImageButton, becomes the item view, and the binding stays available to later binds.
 */
package app.emoji;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.appcompat.widget.AppCompatImageButton;

import ui.viewbinding.SectionButtonBinding;

public final class CashbackButtonHolder extends ViewHolder {
    public final SectionButtonBinding taggedValue;

    public CashbackButtonHolder(SectionButtonBinding taggedValue) {
        // The binding's value must be an AppCompatImageButton, or this cast throws before the
        // holder exists.
        super((AppCompatImageButton) taggedValue.value);
        this.taggedValue = taggedValue;
    }
}
