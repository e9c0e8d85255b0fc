// View binding of res/layout/item_pack.xml (a row of the sticker packs list), written like a generated one.
package app.stickers.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The four views arrive already found, since this class has no inflate or bind method of its own,
 * so whoever builds it must look them up in the inflated row first.
 */
public final class ItemPackBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView stickerCount;
    public final TextView stickerLabel;
    public final LinearLayout stickerPreviews;

    public ItemPackBinding(ConstraintLayout rootView, TextView stickerCount, TextView stickerLabel, LinearLayout stickerPreviews) {
        this.rootView = rootView;
        this.stickerCount = stickerCount;
        this.stickerLabel = stickerLabel;
        this.stickerPreviews = stickerPreviews;
    }

    /**
     * The row's root is the ConstraintLayout passed first, the view to attach, for example as a
     * RecyclerView holder's itemView.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
