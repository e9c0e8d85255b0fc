// Provides the speech session's text processor: what SpeechEventHandler commits recognised text
// through (the field's keyboard context, the editor, the committed-text counter).
package speech;

import app.di2.InputLengthTracker;
import app.di2.KeyboardSession;
import app.keyboard.core.Editor;

import java.util.function.Supplier;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class SpeechRecognizerFactory implements Provider {
    public final Supplier keyboardContextProvider;
    public final Provider editorProvider;
    public final Provider analyticsProvider;

    /** The last argument is the factory's kind; the speech session has only kind 0. */
    public SpeechRecognizerFactory(Supplier keyboardContextProvider, Provider editorProvider, Provider analyticsProvider, int kind) {
        this.keyboardContextProvider = keyboardContextProvider;
        this.editorProvider = editorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        return new KeyboardSession(
                (Function0) this.keyboardContextProvider.get(),
                (Editor) this.editorProvider.get(),
                (InputLengthTracker) this.analyticsProvider.get());
    }
}
