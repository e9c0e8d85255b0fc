// The themes tab's key type that opens its wallpapers page.
package app.stickers;

public final class Wallpapers extends ThemeType {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Wallpapers;
    }

    @Override
    public final int hashCode() {
        return Wallpapers.class.hashCode();
    }

    @Override
    public final String toString() {
        return "Wallpapers";
    }
}
