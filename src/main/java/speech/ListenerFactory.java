// Provides the speech session's recognition listener.
package speech;

import dagger.internal.Factory;

public enum ListenerFactory implements Factory {
    INSTANCE;

    @Override
    public Object get() {
        return new SpeechToTextListener();
    }
}
