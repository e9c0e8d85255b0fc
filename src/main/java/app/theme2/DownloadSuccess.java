/*
 * The completed-download case of DownloadState, holding only a theme id. Two successes are equal
 * exactly when their ids are equal, and they then share a hash code.
 */
package app.theme2;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadSuccess extends DownloadState {
    public final String id;

    public DownloadSuccess(String id) {
        // Throws on a null id, so hashCode and toString can rely on the id being non-null.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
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
        if (obj instanceof DownloadSuccess) {
            return Intrinsics.areEqual(this.id, ((DownloadSuccess) obj).id);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(id=" + this.id + ")";
    }
}
