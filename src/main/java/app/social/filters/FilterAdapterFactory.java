/*
 * Holds the bar styles, theme styles and context that a FilterAdapter also needs, and rejects any
 * null argument at construction; MiviLorView keeps one as filtersAdapterFactory.
 */
package app.social.filters;

import stylesheets.AbcBarStyles;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class FilterAdapterFactory {
    public final Context context;
    public final AbcBarStyles abcBarStyles;
    public final ThemeStyles styles;

    public FilterAdapterFactory(AbcBarStyles abcBarStyles, ThemeStyles themeStyles, Context context) {
        Intrinsics.checkNotNullParameter(abcBarStyles, "abcBarStyles");
        Intrinsics.checkNotNullParameter(themeStyles, "styles");
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.abcBarStyles = abcBarStyles;
        this.styles = themeStyles;
    }
}
