/*
 * Supplies keyboard background and popup drawables from a KeyboardConfigTheme, resolving drawable
 * names through the app package's resources. Key and space backgrounds take the landscape or
 * portrait wallpaper name and fall back to fixed resource ids when the name is null. The decoded
 * bitmap is then rounded by a dimension resource. The popup background falls back to the toolbar
 * logo of a lazily created default theme. The four fields are Object-typed and cast at each use,
 * so the getters work only when the fields hold a Context, a theme, Resources and a Lazy, as the
 * two-argument constructor sets them; the database constructor reuses the same fields for a
 * database and two adapters.
 */
package com.qualeren.sdk.internal.framework.database;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.qualeren.keyboard.framework.kbconfig.KeyboardConfigTheme;

import app.core.AppHelpers;
import app.core.LogFacade;
import app.keyboard.theme.KeyboardThemeAttributes;
import app.theme2.ThemeDrawableSource;
import app.theme2.ThemeStateFactory;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ThemeDrawableProvider implements ThemeDrawableSource {
    public final Object context;
    public final Object theme;

    public final Object resources;

    public final Object fallbackProvider;

    /**
     * Stores the four values as given, with no casting or null checks.
     */
    public ThemeDrawableProvider(Object context, Object theme, Object resources, Object fallbackProvider) {
        this.context = context;
        this.theme = theme;
        this.resources = resources;
        this.fallbackProvider = fallbackProvider;
    }

    public ThemeDrawableProvider(final Context context, final KeyboardConfigTheme theme) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.theme = theme;
        final Resources _res = context.getResources();
        this.resources = _res;
        // The fallback theme is created on the first getValue, which happens only when a popup
        // drawable cannot be resolved from the theme.
        this.fallbackProvider = LazyKt.lazy(ThemeStateFactory.primary);
    }

    public ThemeDrawableProvider(Database_Impl database) {
        this.context = database;
        this.theme = new MochaInsertionAdapter(database, 4);
        this.resources = new MochaDeletionAdapter(database, 3);
        // No update adapter of adverts exists; rows are replaced through the insertion adapter.
        this.fallbackProvider = null;
    }

    @Override
    public Drawable getKeyBackground() {
        final int _id_Res;
        final Resources _res = (Resources) this.resources;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(_res, "res");
        final String _landscapeWallpaper = ((KeyboardConfigTheme) this.theme).getWallpaperLandscape();
        if (_landscapeWallpaper != null) {
            Context context = (Context) this.context;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
            // getIdentifier returns 0 when no drawable has that name, and that 0 is passed
            // unchanged to the decode below.
            _id_Res = context.getResources().getIdentifier(_landscapeWallpaper, "drawable", context.getPackageName());
        } else {
            _id_Res = 2131231032;
        }
        // Both backgrounds use the same corner-radius dimension, which getDimension converts to
        // pixels.
        return roundedDrawable(_res, _id_Res, _res.getDimension(2131165848));
    }

    @Override
    public Drawable getPopupBackground() {
        Drawable _result;
        final String _toolbarLogo = ((KeyboardConfigTheme) this.theme).getToolbarItemsLogo();
        if (_toolbarLogo != null) {
            final Context _context = (Context) this.context;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_context, "context");
            final Resources _res = _context.getResources();
            final int _id_Res = _res.getIdentifier(_toolbarLogo, "drawable", _context.getPackageName());
            // A failed lookup is logged and treated like a missing name, so control falls through
            // to the fallback theme's logo instead of throwing.
            try {
                _result = ContextCompat.getDrawable(_context, _id_Res);
            } catch (Exception e_Ex) {
                LogFacade.logger.error("Failed to get drawable for " + _toolbarLogo + " - id=" + _id_Res, e_Ex);
                _result = null;
            }
            if (_result != null) {
                return _result;
            }
        }
        // Reached when the theme names no logo or its drawable could not be loaded; getValue
        // creates the fallback attributes on first use and reuses them afterwards.
        final KeyboardThemeAttributes _toolbarColorProvider = (KeyboardThemeAttributes) ((Lazy) this.fallbackProvider).getValue();
        return _toolbarColorProvider.getToolbarLogo();
    }

    @Override
    public Drawable getSpaceBackground() {
        final int _id_Res;
        final Resources _res = (Resources) this.resources;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(_res, "res");
        final String _portraitWallpaper = ((KeyboardConfigTheme) this.theme).getWallpaperPortrait();
        if (_portraitWallpaper != null) {
            Context context = (Context) this.context;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
            _id_Res = context.getResources().getIdentifier(_portraitWallpaper, "drawable", context.getPackageName());
        } else {
            _id_Res = 2131231034;
        }
        return roundedDrawable(_res, _id_Res, _res.getDimension(2131165848));
    }

    /** The bitmap drawable of the resource with its corners rounded to radius pixels. */
    static Drawable roundedDrawable(Resources res, int id, float radius) {
        // decodeResource gives a full-size bitmap of the resource; the factory wraps it so its
        // corners are clipped to the radius when drawn.
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(res, android.graphics.BitmapFactory.decodeResource(res, id));
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
