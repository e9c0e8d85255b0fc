/*
 * RecyclerView view holder that keeps a typed reference to its ExpandedButtonView, the same object
 * it passes to the base as the item view.
 */
package app.ui3;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.qualeren.keyboard.framework.internal.buttons.expand.ExpandedButtonView;

public final class ExpandedButtonHolder extends ViewHolder {
    public final ExpandedButtonView expandedView;

    public ExpandedButtonHolder(ExpandedButtonView expandedButtonView) {
        super(expandedButtonView);
        this.expandedView = expandedButtonView;
    }
}
