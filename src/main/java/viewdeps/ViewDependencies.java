/*
 * A bare holder of five public, mutable fields that callers fill in and pass around as one object;
 * nothing here checks that any field is set.
 */
package viewdeps;

import android.content.Context;

import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.ViewsHandler;
import app.theme2.ThemeRepository;

import loader.PageLoader;

/** What the fix-with-AI language screen is built with. */
public final class ViewDependencies {
    public Context context;
    public ViewsHandler viewsHandler;
    public PageLoader loader;
    public LifecycleOwner lifecycleOwner;
    public ThemeRepository themeRepository;
}
