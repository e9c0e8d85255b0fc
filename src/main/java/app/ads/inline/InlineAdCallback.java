package app.ads.inline;

import app.cache.config.AdListener;

public interface InlineAdCallback extends AdListener {
    /**
     * Adds integer status updates to the AdListener callbacks.
     */
    void onStatus(int status);
}
