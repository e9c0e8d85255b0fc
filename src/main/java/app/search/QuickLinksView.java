/*
 * A horizontal RecyclerView of quick links. The adapter is built once through adapterLazy using
 * WorkDispatcher kind 0, which wraps this view in an ActionLambda for clicks. setItems hands lists
 * to the adapter. applyStyle sets the background colour, stores the theme on the adapter and then
 * calls a.d over the current item count. onItemClicked starts as the no-op callback and can be
 * replaced at any time.
 */
package app.search;

import Ya.Lazy;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quicklinks.QuickLinksPluginTheme;

import java.util.List;

import lb.Function1;

import mb.Intrinsics;

import sb.G_2;

public final class QuickLinksView extends RecyclerView {
    public final Lazy adapterLazy;
    public Function1 onItemClicked;

    public QuickLinksView(Context context) {
        super(context, null, 0);
        // The no-op default is assigned before the adapter exists, so a click can never find this
        // field null.
        this.onItemClicked = NoOpIntCallback.DEFAULT;
        this.adapterLazy = G_2.V(new WorkDispatcher(this, 0));
        this.setLayoutManager(new LinearLayoutManager(0));
        // Calling the getter forces the lazy value, so the adapter is created during construction
        // rather than on first use.
        this.setAdapter(this.getQuickLinksAdapter());
        this.l(new SpacingItemDecoration(context));
    }

    private final QuickLinksAdapter getQuickLinksAdapter() {
        return (QuickLinksAdapter)this.adapterLazy.getValue();
    }

    public final Function1 getOnItemClicked() {
        return this.onItemClicked;
    }

    public final void applyStyle(QuickLinksPluginTheme quickLinksPluginTheme) {
        // A null theme throws on this first field read, so the adapter's style is never set to
        // null from here.
        this.setBackgroundColor(quickLinksPluginTheme.listBackgroundColor);
        QuickLinksAdapter quickLinksAdapter = this.getQuickLinksAdapter();
        // The theme is stored before the refresh call below, so rows bound from then on read the
        // new label colour.
        quickLinksAdapter.style = quickLinksPluginTheme;
        int itemCount = quickLinksAdapter.b();
        quickLinksAdapter.a.d(0, null, itemCount);
    }

    public final void setOnItemClicked(Function1 setOnItemClicked) {
        Intrinsics.f(setOnItemClicked, "<set-?>");
        this.onItemClicked = setOnItemClicked;
    }

    public final void setItems(List setItems) {
        Intrinsics.f(setItems, "list");
        this.getQuickLinksAdapter().r(setItems);
    }
}
