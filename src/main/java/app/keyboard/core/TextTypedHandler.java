/*
 * Handles typed text in one of two modes chosen by kind. Mode 0, which MochaImeLifecycle.onStart
 * subscribes, passes each text update to a snapshot of the IME's textTypeCallbacks. Any other mode
 * logs the text length and, when the view binding exists, writes the text and the IME's suggestion
 * flag into the toolbar's clipboardState flow. It skips that write when the change looks like the
 * clipboard text being cut.
 */
package app.keyboard.core;


import app.core.DebugLogTree;
import app.core.LogFacade;
import app.toolbar.ClipboardContent;
import app.toolbar.TypingSessionData;
import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.keyboard.framework.toolbar.ToolbarView;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.viewbinding.InputViewBinding;

public final class TextTypedHandler extends Lambda implements Function1 {

    // 0: forward the text to the registered callbacks; otherwise: update the toolbar state
    public final int kind;
    public final MochaIME ime;

    public TextTypedHandler(MochaIME ime, int kind) {
        super(1);
        this.kind = kind;
        this.ime = ime;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                CharSequence text = (CharSequence) input;
                // toSet makes a copy, so a callback that adds or removes callbacks while running
                // doesn't disturb this loop.
                Iterator callbacks = CollectionsKt.toSet((Iterable) this.ime.textTypeCallbacks).iterator();

                while(callbacks.hasNext()) {
                    Function1 callback = (Function1)callbacks.next();
                    // Null text fails here only when at least one callback is registered; with
                    // none, the loop body never runs.
                    Intrinsics.checkNotNull(text);
                    callback.invoke(text);
                }
                return Unit.INSTANCE;
            }
            default: {
                CharSequence text = (CharSequence) input;
                Intrinsics.checkNotNullParameter(text, "text");
                DebugLogTree logger = LogFacade.logger;
                // Only lengths are logged, never the typed characters.
                logger.info("on text typed: " + text.length() + " chars");
                MochaIME ime = this.ime;
                InputViewBinding binding = ime.getViewBinding();
                // With no binding there is no toolbar to update, so the text is dropped.
                if (binding != null) {
                    ToolbarView toolbar = binding.toolbarView;
                    String typedText = text.toString();
                    boolean allowSuggestions = ime.shouldAllowSuggestions();
                    Intrinsics.checkNotNullParameter(typedText, "text");
                    logger.info("onTextTypedChange: text length: " + typedText.length() + ", allowSuggestions: " + allowSuggestions);
                    kotlinx.coroutines.flow.MutableStateFlow textState = toolbar.clipboardState;
                    // A null inputText is treated as empty, so the cut check below can compare
                    // lengths.
                    String previousText = ((TypingSessionData) textState.getValue()).inputText;
                    if (previousText == null) {
                        previousText = "";
                    }
                    ClipboardContent clipboard = ((TypingSessionData) textState.getValue()).clipboard;
                    String clipboardText = clipboard != null ? clipboard.text : null;
                    // Cut check: the field went from non-empty to empty, and the text that
                    // vanished equals the clipboard text. For example, with previous text hello,
                    // clipboard hello and the field now empty, the state is left unchanged; if the
                    // clipboard held hi, the empty text would be stored.
                    if (typedText.length() == 0 && previousText.length() > 0 && previousText.equals(clipboardText)) {
                        logger.info("Text cut detected. Ignoring text changed...");
                    } else {
                        // retry until the state update is applied atomically
                        Object value;
                        // Each attempt builds its copy from the latest value, so a concurrent
                        // change to other fields is kept rather than overwritten.
                        while (!textState.compareAndSet(value = textState.getValue(),
                                TypingSessionData.copy$default((TypingSessionData) value, null, typedText, true, allowSuggestions, false, 17))) {}
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
