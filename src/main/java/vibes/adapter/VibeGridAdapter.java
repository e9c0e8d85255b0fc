package vibes.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.RequestManager;

import kotlin.jvm.functions.Function1;

import vibes.style.VibeStyles;
import vibes.ui.MediaView;

/**
 * The grid of a vibes panel (GIFs, stickers): one tile per MediaView, as wide as a column of the
 * grid and as high as its media's ratio asks, showing the vibe's thumbnail; a tap hands the item
 * to onVibePressed.
 */
public final class VibeGridAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    private static final DiffUtil.ItemCallback<Object> SAME = new DiffUtil.ItemCallback<Object>() {
        @Override public boolean areItemsTheSame(@NonNull Object a, @NonNull Object b) { return a.equals(b); }

        @Override public boolean areContentsTheSame(@NonNull Object a, @NonNull Object b) { return a.equals(b); }
    };

    private final RequestManager images;
    private final Function1 onVibePressed;
    private final VibeStyles styles;
    private final int spanCount;

    public VibeGridAdapter(RequestManager images, Function1 onVibePressed, VibeStyles styles, int spanCount) {
        super(SAME);
        this.images = images;
        this.onVibePressed = onVibePressed;
        this.styles = styles;
        this.spanCount = spanCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new RecyclerView.ViewHolder(image) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MediaView item = (MediaView) getItem(position);
        ImageView image = (ImageView) holder.itemView;
        int width = image.getResources().getDisplayMetrics().widthPixels / Math.max(spanCount, 1);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // A ratio that is not a positive finite number (a creative without a size) gives a square tile.
        float ratio = item.widthHeightRatio;
        params.height = ratio > 0 && !Float.isInfinite(ratio) ? (int) (width / ratio) : width;
        image.setLayoutParams(params);
        image.setBackground(styles.getPlaceholderBackground());
        image.setContentDescription(item.vibe.getName());
        image.setOnClickListener(v -> onVibePressed.invoke(item));
        images.load(item.thumbnailUrl).into(image);
    }
}
