package app.ui.fixit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The presenter's onUpdate as a button listener; equal for the same presenter, so detach removes
 * the listener that onAction added.
 */
public final class UpdateListener implements Function0<Unit> {
    public final FixItPresenter presenter;

    public UpdateListener(FixItPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke() {
        presenter.onUpdate();
        return Unit.INSTANCE;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UpdateListener && ((UpdateListener) other).presenter == presenter;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(presenter);
    }
}
