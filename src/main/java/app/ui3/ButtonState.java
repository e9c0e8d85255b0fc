/*
 * Mutable holder for a single enabled flag, which starts as false.
 */
package app.ui3;

public final class ButtonState {
    public boolean enabled;
}
