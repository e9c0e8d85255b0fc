/*
 * In-progress download state that carries a float progress and the pack id, compared by value.
 */
package app.vibes.stickers;

import kotlin.jvm.internal.Intrinsics;

public final class Downloading extends DownloadState {

    public final float progress;
    public final String packId;

    public Downloading(float f, String str) {
        Intrinsics.checkNotNullParameter(str, "packId");
        this.progress = f;
        this.packId = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Downloading)) {
            return false;
        }
        Downloading that = (Downloading) obj;
        // Float.compare treats NaN as equal to itself and tells 0.0f apart from -0.0f, unlike ==.
        if (Float.compare(this.progress, that.progress) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packId, that.packId)) {
            return false;
        }
        return true;
    }

    @Override
    public String getPackId() {
        return this.packId;
    }

    @Override
    public int hashCode() {
        // floatToIntBits matches the Float.compare rule used by equals, so equal states produce
        // the same hash.
        int hash = Float.floatToIntBits(this.progress);
        int result = hash * 31;
        result = result + this.packId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Downloading(progress=" + this.progress + ", packId=" + this.packId + ")";
    }
}
