/*
 * Common abstract RecyclerView holder for the ad, binding and plain holders; it only forwards the
 * view.
 */
package app.social.filters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
