/*
 * The in-progress case of DownloadState, carrying a theme id and a progress value. equals,
 * hashCode and toString all use both values.
 */
package app.theme2;

import kotlin.jvm.internal.Intrinsics;

public final class Downloading extends DownloadState {
    public final float progress;
    public final String id;

    public Downloading(float progress, String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.progress = progress;
    }

    @Override // app.theme2.DownloadState
    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Downloading)) {
            return false;
        }
        Downloading downloading = (Downloading) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with the floatToIntBits hash below.
        return Intrinsics.areEqual(this.id, downloading.id) && Float.compare(this.progress, downloading.progress) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.progress) + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String id = this.id;
        float progress = this.progress;
        return "Downloading(id=" + id + ", progress=" + progress + ")";
    }
}
