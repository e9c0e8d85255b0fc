// The themes tab's key type: the themes grid, with the theme of themeId selected (none when null).
package app.stickers;

public final class SelectedTheme extends ThemeType {
    public final String themeId;

    public SelectedTheme(String themeId) {
        this.themeId = themeId;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SelectedTheme && kotlin.jvm.internal.Intrinsics.areEqual(this.themeId, ((SelectedTheme) obj).themeId));
    }

    @Override
    public final int hashCode() {
        return this.themeId == null ? 0 : this.themeId.hashCode();
    }

    @Override
    public final String toString() {
        return "SelectedTheme(themeId=" + this.themeId + ")";
    }
}
