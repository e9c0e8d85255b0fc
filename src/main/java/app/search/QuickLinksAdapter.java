/*
 * Binds QuickLinksPluginItem rows into QuickLinksItemView cells. h builds a cell for the parent's
 * context and wraps it in a QuickLinksViewHolder. g does three things: it attaches a click
 * listener that forwards the row's position to clickListener, writes the label, and loads a
 * circular thumbnail sized to the image view. The style field is set from outside by
 * QuickLinksView.applyStyle. Until that happens, style is null and labels keep their default
 * color.
 */
package app.search;

import T1.J_2;
import T1.s0_2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.keyboard.press.ActionLambda;
import app.quicklinks.QuickLinksPluginTheme;

import com.qualeren.sdk.widgets.Thumbnail;

import mb.Intrinsics;

public final class QuickLinksAdapter extends J_2 {
    public final ActionLambda clickListener;
    public QuickLinksPluginTheme style;

    public QuickLinksAdapter(ActionLambda actionLambda) {
        super(new SearchResultDiffCallback(0));
        this.clickListener = actionLambda;
    }

    @Override
    public final void g(s0_2 viewHolder, int n) {
        // The casts rely on h creating every holder and on the list holding only
        // QuickLinksPluginItem values; anything else throws ClassCastException here.
        QuickLinksViewHolder holder = (QuickLinksViewHolder)viewHolder;
        QuickLinksPluginItem quickLinksPluginItem = (QuickLinksPluginItem)this.p(n);
        // The listener reads the row's position at click time, so a row that a new list moved
        // reports its current index; a row on its way out has none and reports nothing.
        View.OnClickListener quickLinksClickListener = view -> {
            int position = holder.getBindingAdapterPosition();
            if (position != -1) {
                this.clickListener.invoke(position);
            }
        };
        holder.a.setOnClickListener(quickLinksClickListener);
        Intrinsics.c(quickLinksPluginItem);
        QuickLinksPluginTheme theme = this.style;
        QuickLinksItemView quickLinksView = holder.view;
        quickLinksView.getLabel().setText(quickLinksPluginItem.label);
        // The width and height come from the ImageView's layout params, which QuickLinksItemView
        // fixes to a dimension-resource pixel size at construction. This makes the thumbnail
        // request match the drawn image size.
        new Thumbnail(quickLinksPluginItem.imageUrl, quickLinksView.getImage().getLayoutParams().width, quickLinksView.getImage().getLayoutParams().height, 0, Thumbnail.Shape.CIRCLE, false, 40, null).into(quickLinksView.getImage());
        // Only a non-null theme changes the label color; rows bound before applyStyle runs are
        // left untouched.
        if (theme != null) {
            quickLinksView.getLabel().setTextColor(theme.listItemLabelColor);
        }
    }

    @Override
    public final s0_2 h(ViewGroup viewGroup, int n) {
        Context context = viewGroup.getContext();
        Intrinsics.e(context, "getContext(...)");
        QuickLinksItemView quickLinksView = new QuickLinksItemView(context);
        return new QuickLinksViewHolder(quickLinksView);
    }
}
