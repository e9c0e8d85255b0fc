package app.vibes.sharing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The deeplink button's piece of the SDK's merged SwitchLambda: the keyboard hands it the clipboard
 * text at start and on every clipboard change, and the button is greyed (its enabled flag) while no
 * link can be built from its template with that text.
 */
public final class ClipboardTextWatcher implements Function1<String, Unit> {
    public final ShareTextPresenter presenter;

    public ClipboardTextWatcher(ShareTextPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(String clipText) {
        presenter.setEnabled(presenter.buildShareText(clipText) == null);
        return Unit.INSTANCE;
    }
}
