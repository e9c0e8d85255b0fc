/*
 * Value object for one vibe shown in the grid: its thumbnail url, width/height ratio, the vibe
 * itself, the creative to insert (format), a position index and a preview creative.
 * VibeInsertSubscriber casts its VibeSource to this type and reads format and vibe from it.
 * equals, hashCode and toString all cover the same six fields, so two instances built from equal
 * values compare equal and hash alike.
 */
package vibes.ui;

import com.qualeren.sdk.Vibe;

public final class MediaView implements VibeSource {
    public final float widthHeightRatio;
    public final Vibe.Creative format;
    public final int index;
    public final Vibe.Creative previewFormat;
    public final Vibe vibe;
    public final String thumbnailUrl;

    public MediaView(String str, float f, Vibe vibe, Vibe.Creative creative, int i, Vibe.Creative creative2) {
        this.thumbnailUrl = str;
        this.widthHeightRatio = f;
        this.vibe = vibe;
        this.format = creative;
        this.index = i;
        this.previewFormat = creative2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaView)) {
            return false;
        }
        MediaView mediaView = (MediaView) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.thumbnailUrl, mediaView.thumbnailUrl)) {
            return false;
        }
        // Float.compare, unlike ==, treats NaN as equal to itself and 0.0f and -0.0f as different,
        // which keeps equals in line with Float.hashCode.
        if (Float.compare(this.widthHeightRatio, mediaView.widthHeightRatio) != 0) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.vibe, mediaView.vibe)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.format, mediaView.format)) {
            return false;
        }
        if (this.index != mediaView.index) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.previewFormat, mediaView.previewFormat);
    }

    @Override
    public final int hashCode() {
        String str = this.thumbnailUrl;
        // Folds the fields in the order thumbnailUrl, ratio, vibe, format, index, previewFormat,
        // multiplying the running value by 31 at each step; a null thumbnailUrl counts as 0.
        return this.previewFormat.hashCode() + ((((this.format.hashCode() + ((this.vibe.hashCode() + ((str == null ? 0 : str.hashCode()) * 31 + Float.hashCode(this.widthHeightRatio)) * 31) * 31)) * 31) + this.index) * 31);
    }

    @Override
    public final String toString() {
        return "MediaView(thumbnailUrl=" + this.thumbnailUrl + ", widthHeightRatio=" + this.widthHeightRatio + ", vibe=" + this.vibe + ", format=" + this.format + ", index=" + this.index + ", previewFormat=" + this.previewFormat + ")";
    }
}
