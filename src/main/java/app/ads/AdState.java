package app.ads;

/**
 * An ad placement's state: INIT until its ad fails to load (FAILED); it goes back to INIT when
 * the network returns and when the placement is let go.
 */
public enum AdState {
    INIT,
    FAILED
}
