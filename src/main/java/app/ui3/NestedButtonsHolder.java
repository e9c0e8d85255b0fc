package app.ui3;

import java.util.List;

import app.keyboard.core.ButtonBase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class NestedButtonsHolder {
    public Function0 root;
    public boolean expanded;
    /** Whether a hidden button's panel is open or the expanded buttons show. */
    public boolean active;
    /** The toolbar's buttons that did not fit in its row. */
    public List<ButtonBase> nestedButtons;

    /**
     * Never returns null. Throws UninitializedPropertyAccessException if nestedButtons was never
     * assigned.
     */
    public final List<ButtonBase> getNestedButtons() {
        List<ButtonBase> list = this.nestedButtons;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("nestedButtons");
        throw null;
    }
}
