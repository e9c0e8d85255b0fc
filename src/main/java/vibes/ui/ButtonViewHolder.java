/*
 * RecyclerView holder for a section button: the binding's value, cast to AppCompatImageButton,
 * becomes the item view, and the whole binding stays on the holder.
 */
package vibes.ui;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.AppCompatImageButton;

import ui.viewbinding.SectionButtonBinding;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public final SectionButtonBinding binding;

    public ButtonViewHolder(SectionButtonBinding taggedValue) {
        super((AppCompatImageButton) taggedValue.value);
        this.binding = taggedValue;
    }
}
