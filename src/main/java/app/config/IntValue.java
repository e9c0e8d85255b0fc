/*
 * Mutable single-int holder; the no-argument constructor leaves value at zero.
 */
package app.config;

public final class IntValue {
    public int value;

    public IntValue(int value) {
        this.value = value;
    }

    public IntValue() {
    }
}
