package app.social.filters;

/** Where the hub's load stands: nothing shown, loading, loaded, or failed (message shown). */
public enum ViewState {
    None,
    Loading,
    Loaded,
    Failed
}
