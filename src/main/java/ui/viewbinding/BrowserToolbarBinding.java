/*
 * Binds a toolbar layout whose root view is itself the toolbar view. bind checks six child IDs one
 * after another, each only if the previous one was found. Five of the found views are kept, and a
 * view is required at the third ID but not stored. The root is cast to the toolbar type inside the
 * chain. If any lookup returns null, control falls through to a single throw that names the ID
 * being sought at that moment.
 */
package ui.viewbinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalbedor.browser.presentation.screen.BrowserToolbarView;

public final class BrowserToolbarBinding {
    public final BrowserToolbarView toolbarView;

    public final ImageView iconView;

    public final ProgressBar progressBar;

    public final ImageView backButton;

    public final ImageView forwardButton;

    public final ImageView menuButton;

    public BrowserToolbarBinding(BrowserToolbarView toolbarView, ImageView iconView, ProgressBar progressBar, ImageView backButton, ImageView forwardButton, ImageView menuButton) {
        this.toolbarView = toolbarView;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.menuButton = menuButton;
    }

    public static BrowserToolbarBinding bind(View view) {
        // id is set before every lookup. This keeps the final throw naming the ID that actually
        // failed rather than the first or the last one.
        int id = 2131361925;
        ImageView iconView = (ImageView)ViewBindings.findChildViewById(view, 2131361925);
        if (iconView != null) {
            id = 2131361963;
            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, 2131361963);
            if (progressBar != null) {
                // The cast runs only after the icon and progress bar have been found. A root of
                // another type then fails with ClassCastException instead of the missing-view
                // message.
                BrowserToolbarView toolbarView = (BrowserToolbarView)view;
                id = 2131362061;
                // This child must be present for binding to succeed, but the found view is
                // discarded.
                if (ViewBindings.findChildViewById(view, 2131362061) != null) {
                    id = 2131362160;
                    ImageView backButton = (ImageView)ViewBindings.findChildViewById(view, 2131362160);
                    if (backButton != null) {
                        id = 2131362196;
                        ImageView forwardButton = (ImageView)ViewBindings.findChildViewById(view, 2131362196);
                        if (forwardButton != null) {
                            id = 2131362464;
                            ImageView menuButton = (ImageView)ViewBindings.findChildViewById(view, 2131362464);
                            if (menuButton != null) {
                                return new BrowserToolbarBinding(toolbarView, iconView, progressBar, backButton, forwardButton, menuButton);
                            }
                        }
                    }
                }
            }
        }

        // This line is reached only when a lookup in the chain returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
