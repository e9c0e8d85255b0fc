/*
 * A no-argument callback that sets the searching flag on the owning binder's search presenter:
 * mode 0 sets it to true, any other mode sets it to false, and it then returns Unit.
 */
package vibes.ui;

import app.keyboard.suggest.SearchPresenter;

public final class ToggleFlagAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final VibesScreenBinder owner;

    public ToggleFlagAction(VibesScreenBinder owner, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ((SearchPresenter) this.owner.vibesScreenViewHandler.getPresenter()).searching = true;
                break;
            default:
                ((SearchPresenter) this.owner.vibesScreenViewHandler.getPresenter()).searching = false;
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
