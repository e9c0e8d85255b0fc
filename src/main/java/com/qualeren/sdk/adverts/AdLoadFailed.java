/*
 * Wraps the error of a failed ad load as an AdResult whose equality, hash and text form come from
 * that error alone.
 */
package com.qualeren.sdk.adverts;

import app.cache.config.EditorHolder;
import kotlin.jvm.internal.Intrinsics;

public final class AdLoadFailed implements AdResult {
    public final EditorHolder error;

    public AdLoadFailed(EditorHolder adError) {
        this.error = adError;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdLoadFailed)) {
            return false;
        }
        AdLoadFailed adLoadFailed = (AdLoadFailed) obj;
        // areEqual allows null on either side, so two failures are equal exactly when their errors
        // are equal.
        return Intrinsics.areEqual(this.error, adLoadFailed.error);
    }

    @Override 
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override 
    public final String toString() {
        return "AdLoadFailed(error=" + this.error + ")";
    }
}
