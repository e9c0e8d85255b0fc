/*
 * Zero-argument callback that sets the searching flag on the search presenter it reaches through
 * the panel's screen handler. A value of 0 sets the flag to true, and any other value sets it to
 * false.
 */
package app.emoji;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlagSetterLambda extends Lambda implements Function0 {
    /**
     * The constructor fixes this value, so one instance always sets the same flag value each time
     * it is invoked.
     */
    public final int enabledValue;
    public final EmojiScreenBinder panel;

    public FlagSetterLambda(EmojiScreenBinder panelView, int i) {
        super(0);
        this.enabledValue = i;
        this.panel = panelView;
    }

    @Override
    public final Object invoke() {
        switch (this.enabledValue) {
            case 0:
                ((app.keyboard.suggest.SearchPresenter) this.panel.screenHandler2.getSearchPresenter()).searching = true;
                return Unit.INSTANCE;
            default:
                ((app.keyboard.suggest.SearchPresenter) this.panel.screenHandler2.getSearchPresenter()).searching = false;
                return Unit.INSTANCE;
        }
    }
}
