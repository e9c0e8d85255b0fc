/*
 * A no-argument function that creates a new KeyboardThemeAttributes from its no-argument
 * constructor on each call. The shared instances primary and secondary differ only in kind, and
 * both kinds build the same kind of object.
 */
package app.theme2;

import app.keyboard.theme.KeyboardThemeAttributes;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ThemeStateFactory extends Lambda implements Function0 {
    public static final ThemeStateFactory primary = new ThemeStateFactory(0, 0);
    public static final ThemeStateFactory secondary = new ThemeStateFactory(0, 1);
    public final int kind;

    public ThemeStateFactory(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new KeyboardThemeAttributes();
            default:
                return new KeyboardThemeAttributes();
        }
    }
}
