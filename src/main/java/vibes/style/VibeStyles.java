package vibes.style;

import android.graphics.drawable.Drawable;

/** The look of a vibes panel's media tiles: what a tile shows until its image has loaded. */
public interface VibeStyles {
    Drawable getPlaceholderBackground();
}
