// The speech session's onKeyPressed as a key-pressed callback of the keyboard (a function reference:
// two built for the same session are equal, so the session can take its callback back off).
package speech;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class KeyPressedReference extends FunctionReferenceImpl implements Function2 {
    public KeyPressedReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object keyCode, Object codePoint) {
        return ((SpeechSession) this.receiver).onKeyPressed(((Number) keyCode).intValue(), ((Number) codePoint).intValue());
    }
}
