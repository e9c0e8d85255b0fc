/*
 * Wallpaper record holding an id, a thumbnail and a URL, compared by value across all three
 * fields.
 */
package app.wallpapers;

import kotlin.jvm.internal.Intrinsics;

public final class Wallpaper {

    public final String wallpaperId;
    public final String thumbnail;
    public final String url;

    public Wallpaper(String id, String thumbnail, String url) {
        // Only the id is checked for null; thumbnail and url are stored as given.
        Intrinsics.checkNotNullParameter(id, "id");
        wallpaperId = id;
        this.thumbnail = thumbnail;
        this.url = url;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Wallpaper)) {
            return false;
        }
        Wallpaper wallpaper = (Wallpaper) other;
        // Fields are compared with Intrinsics.areEqual, which treats two nulls as equal.
        if (!Intrinsics.areEqual(wallpaperId, wallpaper.wallpaperId)) {
            return false;
        }
        if (!Intrinsics.areEqual(thumbnail, wallpaper.thumbnail)) {
            return false;
        }
        if (!Intrinsics.areEqual(url, wallpaper.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (id * 31 + thumbnail) * 31 + url, using each field's hashCode, and it
        // follows equals field by field.
        int hash = (this.wallpaperId.hashCode() * 31 + this.thumbnail.hashCode()) * 31;
        return this.url.hashCode() + hash;
    }

    @Override
    public final String toString() {
        String thumbnail = this.thumbnail;

        String wallpaperId = this.wallpaperId;
        String url = this.url;
        return "Wallpaper(id=" + wallpaperId + ", thumbnail=" + thumbnail + ", url=" + url + ")";
    }
}
