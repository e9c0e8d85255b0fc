// View binding of res/layout/fragment_sticker_packs.xml (the sticker packs list), written like a generated one.
package app.stickers.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsara.keyboard.R;

/**
 * Instances come only from inflate or bind, because the constructor is private, and both go
 * through bind's null checks, so every instance holds non-null views.
 */
public final class StickerPacksBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final PackListView recyclerView;
    public final TextView hint;

    private StickerPacksBinding(FrameLayout rootView, PackListView recyclerView, TextView hint) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.hint = hint;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is always inflated with attachToRoot false, so the parent only supplies layout
     * parameters. When attachToParent is true, the root is then added by hand, which needs a
     * non-null parent.
     */
    public static StickerPacksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sticker_packs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The list is looked up before the hint, with id moved along between the lookups, so the
     * exception names the first view missing. With neither view present, it reports recyclerView.
     */
    public static StickerPacksBinding bind(View view) {
        int id = R.id.recyclerView;
        PackListView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.hint;
            TextView hint = ViewBindings.findChildViewById(view, id);
            if (hint != null) {
                return new StickerPacksBinding((FrameLayout) view, recyclerView, hint);
            }
        }
        // This is reached only when a lookup returned null; the null-check branches above return
        // otherwise.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
