/*
 * Builds and updates a MaterialButton's background. The background is a RippleDrawable whose
 * content is an inset LayerDrawable of two shapes, a stroke-fallback shape under a tinted, stroked
 * background shape, and whose mask is a third shape. updateBackground creates this stack from the
 * helper's fields and installs it on the button. updateShapeAppearance, updateStrokeColors and
 * updateInsets change the installed layers in place, finding them through getShapeDrawable and
 * getTopLayer. Those lookups depend on the exact layer order built in updateBackground, and they
 * return null until it has run.
 */
package app.ui5;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

import colors.ColorStateUtils;
import compat.CursorUtil;
import compat.ViewCompatStore;
import shape.ShapeDrawableState;
import shape.ShapeHolder;
import shape.ShapeModel;
import shape.ShapeModelDrawable;
import support.BuildFlags;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    public boolean checkable;
    public int checkedIconGravity;
    public int cornerRadius;
    /**
     * Ripple mask from the last updateBackground; it is replaced on each rebuild.
     */
    public ShapeModelDrawable materialShapeDrawable;
    public int insetBottom;
    public int insetTop;
    public int insetLeft;
    public int insetRight;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public ShapeModel shapeAppearance;
    /**
     * Null until updateBackground runs, and both layer lookups return null while it is.
     */
    public RippleDrawable rippleDrawable;
    /**
     * When true, the fallback layer's stroke gets the color from BuildFlags.resolveColor;
     * otherwise the stroke is transparent.
     */
    public boolean useStrokeFallback = false;
    /**
     * Read only by updateInsets. When set, inset changes adjust padding but do not rebuild the
     * background.
     */
    public boolean suppressBackgroundUpdate = false;
    public boolean inProgress = false;
    public boolean backgroundEnabled = true;

    public MaterialButtonHelper(MaterialButton button, ShapeModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * For the ripple built by updateBackground, the layers are the content and the mask, so this
     * returns the mask at index 1.
     */
    public final ShapeHolder getTopLayer() {
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        // With more than two layers the shape comes from index 2, otherwise from index 1. The cast
        // expects that layer to be a ShapeHolder.
        return this.rippleDrawable.getNumberOfLayers() > 2 ? (ShapeHolder) this.rippleDrawable.getDrawable(2) : (ShapeHolder) this.rippleDrawable.getDrawable(1);
    }

    public final ShapeModelDrawable getShapeDrawable(boolean inverted) {
        RippleDrawable ripple = this.rippleDrawable;
        if (ripple == null || ripple.getNumberOfLayers() <= 0) {
            return null;
        }
        // Layer 0 of the ripple is the InsetDrawable around the two-layer LayerDrawable. In that
        // layer, index 1 is the filled background shape (inverted false) and index 0 is the
        // stroke-fallback shape (inverted true).
        LayerDrawable layer = (LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable();
        return (ShapeModelDrawable) layer.getDrawable(!inverted ? 1 : 0);
    }

    /**
     * Stores the model first so a later updateBackground uses it, then pushes it to whichever of
     * the three shape layers exist. Before any background is built, only the field changes.
     */
    public final void updateShapeAppearance(ShapeModel shapeAppearanceModel) {
        shapeAppearance = shapeAppearanceModel;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getTopLayer() != null) {
            getTopLayer().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void updateInsets(int newInsetRight, int newInsetBottom) {
        // Read only so that the shared view map is initialised.
        WeakHashMap viewMap = ViewCompatStore.viewMap;
        MaterialButton button = this.button;
        int start = CursorUtil.getPaddingStart(button);
        int top = button.getPaddingTop();
        int end = CursorUtil.getPaddingEnd(button);
        int bottomPadding = button.getPaddingBottom();
        // The old insets are kept so the padding can shift by the difference.
        int oldInsetRight = this.insetRight;
        int insetBottomOld = this.insetBottom;
        // Fields are set before updateBackground so the rebuilt InsetDrawable uses the new values.
        this.insetBottom = newInsetBottom;
        this.insetRight = newInsetRight;
        if (!this.suppressBackgroundUpdate) {
            updateBackground();
        }
        // If insetRight goes from 4 to 10 and insetBottom from 6 to 2, top padding grows by 6 and
        // bottom padding shrinks by 4. The content then keeps the same distance from the inset
        // background.
        CursorUtil.setPaddingRelative(button, start, top + newInsetRight - oldInsetRight, end, bottomPadding + newInsetBottom - insetBottomOld);
    }

    /**
     * Each call builds three new shape drawables and a new ripple, replacing the previous ones, so
     * any reference to old layers goes stale.
     */
    public final void updateBackground() {
        ShapeModelDrawable compatRippleDrawable = new ShapeModelDrawable(this.shapeAppearance);
        MaterialButton button = this.button;
        compatRippleDrawable.initializeWithContext(button.getContext());
        DrawableCompat.setTintList(compatRippleDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            DrawableCompat.setTintMode(compatRippleDrawable, mode);
        }
        // This layer gets the background tint and tint mode, plus a stroke of strokeWidth colored
        // by the rippleColor field.
        float width = (float) this.strokeWidth;
        ColorStateList strokeTint = this.rippleColor;
        compatRippleDrawable.shapeState.strokeWidth = width;
        compatRippleDrawable.invalidateSelf();
        ShapeDrawableState drawableState = compatRippleDrawable.shapeState;
        // Stroke colors are compared by reference, so onStateChange runs whenever a different
        // ColorStateList object is assigned, even one with equal colors.
        if (drawableState.strokeColor != strokeTint) {
            drawableState.strokeColor = strokeTint;
            compatRippleDrawable.onStateChange(compatRippleDrawable.getState());
        }
        ShapeModelDrawable materialShapeDrawable2 = new ShapeModelDrawable(this.shapeAppearance);
        // Tint 0 makes the fill fully transparent, so only this layer's stroke can show.
        materialShapeDrawable2.setTint(0);
        float width2 = (float) this.strokeWidth;
        // When useStrokeFallback is false the stroke color is 0, which is fully transparent in
        // ARGB.
        int fallbackColor = this.useStrokeFallback ? BuildFlags.resolveColor(button, 2130968888) : 0;
        materialShapeDrawable2.shapeState.strokeWidth = width2;
        materialShapeDrawable2.invalidateSelf();
        ColorStateList valueOf2 = ColorStateList.valueOf(fallbackColor);
        ShapeDrawableState fallbackState = materialShapeDrawable2.shapeState;
        if (fallbackState.strokeColor != valueOf2) {
            fallbackState.strokeColor = valueOf2;
            materialShapeDrawable2.onStateChange(materialShapeDrawable2.getState());
        }
        ShapeModelDrawable materialShapeDrawable3 = new ShapeModelDrawable(this.shapeAppearance);
        this.materialShapeDrawable = materialShapeDrawable3;
        // -1 is 0xFFFFFFFF, opaque white; as the ripple mask, its opaque area confines the ripple
        // to the shape.
        DrawableCompat.setTint(materialShapeDrawable3, -1);
        ColorStateList sanitizedRipple = ColorStateUtils.fixTransparentTint(this.strokeColor);
        // The stroke-fallback shape is at index 0 and the background shape at index 1;
        // getShapeDrawable depends on this order.
        Drawable[] drawableArr = {materialShapeDrawable2, compatRippleDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        // InsetDrawable takes (left, top, right, bottom), so insetRight fills the top slot and
        // insetTop the right slot. updateInsets agrees with this, because it shifts the top
        // padding by the change in insetRight.
        InsetDrawable insetDrawable2 = new InsetDrawable(layerDrawable, this.insetLeft, this.insetRight, this.insetTop, this.insetBottom);
        ShapeModelDrawable mask = this.materialShapeDrawable;
        this.rippleDrawable = new RippleDrawable(sanitizedRipple, insetDrawable2, mask);
        button.setInternalBackground(this.rippleDrawable);
        // Fetched again through getShapeDrawable from the installed ripple. It receives the
        // button's current drawable state so the new background shows the right state at once.
        ShapeModelDrawable materialShapeDrawable4 = getShapeDrawable(false);
        if (materialShapeDrawable4 != null) {
            materialShapeDrawable4.setElevation(this.checkedIconGravity);
            materialShapeDrawable4.setState(button.getDrawableState());
        }
    }

    /**
     * Applies the same stroke settings as updateBackground to the installed layers without
     * rebuilding them. Nothing happens before a background exists, and the fallback layer is
     * updated only when the background shape is found.
     */
    public final void updateStrokeColors() {
        ShapeModelDrawable shapeDrawable = getShapeDrawable(false);
        ShapeModelDrawable shapeDrawable2 = getShapeDrawable(true);
        if (shapeDrawable != null) {
            float width = (float) this.strokeWidth;
            int i = 0;
            ColorStateList strokeTint = this.rippleColor;
            shapeDrawable.shapeState.strokeWidth = width;
            shapeDrawable.invalidateSelf();
            ShapeDrawableState drawableState = shapeDrawable.shapeState;
            if (drawableState.strokeColor != strokeTint) {
                drawableState.strokeColor = strokeTint;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            if (shapeDrawable2 != null) {
                float width2 = (float) this.strokeWidth;
                if (this.useStrokeFallback) {
                    i = BuildFlags.resolveColor(this.button, 2130968888);
                }
                shapeDrawable2.shapeState.strokeWidth = width2;
                shapeDrawable2.invalidateSelf();
                ColorStateList valueOf = ColorStateList.valueOf(i);
                ShapeDrawableState fallbackState = shapeDrawable2.shapeState;
                if (fallbackState.strokeColor != valueOf) {
                    fallbackState.strokeColor = valueOf;
                    shapeDrawable2.onStateChange(shapeDrawable2.getState());
                }
            }
        }
    }
}
