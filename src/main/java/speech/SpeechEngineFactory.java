// Provides the speech session's engine: the starter of the device's recognizer over the field's
// keyboard context, with the session's listener.
package speech;

import android.speech.SpeechRecognizer;

import app.di2.SpeechToTextStarter;

import java.util.function.Supplier;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class SpeechEngineFactory implements Provider {
    public final Supplier keyboardContextProvider;
    public final Supplier recognizerProvider;
    public final Provider listenerProvider;

    /** The last argument is the factory's kind; the speech session has only kind 0. */
    public SpeechEngineFactory(Supplier keyboardContextProvider, Supplier recognizerProvider, Provider listenerProvider, int kind) {
        this.keyboardContextProvider = keyboardContextProvider;
        this.recognizerProvider = recognizerProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public Object get() {
        return new SpeechToTextStarter(
                (Function0) this.keyboardContextProvider.get(),
                (SpeechRecognizer) this.recognizerProvider.get(),
                (SpeechToTextListener) this.listenerProvider.get());
    }
}
