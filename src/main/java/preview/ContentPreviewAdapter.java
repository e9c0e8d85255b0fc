/*
 * Shows media results as one row of image tiles in a ListAdapter. The constructor fixes the tile
 * height, the tap callback and the style source. onCreateViewHolder makes a square ImageView, and
 * onBindViewHolder then sets its width from the item's ratio, sets the placeholder, description
 * and tap handler, and loads the thumbnail with Glide. Items are diffed by equals alone.
 */
package preview;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.keyboard.style.KeyboardStyles;
import kotlin.jvm.functions.Function1;
import vibes.ui.MediaView;

/**
 * The one-row preview of a vibes panel's media (the results of a typed search above the keys):
 * tiles of one height, each as wide as its media's ratio asks; a tap hands the item to
 * onVibePressed.
 */
public final class ContentPreviewAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Identity and content both use equals, so an unequal item is handled as a removal plus an
     * insertion, never as an in-place change.
     */
    private static final DiffUtil.ItemCallback<Object> SAME = new DiffUtil.ItemCallback<Object>() {
        @Override public boolean areItemsTheSame(@NonNull Object a, @NonNull Object b) { return a.equals(b); }

        @Override public boolean areContentsTheSame(@NonNull Object a, @NonNull Object b) { return a.equals(b); }
    };

    private final int height;
    private final Function1 onVibePressed;
    private final KeyboardStyles styles;

    public ContentPreviewAdapter(int height, Function1 onVibePressed, KeyboardStyles styles) {
        super(SAME);
        this.height = height;
        this.onVibePressed = onVibePressed;
        this.styles = styles;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Square at creation; each bind replaces the width for its item.
        image.setLayoutParams(new RecyclerView.LayoutParams(height, height));
        return new RecyclerView.ViewHolder(image) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast expects every submitted item to be a MediaView.
        MediaView item = (MediaView) getItem(position);
        ImageView image = (ImageView) holder.itemView;
        ViewGroup.LayoutParams params = image.getLayoutParams();
        float ratio = item.widthHeightRatio;
        // Width is height times ratio, truncated: height 120 and ratio 1.5 give 180. A ratio that
        // is zero, negative, NaN or infinite keeps the tile square.
        params.width = ratio > 0 && !Float.isInfinite(ratio) ? (int) (height * ratio) : height;
        image.setLayoutParams(params);
        image.setBackground(styles.getPlaceholderBackground());
        image.setContentDescription(item.vibe.getName());
        // Each bind replaces the listener, so a recycled view reports the item it shows now.
        image.setOnClickListener(v -> onVibePressed.invoke(item));
        Glide.with(image).load(item.thumbnailUrl).into(image);
    }
}
