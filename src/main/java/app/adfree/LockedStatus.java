/*
 * A single field-free status value meaning locked. UpgradeViewModel uses it as the starting value
 * of its status flow.
 */
package app.adfree;

public final class LockedStatus implements ViewLocation {
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Holding no fields, any LockedStatus equals any other, and hashCode returns one fixed
        // constant to stay consistent with that.
        if (!(other instanceof LockedStatus)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return -1627561974;
    }

    @Override
    public final String toString() {
        return "Locked";
    }

    public static final LockedStatus INSTANCE = new LockedStatus();
}
