/*
 * Shows the keyboard's full-screen theme detail view and keeps it in step with ThemePresenter.
 * onResume inflates the layout, binds and styles its children, wires the click and switch
 * listeners and hands the root to the keyboard's view manager, then loads the border state and
 * preview from the presenter. unbind reverses the showing: it stops lifecycle callbacks, removes
 * the full-screen view and detaches the presenter, and onStop and the close clicks go through it.
 * updateViewLayout re-runs applyStyles on the existing binding. Every method that reads binding
 * throws UninitializedPropertyAccessException before the first inflation.
 */
package app.theme.picker;

import app.keyboard.core.ImeLifecycleListener;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.LifecycleOwnerImpl;
import app.keyboard.core.ViewsHandler;
import app.telemetry.helpers.SdkUtils;
import app.ui.SwitchDrawables;

import androidx.core.content.ContextCompat;



import androidx.viewbinding.ViewBindings;

import androidx.core.graphics.ColorUtils;

import common.BuildFlags;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThemeView implements ImeLifecycleListener {
    public final Context context;
    public final ViewsHandler viewsHandler;
    public final LifecycleOwner lifecycleOwner;
    public final ThemePresenter presenter;
    public final ThemeStyles styles;
    /**
     * Set by inflateBinding and replaced on each later inflation; unbind leaves it in place.
     */
    public ThemeBinding binding;
    public boolean bound;

    public ThemeView(Context context, ViewsHandler viewsHandler, LifecycleOwner lifecycleOwner, ThemePresenter themePresenter, ThemeStyles themeStyles) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewsHandler, "viewsHandler");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(themePresenter, "presenter");
        Intrinsics.checkNotNullParameter(themeStyles, "styles");
        this.context = context;
        this.viewsHandler = viewsHandler;
        this.lifecycleOwner = lifecycleOwner;
        this.presenter = themePresenter;
        this.styles = themeStyles;
    }

    /**
     * Every required child must be present; the lookups are nested so the first missing one stops
     * the chain and is reported by name. Styles and listeners are applied before the root is
     * handed over, so it is never shown unstyled.
     */
    public final ThemeBinding inflateBinding() {
        LayoutInflater inflater = SdkUtils.getThemedLayoutInflater(this.context);
        // Inflated with no parent and attachToRoot false, so the root is attached later by
        // showFullScreenView rather than here.
        View view = inflater.inflate(2131558546, (ViewGroup) null, false);
        // Id of the child currently looked up, reported when it is missing
        int missingId = 2131361994;
        ImageView imagePicker = (ImageView) ViewBindings.findChildViewById(view, 2131361994);
        if (imagePicker != null) {
            // Before each lookup missingId is advanced to that child's id, so when, for example,
            // the apply button is absent the exception names the apply button and not an earlier
            // child.
            missingId = 2131362059;
            TextView settings = (TextView) ViewBindings.findChildViewById(view, 2131362059);
            if (settings != null) {
                missingId = 2131362210;
                Space appliedIndicator = (Space) ViewBindings.findChildViewById(view, 2131362210);
                if (appliedIndicator != null) {
                    missingId = 2131362432;
                    ConstraintLayout overlay = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362432);
                    if (overlay != null) {
                        FrameLayout container = (FrameLayout) view;
                        missingId = 2131362623;
                        Button applyButton = (Button) ViewBindings.findChildViewById(view, 2131362623);
                        if (applyButton != null) {
                            missingId = 2131362624;
                            ImageView preview = (ImageView) ViewBindings.findChildViewById(view, 2131362624);
                            if (preview != null) {
                                missingId = 2131362625;
                                SwitchCompat bordersSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, 2131362625);
                                if (bordersSwitch != null) {
                                    missingId = 2131362630;
                                    TextView themeTitle = (TextView) ViewBindings.findChildViewById(view, 2131362630);
                                    if (themeTitle != null) {
                                        ThemeBinding themeBinding = new ThemeBinding(container, imagePicker, settings, overlay, container, applyButton, preview, bordersSwitch, themeTitle);
                                        // Styled before the binding is stored; applyStyles works
                                        // only from its argument, so it does not need the field.
                                        this.applyStyles(themeBinding);
                                        this.binding = themeBinding;
                                        // Tapping the root closes the view through ClickHandler
                                        // action 0.
                                        container.setOnClickListener(new ClickHandler(this, 0));
                                        // An empty listener makes the overlay clickable, so taps
                                        // on it are consumed there and do not reach the root's
                                        // closing handler.
                                        overlay.setOnClickListener(view1 -> { });
                                        applyButton.setOnClickListener(new ClickHandler(this, 1));
                                        bordersSwitch.setOnCheckedChangeListener(new BordersSwitchListener(this));
                                        // The flag decides whether the border switch and its
                                        // subtitle are offered; 0 is View.VISIBLE and 4 is
                                        // View.INVISIBLE, which hides them but keeps their space
                                        // so the layout does not shift.
                                        boolean isDebugMode = BuildFlags.INSTANCE.getBorderSwitchEnabled();
                                        ThemeBinding currentBinding = this.binding;
                                        if (currentBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }

                                        ((SwitchCompat) currentBinding.bordersSwitch).setVisibility(isDebugMode ? 0 : 4);
                                        ((TextView) currentBinding.subtitle).setVisibility(isDebugMode ? 0 : 4);
                                        // The image picker also closes the view, through
                                        // ClickHandler's default branch.
                                        imagePicker.setOnClickListener(new ClickHandler(this, 2));
                                        ((KeyboardViewManager) this.viewsHandler).showFullScreenView(container);
                                        return themeBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the id is turned into its resource name for
        // the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void unbind() {
        // Removing the lifecycle listener here keeps a later onStop from calling unbind again.
        this.bound = false;
        ((LifecycleOwnerImpl) this.lifecycleOwner).removeLifecycleListener(this);
        ((KeyboardViewManager) this.viewsHandler).removeFullScreenView();
        // With view cleared, presenter calls such as updateApplyButton and setBordersVisible stop
        // touching these widgets, and a border toggle then only logs.
        this.presenter.view = null;
    }

    /**
     * A null drawable shows the style's default preview at a fixed height; a real preview wraps
     * its content in portrait (-2 is WRAP_CONTENT) and uses the fixed height in landscape.
     */
    public final void setPreviewImage(Drawable drawable) {
        ThemeBinding themeBinding = this.binding;
        if (themeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ImageView preview = (ImageView) themeBinding.preview;
        if (drawable != null) {
            preview.setImageDrawable(drawable);
        } else {
            preview.setImageDrawable(this.styles.getDefaultPreview());
        }

        ViewGroup.LayoutParams layoutParams = preview.getLayoutParams();
        int height;
        if (drawable != null) {
            Context previewContext = preview.getContext();
            Intrinsics.checkNotNullExpressionValue(previewContext, "getContext(...)");
            if (SdkUtils.isPortrait(previewContext)) {
                height = -2;
            } else {
                height = preview.getResources().getDimensionPixelSize(2131165951);
            }
        } else {
            height = preview.getResources().getDimensionPixelSize(2131165951);
        }

        layoutParams.height = height;
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onResume() {
        // Each resume inflates and shows a fresh layout, then copies the presenter's border choice
        // and preview into it.
        SwitchCompat switchCompat = (SwitchCompat) this.inflateBinding().bordersSwitch;
        ThemePresenter themePresenter = this.presenter;
        // The switch listener is already attached, so this fires it when the layout's default
        // state differs from bordersEnabled.
        switchCompat.setChecked(themePresenter.bordersEnabled);
        this.setPreviewImage(themePresenter.getPreviewDrawable());
    }

    @Override
    public final void onPause2() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
        // Stopping always closes the detail view, so it is rebuilt on the next onResume.
        this.unbind();
    }

    @Override
    public final void updateViewLayout() {
        ThemeBinding themeBinding = this.binding;
        if (themeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Restyles the current widgets without inflating again.
        applyStyles(themeBinding);
    }

    /**
     * Tints every part from the style's colors. Each switch drawable is loaded and mutated
     * separately, so the four tints stay independent. Alpha reductions are percentages of the
     * source color's alpha; for example, an opaque color drops to alpha 76 at 30 percent and 25 at
     * 10 percent.
     */
    public final void applyStyles(ThemeBinding binding) {
        View container = (ConstraintLayout) binding.container;
        View preview = (ImageView) binding.preview;
        ThemeStyles styles = this.styles;
        Context context = styles.context;
        Context drawableContext = styles.context;
        int overlayColor = styles.getResources().getCursorColor();
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable containerBg = ContextCompat.getDrawable(
                context,
                2131231002);
        Intrinsics.checkNotNull(containerBg);
        // A color of 0 leaves the drawable untinted.
        if (overlayColor != 0) {
            containerBg.setTint(overlayColor);
        }
        container.setBackground(containerBg);

        View overlay = (FrameLayout) binding.overlay;
        Context viewContext = this.context;
        Intrinsics.checkNotNullParameter(viewContext, "<this>");
        overlay.setBackgroundColor(styles.getOverlayColor());

        // Clipping to the outline of the background set just before gives the preview that
        // background's shape.
        preview.setBackgroundResource(2131231013);
        preview.setClipToOutline(true);

        SwitchCompat bordersSwitch = (SwitchCompat) binding.bordersSwitch;

        int toolbarTextColor = styles.getResources().getToolbarTextColor();
        // Checked track: toolbar text color at 30 percent of its alpha.
        int checkedTrackColor = ColorUtils.setAlphaComponent(toolbarTextColor, (int) (Color.alpha(toolbarTextColor) * 30 * 0.01F));
        Intrinsics.checkNotNullParameter(drawableContext, "context");
        Drawable checkedTrackSource = ContextCompat.getDrawable(drawableContext, 2131231057);
        Intrinsics.checkNotNull(checkedTrackSource);
        Drawable checkedTrack = checkedTrackSource.mutate();
        if (checkedTrackColor != 0) {
            checkedTrack.setTint(checkedTrackColor);
        }
        Intrinsics.checkNotNullExpressionValue(checkedTrack, "let(...)");

        int trackTextColor = styles.getResources().getSearchBarTextColor();
        // Unchecked track at 10 percent, so it reads fainter than the checked one; alpha 255
        // becomes 25.
        int uncheckedTrackColor = ColorUtils.setAlphaComponent(trackTextColor, (int) (Color.alpha(trackTextColor) * 10 * 0.01F));
        Intrinsics.checkNotNullParameter(drawableContext, "context");
        Drawable uncheckedTrackSource = ContextCompat.getDrawable(drawableContext, 2131231057);
        Intrinsics.checkNotNull(uncheckedTrackSource);
        Drawable uncheckedTrack = uncheckedTrackSource.mutate();
        if (uncheckedTrackColor != 0) {
            uncheckedTrack.setTint(uncheckedTrackColor);
        }
        Intrinsics.checkNotNullExpressionValue(uncheckedTrack, "let(...)");

        int checkedThumbColor = styles.getResources().getToolbarTextColor();
        Intrinsics.checkNotNullParameter(drawableContext, "context");
        Drawable checkedThumbSource = ContextCompat.getDrawable(drawableContext, 2131231058);
        Intrinsics.checkNotNull(checkedThumbSource);
        Drawable checkedThumb = checkedThumbSource.mutate();
        if (checkedThumbColor != 0) {
            checkedThumb.setTint(checkedThumbColor);
        }
        Intrinsics.checkNotNullExpressionValue(checkedThumb, "let(...)");

        int thumbTextColor = styles.getResources().getSearchBarTextColor();
        // Unchecked thumb at 60 percent; the checked thumb keeps the full toolbar text color.
        int uncheckedThumbColor = ColorUtils.setAlphaComponent(thumbTextColor, (int) (Color.alpha(thumbTextColor) * 60 * 0.01F));
        Intrinsics.checkNotNullParameter(drawableContext, "context");
        Drawable uncheckedThumbSource = ContextCompat.getDrawable(drawableContext, 2131231058);
        Intrinsics.checkNotNull(uncheckedThumbSource);
        Drawable uncheckedThumb = uncheckedThumbSource.mutate();
        if (uncheckedThumbColor != 0) {
            uncheckedThumb.setTint(uncheckedThumbColor);
        }
        Intrinsics.checkNotNullExpressionValue(uncheckedThumb, "let(...)");

        SwitchDrawables.INSTANCE.applyDrawables(bordersSwitch, checkedTrack, uncheckedTrack, checkedThumb, uncheckedThumb);

        ((TextView) binding.title).setTextColor(styles.getResources().getSearchBarTextColor());

        TextView subTitle = (TextView) binding.subtitle;
        int subtitleColor = styles.getResources().getSearchBarTextColor();
        // Subtitle uses the title color at half its alpha, 255 giving 127.
        subTitle.setTextColor(ColorUtils.setAlphaComponent(subtitleColor, (int) (Color.alpha(subtitleColor) * 50 * 0.01F)));

        ImageView settingsImage = (ImageView) binding.icon;
        int color = styles.getResources().getSearchBarTextColor();
        Intrinsics.checkNotNullParameter(drawableContext, "context");
        Drawable settingsDrawable = ContextCompat.getDrawable(drawableContext,
                2131231162);
        Intrinsics.checkNotNull(settingsDrawable);
        if (color != 0) {
            settingsDrawable.setTint(color);
        }

        settingsImage.setImageDrawable(settingsDrawable);
    }
}
