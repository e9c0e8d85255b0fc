package vibes.ui;

import android.content.Context;

/**
 * Holds one non-null Context, checked at construction.
 */
public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
