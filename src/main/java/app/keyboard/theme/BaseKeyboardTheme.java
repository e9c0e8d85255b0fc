/*
 * Abstract serializable base for keyboard themes; every subclass supplies a string id through
 * getId.
 */
package app.keyboard.theme;

import java.io.Serializable;

public abstract class BaseKeyboardTheme implements Serializable {
    public abstract String getId();
}
