/*
 * Download state that carries a float progress value, with value-style equality, hashing and text.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

public final class Downloading extends DownloadState {
    public final float downloaded;

    public Downloading(float downloaded) {
        this.downloaded = downloaded;
    }

    public int hashCode() {
        return Float.floatToIntBits(this.downloaded);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Float.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // floatToIntBits in hashCode.
        return (obj instanceof Downloading) && Float.compare(this.downloaded, ((Downloading) obj).downloaded) == 0;
    }

    public String toString() {
        return "Downloading(downloaded=" + this.downloaded + ")";
    }
}
