/*
 * Immutable value holder that describes how a vibe screen is drawn: the bottom-right image and
 * whether to show it, a search hint, a span-count resource and a preview content height. Equality,
 * hash code and text form all cover the five fields, and the text form also prints a click
 * callback that is always null.
 */
package vibes.ui;

import android.graphics.drawable.Drawable;

public final /* data */ class VibeViewTypeParams {
    public final Drawable drawable;
    public final boolean showBottomRightImage;
    public final int searchHint;
    /**
     * Holds a resource id, not a count: the binder resolves it with getResources().getInteger to
     * get the grid's column count.
     */
    public final int spanCountResource;
    public final int previewContentHeight;

    public VibeViewTypeParams(Drawable bottomRightImageDrawable, boolean showBottomRightImage, int searchHint, int spanCountResource, int previewContentHeight) {
        this.drawable = bottomRightImageDrawable;
        this.showBottomRightImage = showBottomRightImage;
        this.searchHint = searchHint;
        this.spanCountResource = spanCountResource;
        this.previewContentHeight = previewContentHeight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VibeViewTypeParams) {
                VibeViewTypeParams that = (VibeViewTypeParams) other;
                // drawable is compared with equals, so a null drawable throws NullPointerException
                // here unless the other reference is the same object.
                if (this.drawable.equals(that.drawable) && this.showBottomRightImage == that.showBottomRightImage && this.searchHint == that.searchHint && this.spanCountResource == that.spanCountResource && this.previewContentHeight == that.previewContentHeight) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null drawable throws here as well; 1231 and 1237 are the values Boolean.hashCode gives
        // for true and false.
        int result = this.drawable.hashCode();
        // 961 = 31 * 31: the always-null click callback contributes 0
        return (((((((result * 961) + (this.showBottomRightImage ? 1231 : 1237)) * 31) + this.searchHint) * 31) + this.spanCountResource) * 31) + this.previewContentHeight;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VibeViewTypeParams(bottomRightImageDrawable=");
        sb.append(this.drawable);
        sb.append(", onBottomRightImageClicked=null, showBottomRightImage=");
        sb.append(this.showBottomRightImage);
        sb.append(", searchHint=");
        sb.append(this.searchHint);
        sb.append(", spanCountResource=");
        sb.append(this.spanCountResource);
        sb.append(", previewContentHeight=");
        return sb.append(this.previewContentHeight).append(")").toString();
    }
}
