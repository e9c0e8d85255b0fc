/*
 * Navigation key carrying an optional ThemeType. ScreenNavigator chooses a tab position from the
 * type and serializes the whole key into the fragment arguments. Equality compares the types with
 * a null-tolerant check.
 */
package app.stickers;

public final class ThemesScreen extends ScreenKey {
    public final ThemeType type;

    public ThemesScreen(ThemeType themeType) {
        this.type = themeType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThemesScreen)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.type, ((ThemesScreen) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "Themes(type=" + this.type + ")";
    }
}
