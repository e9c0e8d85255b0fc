/*
 * Adds nothing to GenericButton: the constructor passes the editor, provider, navigator and
 * lifecycle owner straight to the parent.
 */
package app.emoji;

import app.keyboard.core.Editor;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.Navigator;

import app.keyboard.suggest.GenericButton;

import javax.inject.Provider;

public final class EmojiSearchRepository extends GenericButton {
    public EmojiSearchRepository(Editor editor, Provider datadogFactory, Navigator navigator, LifecycleOwner lifecycleOwner) {
        super(editor, datadogFactory, navigator, lifecycleOwner);
    }
}
