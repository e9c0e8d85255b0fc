package ui.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The vibes panel's context strip (layout vibes_context), which sits in the panel's ABC bar: the
 * corner image (source), the view behind it (context), the root and the sections list (pending).
 */
public final class VibesContextBinding {
    public final ImageView source;
    public final View context;
    public final ConstraintLayout root;
    public final RecyclerView pending;

    public VibesContextBinding(ImageView contextImage, View contextView, ConstraintLayout root, RecyclerView vibesSections) {
        this.source = contextImage;
        this.context = contextView;
        this.root = root;
        this.pending = vibesSections;
    }
}
