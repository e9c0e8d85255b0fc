/*
 * Failed-download state for one sticker pack that holds the pack id and the Throwable, with value
 * equality, hash and text form built from both fields.
 */
package app.vibes.stickers;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadError extends DownloadState {

    public final Throwable exception;
    public final String packId;

    public DownloadError(String str, Throwable th) {
        Intrinsics.checkNotNullParameter(th, "exception");
        Intrinsics.checkNotNullParameter(str, "packId");
        this.exception = th;
        this.packId = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadError)) {
            return false;
        }
        DownloadError that = (DownloadError) obj;
        // Throwable does not override equals, so unless a subclass does, two errors are equal only
        // when they share the same exception instance, even if the messages match.
        if (!Intrinsics.areEqual(this.exception, that.exception)) {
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
        // Combines the same two fields as equals, as 31 times the exception hash plus the pack id
        // hash, so equal errors hash equally.
        int hash = this.exception.hashCode();
        int result = hash * 31;
        result = result + this.packId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DownloadError(exception=" + String.valueOf(this.exception) + ", packId=" + this.packId + ")";
    }
}
