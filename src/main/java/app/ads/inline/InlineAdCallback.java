/*
 * Adds an int status callback to the AdErrorListener contract.
 */
package app.ads.inline;

import ads.AdErrorListener;

public interface InlineAdCallback extends AdErrorListener {
    void onStatus(int status);
}
