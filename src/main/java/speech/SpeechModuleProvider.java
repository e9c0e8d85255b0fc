// The speech session's module providers, chosen by kind: 0 the session's analytics (the committed-text
// counter), 1 the keyboard-context source of the editor's field, 2 the device's speech recognizer.
package speech;

import android.content.Context;

import app.analytics.Analytics;
import app.di2.InputLengthTracker;
import app.keyboard.core.Editor;
import app.keyboard.core.InputConnectionEditor;

import com.qualeren.sdk.MochaSdk;

import java.util.function.Supplier;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class SpeechModuleProvider implements Provider, Supplier {
    public final Provider module;
    public final int kind;

    public SpeechModuleProvider(Provider module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                return new InputLengthTracker((Analytics) this.module.get());
            case 1: {
                InputConnectionEditor editor = (InputConnectionEditor) (Editor) this.module.get();
                // Asked again each time, so it follows the field the keyboard is on.
                return (Function0) () -> MochaSdk.Search().updateEditorInfo(editor.getService().getCurrentInputEditorInfo());
            }
            default:
                return android.speech.SpeechRecognizer.createSpeechRecognizer((Context) this.module.get());
        }
    }
}
