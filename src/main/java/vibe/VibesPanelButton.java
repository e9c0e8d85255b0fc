package vibe;

import javax.inject.Provider;

import app.keyboard.core.Editor;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.Navigator;
import app.vibes.VibesCapabilityResolver;
import vibes.ui.VibesButtonBase;

/**
 * The toolbar button of one vibes panel (GIFs, stickers) with its icon and title; a tap opens the
 * panel that presenter gives, and the button is enabled only where the field takes the panel's
 * media. (The GIF panel's own button, app.gifs.GifsPanel, also follows the vibes sync status and
 * stays out of the build.)
 */
public final class VibesPanelButton extends VibesButtonBase {
    public VibesPanelButton(Editor editor, VibesCapabilityResolver vibesCapabilityResolver, Provider presenter,
                            Navigator navigator, LifecycleOwner lifecycleOwner, int icon, int title) {
        super(editor, vibesCapabilityResolver, presenter, navigator, lifecycleOwner);
        setScrollOffset(icon);
        setBadgeCount(title);
    }
}
