package theme;

/** The look of a vibes panel's bar of sections (its tabs): the bar's background colour. */
public interface AbcBarStyles {
    int getBackgroundColor();

    /** The tabs' text and icon colour. */
    android.content.res.ColorStateList getTextColor();

    /** The current tab's colour (its icon or text). */
    int accentColor();

    /** The current tab's background, a new drawable each time. */
    android.graphics.drawable.Drawable itemBackground();
}
