/*
 * An immutable value pairing an etag string with a flag that says whether it changed, with
 * value-based equality.
 */
package consent;

import mb.j;

public final class EtagCheckResult {
    public final String etag;
    public final boolean hasChanged;

    public EtagCheckResult(String etag, boolean hasChanged) {
        this.hasChanged = hasChanged;
        this.etag = etag;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EtagCheckResult) {
                EtagCheckResult etagCheckResult = (EtagCheckResult) other;
                // Two results are equal only when both the flag matches and the etags pass the j.a
                // check.
                if (this.hasChanged == etagCheckResult.hasChanged && j.a(this.etag, etagCheckResult.etag)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the same values Boolean.hashCode returns for true and false.
        int hasChangedInt = 1231;
        if (!this.hasChanged) {
            hasChangedInt = 1237;
        }
        // For example, with hasChanged true and a null etag, the hash is 1231 * 31 + 0 = 38161.
        int result = hasChangedInt * 31;
        String etag = this.etag;
        int etagHash;
        if (etag == null) {
            etagHash = 0;
        } else {
            etagHash = etag.hashCode();
        }
        return result + etagHash;
    }

    @Override
    public final String toString() {
        return "EtagCheckResult(hasChanged=" + this.hasChanged + ", etag=" + this.etag + ")";
    }
}
