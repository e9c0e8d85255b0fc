package app.emoji;

import app.keyboard.core.Editor;
import app.keyboard.core.KeyboardLifecycleOwner;
import app.keyboard.core.Navigator;

import app.keyboard.suggest.GenericButton;

import app.monitoring.DatadogFactory;

/**
 * Adds nothing to GenericButton; the constructor passes all four arguments through unchanged.
 */
public final class EmojiSearchRepository extends GenericButton {
    public EmojiSearchRepository(Editor editor, DatadogFactory datadogFactory, Navigator navigator, KeyboardLifecycleOwner lifecycleOwner) {
        super(editor, datadogFactory, navigator, lifecycleOwner);
    }
}
