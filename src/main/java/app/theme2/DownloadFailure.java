/*
 * The failed-download case of DownloadState: a theme id paired with the Throwable that ended the
 * download. equals, hashCode and toString all use both fields.
 */
package app.theme2;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadFailure extends DownloadState {
    public final Throwable error;
    public final String id;

    /**
     * Intrinsics throws on a null argument, so neither field is ever null and hashCode can
     * dereference both.
     */
    public DownloadFailure(String id, Throwable exception) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.id = id;
        this.error = exception;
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
        if (!(obj instanceof DownloadFailure)) {
            return false;
        }
        DownloadFailure downloadFailure = (DownloadFailure) obj;
        return Intrinsics.areEqual(this.id, downloadFailure.id) && Intrinsics.areEqual(this.error, downloadFailure.error);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * id.hashCode() + error.hashCode(). Two failures with the same id but
        // different Throwable instances are unequal unless that Throwable type overrides equals.
        return this.error.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String id = this.id;
        Throwable exception = this.error;
        return "Error(id=" + id + ", exception=" + exception + ")";
    }
}
