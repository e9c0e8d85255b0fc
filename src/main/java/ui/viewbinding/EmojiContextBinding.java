package ui.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The emoji panel's context strip in its ABC bar (layout emoji_context), filled in by
 * EmojiScreenView: the delete key, the view behind the strip and the category sections list.
 */
public final class EmojiContextBinding {
    public ImageView deleteIcon;
    public View backgroundView;
    public RecyclerView sectionsList;
}
