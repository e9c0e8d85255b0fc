package app.ui.fixit;

import app.keyboard.core.ScreenNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * The fix-with-AI button's piece of the SDK's merged SwitchLambda (its kind 18): the keyboard hands
 * it the text around the cursor on every change; while no keyboard screen is open, the button is
 * greyed (its enabled flag) unless there are at least three characters that are not all blank.
 */
public final class TextLengthWatcher implements Function1<CharSequence, Unit> {
    public final FixItPresenter presenter;

    public TextLengthWatcher(FixItPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(CharSequence text) {
        if (!((ScreenNavigator) presenter.navigator).hasScreen) {
            presenter.setEnabled(StringsKt.isBlank(text) || text.length() < 3);
        }
        return Unit.INSTANCE;
    }
}
