package vibes.ui;

import android.content.Context;

/**
 * Holds one non-null Context, checked at construction.
 */
public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        mb.j.f(context, "context");
        this.context = context;
    }
}
