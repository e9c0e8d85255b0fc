/*
 * Receives the InlineAd once a renderer has produced it.
 */
package app.ads.inline;

public interface InlineAdListener {
    void onRendered(InlineAd ad);
}
