package app.ui.translate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * The handler's piece of the SDK's merged SwitchLambda: the keyboard hands it the text around the
 * cursor on every change, and the bar's fix and translate buttons are enabled while there is text.
 */
public final class TextPresenceWatcher implements Function1<CharSequence, Unit> {
    public final FixWithAiHandler handler;

    public TextPresenceWatcher(FixWithAiHandler handler) {
        this.handler = handler;
    }

    @Override
    public Unit invoke(CharSequence text) {
        handler.getState().setTextPresent(!StringsKt.isBlank(text));
        return Unit.INSTANCE;
    }
}
