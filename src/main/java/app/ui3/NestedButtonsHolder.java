package app.ui3;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NestedButtonsHolder {
    public Lambda root;
    public boolean expanded;
    public List nestedButtons;

    /**
     * Never returns null. Throws UninitializedPropertyAccessException if nestedButtons was never
     * assigned.
     */
    public final List getNestedButtons() {
        List list = this.nestedButtons;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("nestedButtons");
        throw null;
    }
}
