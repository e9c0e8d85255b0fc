/*
 * A no-argument function that ThemeDrawableProvider passes to sb.G_2.V to build its Lazy fields.
 * With kind 0 it asks the provider's delegate for the key background; with any other kind it asks
 * for the space background.
 */
package app.theme2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ThemeDrawableLazy extends Lambda implements Function0 {
    public final int kind;
    public final ThemeDrawableProvider owner;

    public ThemeDrawableLazy(ThemeDrawableProvider themeDrawableProvider, int kind) {
        super(0);
        this.kind = kind;
        owner = themeDrawableProvider;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return owner.delegate.getKeyBackground();
            default:
                return owner.delegate.getSpaceBackground();
        }
    }
}
