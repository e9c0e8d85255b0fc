/*
 * Holds a Context through a weak reference, so this holder does not keep the context from being
 * garbage collected.
 */
package consent;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ContextRef {
    public static final PolicyDefaults Companion = PolicyDefaults.INSTANCE;
    public static volatile WeakReference instance;
    /**
     * Callers must expect get() to return null once the context has been collected.
     */
    public final WeakReference contextRef;

    public ContextRef(Context context) {
        this.contextRef = new WeakReference(context);
    }
}
