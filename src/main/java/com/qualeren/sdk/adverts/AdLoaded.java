/*
 * Wraps a loaded AdResponse as an AdResult, with equality, hash code and string form all derived
 * from that one response.
 */
package com.qualeren.sdk.adverts;

import kotlin.jvm.internal.Intrinsics;
import request.AdResponse;

public final class AdLoaded implements AdResult {

    public final AdResponse response;

    public AdLoaded(AdResponse response) {
        this.response = response;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AdLoaded)) {
            return false;
        } else {
            AdLoaded adLoaded = (AdLoaded) other;
            // Compared through areEqual, which tolerates null on either side, so two AdLoaded
            // values with equal responses count as the same result.
            if (!Intrinsics.areEqual(this.response, adLoaded.response)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.response.hashCode();
    }

    @Override
    public final String toString() {
        return "AdLoaded(response=" + this.response + ')';
    }
}
