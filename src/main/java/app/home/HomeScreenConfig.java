/*
 * Value type with no fields: every instance equals every other, and toString returns constant text
 * with all four flags false.
 */
package app.home;

public final class HomeScreenConfig {
    public HomeScreenConfig() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeScreenConfig)) {
            return false;
        }
        ((HomeScreenConfig) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashCode consistent with equals, which treats every instance as
        // equal.
        return 38079808;
    }

    public final String toString() {
        return "HomeScreenConfig(bannersEnabled=false, shopEnabled=false, newsEnabled=false, wallpapersEnabled=false)";
    }
}
