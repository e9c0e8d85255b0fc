package app.ui.translate;

import kotlin.jvm.functions.Function0;

/**
 * The handler's piece of the merged SelectorLambda: makes the fix-with-AI bar the first time the
 * handler's view is read.
 */
public final class FixWithAiViewFactory implements Function0<FixWithAiView> {
    public final FixWithAiHandler handler;

    public FixWithAiViewFactory(FixWithAiHandler handler) {
        this.handler = handler;
    }

    @Override
    public FixWithAiView invoke() {
        return new FixWithAiView(handler.context);
    }
}
