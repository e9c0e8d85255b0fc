/*
 * Finished-download state for a sticker pack, whose equality, hash and text form depend only on
 * the pack id.
 */
package app.vibes.stickers;

import kotlin.jvm.internal.Intrinsics;

public final class Downloaded extends DownloadState {

    public final String packId;

    public Downloaded(String str) {
        // A null pack id throws here, so getPackId and hashCode never see null.
        Intrinsics.checkNotNullParameter(str, "packId");
        this.packId = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Downloaded)) {
            return false;
        }
        Downloaded that = (Downloaded) obj;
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
        return this.packId.hashCode();
    }

    @Override
    public String toString() {
        return "Downloaded(packId=" + this.packId + ")";
    }
}
