/*
 * Stateless singleton for the translate action: any two instances are equal and share one constant
 * hash, and its name is the value the translate button's analytics event sends.
 */
package app.ui.translate;

public final class TranslateAction implements ActionOption {

    public static final TranslateAction INSTANCE = new TranslateAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranslateAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getName() {
        return "translate";
    }

    @Override
    public final int hashCode() {
        return -812266501;
    }

    @Override
    public final String toString() {
        return "Translate";
    }
}
