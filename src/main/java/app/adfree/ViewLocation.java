package app.adfree;

/**
 * The remove-ads state shown by the upgrade sheet and the search bar: LockedStatus while ads show,
 * TimeRemainingStatus while the ad-free period runs.
 */
public interface ViewLocation {
}
