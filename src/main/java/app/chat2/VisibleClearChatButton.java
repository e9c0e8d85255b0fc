/*
 * Clear button that is shown, enabled or not; equality and hashing depend only on the enabled
 * flag.
 */
package app.chat2;

public final class VisibleClearChatButton implements ClearChatButtonState {
    public final boolean enabled;

    public VisibleClearChatButton(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof VisibleClearChatButton) && this.enabled == ((VisibleClearChatButton) other).enabled);
    }

    @Override
    public final int hashCode() {
        // Same values as Boolean.hashCode, so any two equal instances hash alike.
        if (this.enabled) {
            return 1231;
        }
        return 1237;
    }

    @Override
    public final String toString() {
        return "Visible(enabled=" + this.enabled + ")";
    }
}
