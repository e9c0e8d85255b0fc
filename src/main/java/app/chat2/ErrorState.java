/*
 * Pairs whether the last query failed with an optional QuickLinkViewType; the default chat state
 * uses (false, null).
 */
package app.chat2;

public final class ErrorState {

    public final boolean lastQueryFailed;

    public final QuickLinkViewType unavailability;

    public ErrorState(boolean lastQueryFailed, QuickLinkViewType unavailability) {
        this.lastQueryFailed = lastQueryFailed;
        this.unavailability = unavailability;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        ErrorState errorState = (ErrorState) obj;
        // unavailability is compared by reference, so equal states need the same QuickLinkViewType
        // object.
        return this.lastQueryFailed == errorState.lastQueryFailed && this.unavailability == errorState.unavailability;
    }

    @Override
    public final int hashCode() {
        int m = (this.lastQueryFailed ? 1231 : 1237) * 31;
        QuickLinkViewType quickLinkViewType = this.unavailability;
        // A null unavailability adds 0: ErrorState(false, null) hashes to 1237 * 31 = 38347.
        return m + (quickLinkViewType == null ? 0 : quickLinkViewType.hashCode());
    }

    @Override
    public final String toString() {
        return "ErrorState(lastQueryFailed=" + this.lastQueryFailed + ", unavailability=" + this.unavailability + ")";
    }
}
