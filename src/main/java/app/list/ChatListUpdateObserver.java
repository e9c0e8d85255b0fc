/*
 * Forwards every adapter change notification to one callback, whatever its kind, range or count,
 * so the chat reacts the same way to inserts, removals, moves and redraws. Register it on the
 * list's adapter to receive them.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

/** Tells the chat when its list's entries changed (added, removed, moved or redrawn). */
public final class ChatListUpdateObserver extends RecyclerView.AdapterDataObserver {
    public final Function0 onUpdated;

    public ChatListUpdateObserver(Function0 onUpdated) {
        this.onUpdated = onUpdated;
    }

    @Override
    public void onChanged() {
        onUpdated.invoke();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // Positions and counts are ignored in this and every override below.
        onUpdated.invoke();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onUpdated.invoke();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onUpdated.invoke();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onUpdated.invoke();
    }
}
