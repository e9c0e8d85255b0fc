/*
 * Holds the keyboard styles that VibesLazyProvider hands to each PlaceholderAdapter it builds for
 * VibesView.
 */
package vibes.ui;

import app.keyboard.style.KeyboardStyles;

public final class PlaceholdersAdapterFactory {
    public final KeyboardStyles styles;

    public PlaceholdersAdapterFactory(KeyboardStyles keyboardStyles) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyboardStyles, "styles");
        this.styles = keyboardStyles;
    }
}
