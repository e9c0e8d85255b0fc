package app.ads;

/**
 * The timer of a shown ad: when the banner's display time runs out it is cancelled, then
 * finished.
 */
public interface AdCallback {
    void cancel();

    void finish();
}
