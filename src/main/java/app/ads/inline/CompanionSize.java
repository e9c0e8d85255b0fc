/*
 * Describes a companion slot by width and height. The two-argument constructor always sets
 * fullWidth to true.
 */
package app.ads.inline;

/**
 * Companion ad size to render alongside an inline ad.
 */
public final class CompanionSize {
    public final int width;
    public final int height;
    public final boolean fullWidth;

    public CompanionSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.fullWidth = true;
    }

    /**
     * This constructor lets the caller choose fullWidth.
     */
    public CompanionSize(int width, int height, boolean fullWidth) {
        this.width = width;
        this.fullWidth = fullWidth;
        this.height = height;
    }
}
