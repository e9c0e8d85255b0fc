/*
 * A mutable holder for the two tracked popup windows and the accept callback, with equality over
 * all three fields.
 */
package consent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.widget.PopupWindow;

public final class PopupState {
    /**
     * Set to null by PopupController.dismissPopups after the window is dismissed.
     */
    public PopupWindow consentPopup;
    public Function0 onAcceptClick;
    public PopupWindow updatePopup;

    /**
     * All three fields are compared with Intrinsics.areEqual, so two null fields count as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PopupState) {
                PopupState popupState = (PopupState) other;
                if (Intrinsics.areEqual(this.updatePopup, popupState.updatePopup) && Intrinsics.areEqual(this.consentPopup, popupState.consentPopup) && Intrinsics.areEqual(this.onAcceptClick, popupState.onAcceptClick)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The fields are mutable, so the hash changes whenever a popup or the callback is reassigned.
     */
    @Override
    public final int hashCode() {
        PopupWindow popup = this.updatePopup;
        int hash = 0;
        int result;
        if (popup == null) {
            result = 0;
        } else {
            result = popup.hashCode();
        }

        // Null fields add 0. For example, with all three fields null, the result is (0 * 31 + 0) *
        // 31 + 0 = 0.
        int partial = result * 31;
        popup = this.consentPopup;
        int consentHash;
        if (popup == null) {
            consentHash = 0;
        } else {
            consentHash = popup.hashCode();
        }

        result = (partial + consentHash) * 31;
        Function0 listener = this.onAcceptClick;
        if (listener != null) {
            hash = listener.hashCode();
        }

        return result + hash;
    }

    @Override
    public final String toString() {
        return "PopupState(updatePopup=" + this.updatePopup + ", consentPopup=" + this.consentPopup + ", onAcceptClick=" + this.onAcceptClick + ")";
    }
}
