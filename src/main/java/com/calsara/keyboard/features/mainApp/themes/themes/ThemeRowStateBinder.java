package com.calsara.keyboard.features.mainApp.themes.themes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A theme row's onSelect while it is bound (the theme row's piece of the merged TaskDispatcher):
 * shows the row's current state on its holder's state view. The adapter runs it at bind time and
 * the presenter runs it after each state change of the row.
 */
public final class ThemeRowStateBinder extends Lambda implements Function0, Runnable {
    public final ThemeViewHolder holder;
    public final ThemeListItem item;

    public ThemeRowStateBinder(ThemeViewHolder holder, ThemeListItem item) {
        super(0);
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // A recycled holder shows another row by now; only the row it is bound to draws on it.
        int position = holder.getBindingAdapterPosition();
        java.util.List items = holder.adapter.getItems();
        if (position == -1 || position >= items.size() || items.get(position) == item) {
            holder.binding.state.setState(item.state);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void run() {
        invoke();
    }
}
