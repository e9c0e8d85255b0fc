/*
 * A BaseViewHolder with no extra state; it only wraps the given view.
 */
package app.social.filters;

import android.view.View;

public final class PlainViewHolder extends BaseViewHolder {
    public PlainViewHolder(View view) {
        super(view);
    }
}
