/*
 * One click listener class serves four browser toolbar buttons: action 0 goes back, 1 home, 2
 * reloads, and any other value goes forward. Each calls a static BrowserToolbarView method with
 * the stored view.
 */
package app.browser.toolbar;

import android.view.View;

import com.jalbedor.browser.presentation.screen.BrowserToolbarView;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final BrowserToolbarView view;

    public ToolbarClickListener(BrowserToolbarView browserToolbarView, int kind) {
        this.action = kind;
        this.view = browserToolbarView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BrowserToolbarView.navigateBack(this.view);
                return;
            case 1:
                BrowserToolbarView.navigateHome(this.view);
                return;
            case 2:
                BrowserToolbarView.reloadPage(this.view);
                return;
            // Any action outside 0 to 2, negative values included, navigates forward.
            default:
                BrowserToolbarView.navigateForward(this.view);
                return;
        }
    }
}
