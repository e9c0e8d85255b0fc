/*
 * Immutable value object for a keyboard theme that can be fetched remotely. It holds the theme's
 * id, icon, preview images, download location, checksum, creation time and display name. The
 * constructor rejects null for every string argument, so equals, hashCode and toString read the
 * fields without null checks. Two instances are equal only when all eight fields match.
 */
package app.keyboard.theme;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadableKeyboardTheme extends BaseKeyboardTheme {
    public final String borderedPreviewImageUrl;
    public final String checksum;
    public final long createdAt;
    public final String displayName;
    public final String downloadUrl;
    public final String iconUrl;
    public final String previewImageUrl;
    public final String themeId;

    /**
     * Arguments map to fields by position, not by name: icon becomes iconUrl, url becomes
     * downloadUrl and name becomes displayName. createdAt is a primitive and needs no null check.
     */
    public DownloadableKeyboardTheme(String id, String icon, String previewImage, String borderedPreviewImage, String url, String checksum, long createdAt, String name) {
        super();
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(previewImage, "previewImage");
        Intrinsics.checkNotNullParameter(borderedPreviewImage, "borderedPreviewImage");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(checksum, "checksum");
        Intrinsics.checkNotNullParameter(name, "name");
        this.themeId = id;
        this.iconUrl = icon;
        this.previewImageUrl = previewImage;
        this.borderedPreviewImageUrl = borderedPreviewImage;
        this.downloadUrl = url;
        this.checksum = checksum;
        this.createdAt = createdAt;
        this.displayName = name;
    }

    public final String getId() {
        return this.themeId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadableKeyboardTheme)) {
            return false;
        }
        DownloadableKeyboardTheme downloadableKeyboardTheme = (DownloadableKeyboardTheme) obj;
        // Fields are compared in constructor order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.themeId, downloadableKeyboardTheme.themeId) || !Intrinsics.areEqual(this.iconUrl, downloadableKeyboardTheme.iconUrl) || !Intrinsics.areEqual(this.previewImageUrl, downloadableKeyboardTheme.previewImageUrl) || !Intrinsics.areEqual(this.borderedPreviewImageUrl, downloadableKeyboardTheme.borderedPreviewImageUrl) || !Intrinsics.areEqual(this.downloadUrl, downloadableKeyboardTheme.downloadUrl) || !Intrinsics.areEqual(this.checksum, downloadableKeyboardTheme.checksum) || this.createdAt != downloadableKeyboardTheme.createdAt || !Intrinsics.areEqual(this.displayName, downloadableKeyboardTheme.displayName)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the first six string fields with the usual multiply-by-31 scheme, then mixes in
        // createdAt and finally adds displayName's hash; int overflow simply wraps around.
        int hash = (((((((((this.themeId.hashCode() * 31 + this.iconUrl.hashCode()) * 31) + this.previewImageUrl.hashCode()) * 31) + this.borderedPreviewImageUrl.hashCode()) * 31) + this.downloadUrl.hashCode()) * 31) + this.checksum.hashCode()) * 31;
        long created = this.createdAt;
        // createdAt is folded as (int)(created ^ (created >>> 32)), which is the same as
        // Long.hashCode. For example, created = 1 gives 1, and created = 2^32 also gives 1, so
        // those two times contribute alike.
        return this.displayName.hashCode() + ((hash + ((int) (created ^ (created >>> 32)))) * 31);
    }

    public final String toString() {
        String str = this.themeId;
        String str2 = this.iconUrl;
        String str3 = this.previewImageUrl;
        String str4 = this.borderedPreviewImageUrl;
        String str5 = this.downloadUrl;
        String str6 = this.checksum;
        long created = this.createdAt;
        String str7 = this.displayName;
        // Labels use the constructor's parameter names (icon, url, name) rather than the field
        // names, e.g. DownloadableKeyboardTheme(id=a, icon=..., createdAt=5, name=b).
        StringBuilder builder = new StringBuilder("DownloadableKeyboardTheme(id=").append(str).append(", icon=").append(str2).append(", previewImage=");
        builder.append(str3).append(", borderedPreviewImage=").append(str4).append(", url=");
        builder.append(str5).append(", checksum=").append(str6).append(", createdAt=");
        builder.append(created);
        builder.append(", name=");
        builder.append(str7);
        builder.append(")");
        return builder.toString();
    }
}
