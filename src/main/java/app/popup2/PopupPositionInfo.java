/*
 * Immutable value holding the anchor's x and width and the grid's x and width, all in pixels. It
 * is stored in PopupController's state flow, replaced through copy, and read by
 * PopupStyleContinuation to decide which bottom corners to round. equals and hashCode compare all
 * four fields.
 */
package app.popup2;

public final class PopupPositionInfo {
    public final int anchorX;
    public final int anchorWidth;
    public final int gridX;
    public final int gridWidth;

    public PopupPositionInfo(int anchorX, int anchorWidth,
                             int gridX, int gridWidth) {
        this.anchorX = anchorX;
        this.anchorWidth = anchorWidth;
        this.gridX = gridX;
        this.gridWidth = gridWidth;
    }

    /**
     * Each set bit of mask keeps the matching field from info and ignores the argument: bit 1
     * anchorX, bit 2 anchorWidth, bit 4 gridX, bit 8 gridWidth. Example: mask 3 with gridX 5 and
     * gridWidth 300 keeps both anchor fields and sets the grid to 5 and 300.
     */
    public static PopupPositionInfo copy(PopupPositionInfo info, int anchorX, int anchorWidth, int gridX, int gridWidth,
                                         int mask) {
        if ((mask & 1) != 0) {
            anchorX = info.anchorX;
        }
        if ((mask & 2) != 0) {
            anchorWidth = info.anchorWidth;
        }
        if ((mask & 4) != 0) {
            gridX = info.gridX;
        }
        if ((mask & 8) != 0) {
            gridWidth = info.gridWidth;
        }
        // info is dereferenced here, so a null info throws even when mask is 0.
        info.getClass();
        return new PopupPositionInfo(anchorX, anchorWidth, gridX, gridWidth);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PopupPositionInfo)) {
            return false;
        }
        PopupPositionInfo popupPositionInfo = (PopupPositionInfo) obj;
        if (this.anchorX != popupPositionInfo.anchorX) {
            return false;
        }
        if (this.anchorWidth != popupPositionInfo.anchorWidth) {
            return false;
        }
        if (this.gridX != popupPositionInfo.gridX) {
            return false;
        }
        return this.gridWidth == popupPositionInfo.gridWidth;
    }

    public final int hashCode() {
        // Standard 31-multiplier combination in field order, so equal values always produce equal
        // hashes.
        return (((((this.anchorX * 31) + this.anchorWidth) * 31) + this.gridX) * 31) + this.gridWidth;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("PopupPositionInfo(anchorX=").append(this.anchorX).append(", anchorWidth=").append(this.anchorWidth).append(", gridX=");
        builder.append(this.gridX);
        builder.append(", gridWidth=");
        builder.append(this.gridWidth);
        builder.append(")");
        return builder.toString();
    }
}
