/*
 * Wraps the app's theme SharedPreferences file, opened in MODE_PRIVATE (0) at construction; the
 * context must be non-null.
 */
package app.theme2;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class ThemePreferences {
    public final SharedPreferences preferences;

    public ThemePreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.preferences = context.getSharedPreferences("jalbedor_themes", 0);
    }
}
