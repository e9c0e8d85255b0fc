/*
 * Stateless singleton for the fix-with-AI action: any two instances are equal and share one
 * constant hash, and its name is the value the fix button's analytics event sends.
 */
package app.ui.translate;

public final class FixWithAiAction implements ActionOption {

    public static final FixWithAiAction INSTANCE = new FixWithAiAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixWithAiAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getName() {
        return "ai_text_fix";
    }

    @Override
    public final int hashCode() {
        return -1512845680;
    }

    @Override
    public final String toString() {
        return "FixWithAI";
    }
}
