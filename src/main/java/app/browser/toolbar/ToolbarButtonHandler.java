package app.browser.toolbar;

import app.keyboard.core.ButtonBase;
import app.toolbar.ToolbarView2;
import Ya.x_2;

/**
 * One class with two roles chosen by kind. Kind 0 handles a toolbar button click; any other value
 * installs a kind-0 handler on the given buttons view.
 */
public final class ToolbarButtonHandler extends mb.l_2 implements lb.k_2 {
    public final int kind;
    public final BrowserScreenPresenter presenter;

    public ToolbarButtonHandler(BrowserScreenPresenter browserScreenPresenter, int kind) {
        super(1);
        this.kind = kind;
        this.presenter = browserScreenPresenter;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                ButtonBase it = (ButtonBase) p0;
                mb.j.f(it, "button");
                // Clicks on the "web_link" button do not trigger the scroll listener dispatch.
                if (!mb.j.a(it.id, "web_link")) {
                    this.presenter.scrollListener.dispatch();
                }
                return x_2.a;
            default:
                ToolbarView2 buttonsView = (ToolbarView2) p0;
                mb.j.f(buttonsView, "buttonsView");
                buttonsView.setOnAnyButtonClicked(new ToolbarButtonHandler(this.presenter, 0));
                return x_2.a;
        }
    }
}
