/*
 * A single function class with two roles chosen by kind. Kind 1 receives a ToolbarButtonsView and
 * sets a kind-0 instance as its any-button callback. Kind 0 receives the clicked button and closes
 * the presenter's popup through its scroll listener, unless the button title is "web_link". Both
 * return Unit.
 */
package app.browser.toolbar;

import app.keyboard.core.ButtonBase;
import app.toolbar.ToolbarButtonsView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToolbarButtonHandler extends Lambda implements Function1 {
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
                Intrinsics.checkNotNullParameter(it, "button");
                // A "web_link" tap leaves the popup open; every other button closes it.
                if (!Intrinsics.areEqual(it.title, "web_link")) {
                    this.presenter.scrollListener.invoke();
                }
                return Unit.INSTANCE;
            default:
                ToolbarButtonsView buttonsView = (ToolbarButtonsView) p0;
                Intrinsics.checkNotNullParameter(buttonsView, "buttonsView");
                buttonsView.setOnAnyButtonClicked(new ToolbarButtonHandler(this.presenter, 0));
                return Unit.INSTANCE;
        }
    }
}
