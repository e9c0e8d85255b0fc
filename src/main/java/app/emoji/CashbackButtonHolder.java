package app.emoji;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.appcompat.widget.AppCompatImageButton;

import com.qualeren.sdk.cashback.di.TaggedValue;

/**
 * taggedValue.value must be an AppCompatImageButton; it becomes the itemView.
 */
public final class CashbackButtonHolder extends ViewHolder {
    public final TaggedValue taggedValue;

    public CashbackButtonHolder(TaggedValue taggedValue) {
        super((AppCompatImageButton) taggedValue.value);
        this.taggedValue = taggedValue;
    }
}
