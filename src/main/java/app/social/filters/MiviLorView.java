/*
 * Owns the social hub screen inside the keyboard: the list root, the lazily built filter row and
 * player layout, and the state the presenter works on. The constructor inflates and themes the
 * list layout. setMode and attachPlayerView then switch what the ViewsHandler hosts between the
 * list root and the player layout. detachPlayerView stops the player and removes its view so it
 * can be attached again. The player, presenter and adapter fields are assigned from outside after
 * construction.
 */
package app.social.filters;

import androidx.viewbinding.ViewBindings;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.ViewsHandler;
import app.telemetry.helpers.SdkUtils;
import components.AppComponents;
import layout.LayoutBindings;
import video.VideoPlayer;
import com.qualeren.keyboard.framework.AbcBarView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.TextViewCompat;
import kotlin.jvm.internal.Intrinsics;

public final class MiviLorView {
    public final Context context;
    /**
     * Filled only by the constructor, with the six views found in the inflated list layout.
     */
    public final AppComponents bindings;
    public final ViewsHandler viewsHandler;
    public final ThemeStyles styles;
    public final FilterAdapterFactory filtersAdapterFactory;
    public final LifecycleOwner lifecycleOwner;
    /**
     * Player layout and filter row, built by LazyViewFactory kinds 1 and 0 on the first getValue.
     */
    public final kotlin.Lazy lazyBinding;
    public final kotlin.Lazy lazyRecycler;
    public final HubThemeRefresher onPresenterReady;
    public VideoPlayer player;
    public InfoItemData infoItemData;
    /**
     * Set after construction; FilterClickAction throws an uninitialized-property exception if a
     * control is clicked while this is null.
     */
    public MiviLorPresenter presenter;
    public MiviLorInfoAdapter adapter;

    public MiviLorView(Context context, ViewsHandler viewsHandler, ThemeStyles themeStyles, FilterAdapterFactory filterAdapterFactory, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewsHandler, "viewsHandler");
        Intrinsics.checkNotNullParameter(themeStyles, "styles");
        Intrinsics.checkNotNullParameter(filterAdapterFactory, "filtersAdapterFactory");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.context = context;
        this.viewsHandler = viewsHandler;
        this.styles = themeStyles;
        this.filtersAdapterFactory = filterAdapterFactory;
        this.lifecycleOwner = lifecycleOwner;
        View viewInflate = SdkUtils.getThemedLayoutInflater(context).inflate(2131558530, (ViewGroup) null, false);
        // i and i2 track the ID being looked up, so the exception at the end names the first
        // missing child, the same pattern LazyViewFactory uses.
        int i = 2131361806;
        AbcBarView abcBarView = (AbcBarView) ViewBindings.findChildViewById(viewInflate, 2131361806);
        if (abcBarView != null) {
            int i2 = 2131361927;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131361927);
            if (imageView != null) {
                i2 = 2131362112;
                Group group = (Group) ViewBindings.findChildViewById(viewInflate, 2131362112);
                if (group != null) {
                    i2 = 2131362117;
                    View viewFindChild = ViewBindings.findChildViewById(viewInflate, 2131362117);
                    if (viewFindChild != null) {
                        i2 = 2131362123;
                        TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, 2131362123);
                        if (textView != null) {
                            i2 = 2131362250;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, 2131362250);
                            if (recyclerView != null) {
                                AppComponents appComponents = new AppComponents();
                                appComponents.root = (ConstraintLayout) viewInflate;
                                appComponents.abcBar = abcBarView;
                                appComponents.background = imageView;
                                appComponents.group = group;
                                appComponents.title = textView;
                                appComponents.list = recyclerView;
                                imageView.setImageDrawable(themeStyles.backgroundStyles.background());
                                // Spacing for the main list comes from a different dimension than
                                // the one the filter row uses.
                                int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131165907);
                                recyclerView.addItemDecoration(new SpacingDecoration(dimensionPixelSize));
                                textView.setTextColor(themeStyles.getColors().getHighlightColor());
                                ColorStateList colorStateListValueOf = ColorStateList.valueOf(themeStyles.getColors().getHighlightColor());
                                // Compound drawables on the title share the highlight color. API
                                // 24 and above use TextViewCompat; older versions tint only when
                                // the TextView implements TintableCompoundDrawablesView and
                                // otherwise stay untinted.
                                if (Build.VERSION.SDK_INT >= 24) {
                                    TextViewCompat.setCompoundDrawableTintList(textView, colorStateListValueOf);
                                } else if (textView instanceof androidx.core.widget.TintableCompoundDrawablesView) {
                                    ((androidx.core.widget.TintableCompoundDrawablesView) textView).setSupportCompoundDrawablesTintList(colorStateListValueOf);
                                }
                                Context context2 = themeStyles.context;
                                int searchBarTextColor = themeStyles.getColors().getSearchBarTextColor();
                                // Keeps the search bar text color but scales its alpha to 10%: an
                                // alpha of 255 gives 2550 times 0.01, which is 25.5 and is
                                // truncated to 25. A black color with alpha below 10 becomes 0,
                                // and the divider drawable is then left untinted.
                                int iWithAlpha = ColorUtils.setAlphaComponent(searchBarTextColor, (int) (Color.alpha(searchBarTextColor) * 10 * 0.01f));
                                Intrinsics.checkNotNullParameter(context2, "context");
                                Drawable drawable = ContextCompat.getDrawable(context2, 2131230995);
                                Intrinsics.checkNotNull(drawable);
                                if (iWithAlpha != 0) {
                                    drawable.setTint(iWithAlpha);
                                }
                                // This divider view is not stored in the bindings; only its
                                // background is set here.
                                viewFindChild.setBackground(drawable);
                                this.bindings = appComponents;
                                // Neither factory runs here: the player layout is built at the
                                // first attachPlayerView that has a player view, and the filter
                                // row at the first setMode(true).
                                this.lazyBinding = kotlin.LazyKt.lazy(new LazyViewFactory(this, 1));
                                this.lazyRecycler = kotlin.LazyKt.lazy(new LazyViewFactory(this, 0));
                                this.onPresenterReady = new HubThemeRefresher(this);
                                return;
                            }
                        }
                    }
                }
            }
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    /**
     * Does nothing without a player or a player view. Otherwise it removes the full-screen view
     * and hosts the player layout, built on first use, in its place.
     */
    public final void attachPlayerView() {
        VideoPlayer videoPlayer = this.player;
        if (videoPlayer != null) {
            View view = videoPlayer.getView();
            if (view != null) {
                ViewsHandler viewsHandler = this.viewsHandler;
                ((KeyboardViewManager) viewsHandler).removeFullScreenView();
                LayoutBindings layoutBindings = (LayoutBindings) this.lazyBinding.getValue();
                // addView throws if the view already has a parent, so a view that is still
                // attached is not added again; detachPlayerView takes it out of its parent so that
                // the next attach can add it.
                if (view.getParent() == null) {
                    layoutBindings.container.addView(view);
                }
                ConstraintLayout constraintLayout = layoutBindings.rootView;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                ((KeyboardViewManager) viewsHandler).hostKeyboardContent(constraintLayout);
            }
        }
    }

    /**
     * Shows the message group and sets the title to string resource i. A LoadingAdapter on the
     * list is first taken out of its loading state and refreshed; any other adapter is left alone.
     */
    public final void showMessage(int i) {
        AppComponents appComponents = this.bindings;
        ((Group) appComponents.group).setVisibility(0);
        RecyclerView.Adapter adapter = ((RecyclerView) appComponents.list).getAdapter();
        LoadingAdapter loadingAdapter2 = adapter instanceof LoadingAdapter ? (LoadingAdapter) adapter : null;
        if (loadingAdapter2 != null) {
            loadingAdapter2.loading = false;
            loadingAdapter2.refresh();
        }
        ((TextView) appComponents.title).setText(i);
    }

    /**
     * Returns the screen to the list: hides the message group, hosts the list root in place of any
     * full-screen view and detaches the player. When z is true the abc bar gets the filter row as
     * its context view, which builds the row on first use; when z is false the context view is
     * cleared.
     */
    public final void setMode(boolean z) {
        AppComponents appComponents = this.bindings;
        ((Group) appComponents.group).setVisibility(8);
        ViewsHandler viewsHandler = this.viewsHandler;
        ((KeyboardViewManager) viewsHandler).removeFullScreenView();
        ConstraintLayout constraintLayout = (ConstraintLayout) appComponents.root;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        ((KeyboardViewManager) viewsHandler).hostKeyboardContent(constraintLayout);
        detachPlayerView();
        ((AbcBarView) appComponents.abcBar).setContextView(z ? (RecyclerView) this.lazyRecycler.getValue() : null);
    }

    /**
     * Marks the player detached and stops it before taking its view out of its parent; a view with
     * no parent, or with a parent that is not a ViewGroup, is left where it is.
     */
    public final void detachPlayerView() {
        VideoPlayer videoPlayer = this.player;
        if (videoPlayer != null) {
            videoPlayer.setDetached(true);
            videoPlayer.stop();
            View playerView = videoPlayer.getView();
            ViewParent parent = playerView != null ? playerView.getParent() : null;
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null) {
                viewGroup.removeView(playerView);
            }
        }
    }
}
