package app.adfree;

/**
 * Tells whether the user is in an ad-free period (remove-ads), which turns off ads and search
 * monetisation.
 */
public interface AdFreeProvider {
    boolean isAdFree();
}
