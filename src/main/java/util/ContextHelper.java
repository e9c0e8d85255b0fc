package util;

import java.lang.ref.WeakReference;

/**
 * Holds a context (or a controller over one) only weakly, so it does not keep it alive.
 */
public final class ContextHelper extends WeakReference<Object> {
    public ContextHelper(Object referent) {
        super(referent);
    }
}
