/*
 * Builds, on first use, the two views that MiviLorView keeps behind kotlin.Lazy fields, so each is
 * created at most once per MiviLorView and only when needed. The filter list is made in code and
 * handed to the abc bar by setMode. The player layout is inflated, themed from the owner's
 * ThemeStyles and returned as bindings, which attachPlayerView fills with the video view and
 * hosts. Its three control icons get FilterClickAction listeners that route back to the owner's
 * presenter.
 */
package app.social.filters;

import androidx.viewbinding.ViewBindings;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import app.telemetry.helpers.SdkUtils;
import layout.LayoutBindings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies one of two views for MiviLorView: kind 0 builds the horizontal filter list, any other
 * kind inflates the player layout and returns its LayoutBindings.
 */
public final class LazyViewFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MiviLorView owner;

    public LazyViewFactory(MiviLorView miviLorView, int i) {
        super(0);
        this.kind = i;
        this.owner = miviLorView;
    }

    @Override
    public final Object invoke() {
        // Every kind other than 0 takes the layout branch, so MiviLorView only passes 0 and 1.
        switch (this.kind) {
            case 0:
                MiviLorView miviLorView = this.owner;
                // Created from the owner's context with no attribute set, since this list exists
                // only in code.
                RecyclerView recyclerView = new RecyclerView(miviLorView.context, null);
                recyclerView.getContext();
                // Orientation 0 is horizontal and reverseLayout is false, so the chips run in
                // start-to-end order.
                recyclerView.setLayoutManager(new LinearLayoutManager(miviLorView.context, 0, false));
                // One dimension sets both the side padding and the spacing decoration; with
                // clipToPadding off, chips scroll through the padding instead of being cut off at
                // its edge.
                int dimensionPixelSize = recyclerView.getResources().getDimensionPixelSize(2131165899);
                recyclerView.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
                recyclerView.setClipToPadding(false);
                recyclerView.addItemDecoration(new SpacingDecoration(dimensionPixelSize));
                // Sizes of 0 mean match-constraints in a ConstraintLayout, so the parent's
                // constraints decide the list's size.
                recyclerView.setLayoutParams(new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(0, 0));
                return recyclerView;
            default:
                MiviLorView miviLorView2 = this.owner;
                // Inflated with no parent, so layout_ attributes on the root element of the layout
                // are not applied.
                View inflate = SdkUtils.getThemedLayoutInflater(miviLorView2.context).inflate(2131558534, (ViewGroup) null, false);
                // i starts at the first ID, and i2 holds the ID of the view currently being looked
                // up. When a later lookup fails, i takes i2's value, so the exception names the
                // first missing view. For example, if the third image view is absent, i2 still
                // holds its ID when the branch falls through.
                int i = 2131361927;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131361927);
                if (imageView != null) {
                    int i2 = 2131361994;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131361994);
                    if (imageView2 != null) {
                        i2 = 2131362125;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362125);
                        if (imageView3 != null) {
                            i2 = 2131362630;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362630);
                            if (textView != null) {
                                i2 = 2131362679;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131362679);
                                if (frameLayout != null) {
                                    i2 = 2131362680;
                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362680);
                                    if (imageView4 != null) {
                                        LayoutBindings layoutBindings = new LayoutBindings((ConstraintLayout) inflate, imageView, imageView2, imageView3, textView, frameLayout, imageView4);
                                        ThemeStyles themeStyles = miviLorView2.styles;
                                        // The background image comes from the keyboard background
                                        // style sheet, the same source MiviLorView uses for its
                                        // own background.
                                        imageView.setImageDrawable(themeStyles.backgroundStyles.background());
                                        Context context = themeStyles.context;
                                        Intrinsics.checkNotNullParameter(context, "context");
                                        Drawable drawable = ContextCompat.getDrawable(context, 2131231123);
                                        Intrinsics.checkNotNull(drawable);
                                        // Clipping to the outline of this drawable keeps the
                                        // frame's children inside its shape.
                                        frameLayout.setBackground(drawable);
                                        frameLayout.setClipToOutline(true);
                                        // Each control icon is tinted with the search bar text
                                        // color, and a color of 0 leaves the drawable untinted
                                        // rather than tinting it with a transparent color.
                                        int searchBarTextColor = themeStyles.getColors().getSearchBarTextColor();
                                        Intrinsics.checkNotNullParameter(context, "context");
                                        Drawable drawable2 = ContextCompat.getDrawable(context, 2131231110);
                                        Intrinsics.checkNotNull(drawable2);
                                        if (searchBarTextColor != 0) {
                                            drawable2.setTint(searchBarTextColor);
                                        }
                                        imageView2.setImageDrawable(drawable2);
                                        int searchBarTextColor2 = themeStyles.getColors().getSearchBarTextColor();
                                        Drawable drawable3 = ContextCompat.getDrawable(context, 2131231125);
                                        Intrinsics.checkNotNull(drawable3);
                                        if (searchBarTextColor2 != 0) {
                                            drawable3.setTint(searchBarTextColor2);
                                        }
                                        imageView4.setImageDrawable(drawable3);
                                        int searchBarTextColor3 = themeStyles.getColors().getSearchBarTextColor();
                                        Drawable drawable4 = ContextCompat.getDrawable(context, 2131231124);
                                        Intrinsics.checkNotNull(drawable4);
                                        if (searchBarTextColor3 != 0) {
                                            drawable4.setTint(searchBarTextColor3);
                                        }
                                        imageView3.setImageDrawable(drawable4);
                                        // Kinds 0, 1 and 2 give the three icons their
                                        // FilterClickAction behaviour: return to the list, show
                                        // the info view, and open the selected video's link.
                                        imageView2.setOnClickListener(new FilterClickAction(miviLorView2, 0));
                                        imageView3.setOnClickListener(new FilterClickAction(miviLorView2, 1));
                                        imageView4.setOnClickListener(new FilterClickAction(miviLorView2, 2));
                                        textView.setTextColor(themeStyles.getColors().getSearchBarTextColor());
                                        return layoutBindings;
                                    }
                                }
                            }
                        }
                    }
                    i = i2;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }
}
