// The speech session's onSpeechToTextMessageSent as a collector of sent messages (a function
// reference; called with each sent text and the collector's continuation).
package speech;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MessageSentReference extends FunctionReferenceImpl implements Function2 {
    public MessageSentReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object text, Object continuation) {
        ((SpeechSession) this.receiver).onSpeechToTextMessageSent((CharSequence) text);
        return Unit.INSTANCE;
    }
}
