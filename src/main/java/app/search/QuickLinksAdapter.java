package app.search;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.keyboard.press.ActionLambda;
import app.quicklinks.QuickLinksPluginTheme;

import com.qualeren.sdk.widgets.Thumbnail;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binds QuickLinksPluginItem entries into QuickLinksItemView rows. The optional style only sets
 * the label color.
 */
public final class QuickLinksAdapter extends ListAdapter {
    public final ActionLambda clickListener;
    public QuickLinksPluginTheme style;

    public QuickLinksAdapter(ActionLambda actionLambda) {
        super(new SearchResultDiffCallback(0));
        this.clickListener = actionLambda;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int n) {
        QuickLinksViewHolder holder = (QuickLinksViewHolder)viewHolder;
        QuickLinksPluginItem quickLinksPluginItem = (QuickLinksPluginItem)this.getItem(n);
        // The listener captures the bind-time position n, so the click callback receives an index,
        // not the item.
        View.OnClickListener quickLinksClickListener = new QuickLinksClickListener(this, n, 0);
        holder.itemView.setOnClickListener(quickLinksClickListener);
        Intrinsics.checkNotNull(quickLinksPluginItem);
        QuickLinksPluginTheme theme = this.style;
        QuickLinksItemView quickLinksView = holder.view;
        quickLinksView.getLabel().setText(quickLinksPluginItem.label);
        // The thumbnail is requested at the image view's layout size, which QuickLinksItemView
        // fixes when it is built.
        new Thumbnail(quickLinksPluginItem.imageUrl, quickLinksView.getImage().getLayoutParams().width, quickLinksView.getImage().getLayoutParams().height, 0, Thumbnail.Shape.CIRCLE, false, 40, null).into(quickLinksView.getImage());
        // Without a theme the label keeps whatever color the view already has.
        if (theme != null) {
            quickLinksView.getLabel().setTextColor(theme.listItemLabelColor);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        QuickLinksItemView quickLinksView = new QuickLinksItemView(context);
        return new QuickLinksViewHolder(quickLinksView);
    }
}
