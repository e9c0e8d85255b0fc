package vibes.ui;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.qualeren.sdk.cashback.di.TaggedValue;

/**
 * Holder whose item view is the image button carried in TaggedValue.value.
 */
public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public final TaggedValue binding;

    public ButtonViewHolder(TaggedValue taggedValue) {
        super((AppCompatImageButton) taggedValue.value);
        this.binding = taggedValue;
    }
}
