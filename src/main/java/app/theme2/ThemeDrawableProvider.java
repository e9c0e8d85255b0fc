/*
 * Builds layered theme drawables from colours taken from ThemeSettings, and forwards the
 * ThemeDrawableSource calls to a delegate. buildLayers stacks a rounded gradient, a base drawable
 * and tinted resource layers into one LayerDrawable. getDrawable picks the base from two Lazy
 * values according to isDark: the alt one (kind 1) yields the delegate's space background and the
 * default one (kind 0) its key background.
 */
package app.theme2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import java.util.ArrayList;

import kotlin.Lazy;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeDrawableProvider implements ThemeDrawableSource {
    public final Context context;
    public final boolean isDark;
    public final ThemeDrawableSource delegate;
    public final Resources resources;
    public final int gradientColor;
    public final int accentColor;
    public final int secondaryColor;
    public final int tertiaryColor;
    public final int primaryColor;
    public final int highlightColor;
    public final Lazy lazyAltDrawable;
    public final Lazy lazyDefaultDrawable;

    public ThemeDrawableProvider(Context context, boolean isDark, ThemeSettings themeSettings, ThemeDrawableSource drawableProvider) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.isDark = isDark;
        this.delegate = drawableProvider;
        this.resources = context.getResources();
        this.gradientColor = themeSettings.gradientColor;
        this.accentColor = themeSettings.accentColor;
        this.secondaryColor = themeSettings.secondaryColor;
        this.tertiaryColor = themeSettings.tertiaryColor;
        this.primaryColor = themeSettings.primaryColor;
        // highlightColor holds the same value as secondaryColor, so layers tinted with either one
        // get the same colour.
        this.highlightColor = secondaryColor;
        lazyAltDrawable = sb.G_2.V(new ThemeDrawableLazy(this, 1));
        lazyDefaultDrawable = sb.G_2.V(new ThemeDrawableLazy(this, 0));
    }

    // rounded gradient base, then the given drawable, then each (drawable resource, tint) pair on top
    public final LayerDrawable buildLayers(Drawable drawable, Pair<Integer, Integer>... layers) {
        ArrayList arrayList = new ArrayList();
        float cornerRadius = context.getResources().getDimensionPixelSize(2131165944);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
        	new int[]{this.gradientColor, gradientColor});
        gradientDrawable.setCornerRadius(cornerRadius);
        arrayList.add(gradientDrawable);
        arrayList.add(drawable);
        for (Pair<Integer, Integer> pair : layers) {
            Resources resources = this.resources;
            int intValue = pair.getFirst().intValue();
            ThreadLocal threadLocal = c1.n_2.a;
            Drawable drawable2 = c1.i_2.a(resources, intValue, null);
            // A resource that yields null is skipped, so the result can hold fewer layers than the
            // pairs given. mutate gives each tinted drawable its own state, so other users of the
            // same resource are not tinted too.
            if (drawable2 != null && (drawable2 = drawable2.mutate()) != null) {
                drawable2.setTint(pair.getSecond().intValue());
                arrayList.add(drawable2);
            }
        }
        // Layer order is drawing order: the gradient at the bottom, then the base drawable, then
        // the pairs in argument order. For example, two pairs that both load give four layers.
        return new LayerDrawable((Drawable[]) arrayList.toArray(new Drawable[0]));
    }

    @Override // app.theme2.ThemeDrawableSource
    public final Drawable getKeyBackground() {
        return delegate.getKeyBackground();
    }

    /**
     * When isDark is true this returns the alt drawable (the space background); when false it
     * returns the default drawable (the key background).
     */
    public final Drawable getDrawable() {
        if (isDark) {
            return (Drawable) lazyAltDrawable.getValue();
        }
        return (Drawable) lazyDefaultDrawable.getValue();
    }

    @Override // app.theme2.ThemeDrawableSource
    public final Drawable getPopupBackground() {
        return delegate.getPopupBackground();
    }

    @Override // app.theme2.ThemeDrawableSource
    public final Drawable getSpaceBackground() {
        return delegate.getSpaceBackground();
    }
}
