package app.chat2;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * When the chat field grows or shrinks (index 0: its text changed, 1: it was laid out again),
 * the list keeps its last entry in view. The scroll is posted; pendingRef holds the one not yet
 * run, which a newer one replaces.
 */
public final class InputResizeAction implements Function0<Unit> {
    public final Ref.ObjectRef pendingRef;
    public final ChatScreen screen;
    public final int index;

    public InputResizeAction(Ref.ObjectRef pendingRef, ChatScreen screen, int index) {
        this.pendingRef = pendingRef;
        this.screen = screen;
        this.index = index;
    }

    @Override
    public Unit invoke() {
        ChatScreenBinding binding = screen.binding;
        if (binding == null) {
            return Unit.INSTANCE;
        }
        final RecyclerView list = (RecyclerView) binding.chatView;
        Runnable pending = (Runnable) pendingRef.element;
        if (pending != null) {
            list.removeCallbacks(pending);
        }
        Runnable scroll = () -> {
            pendingRef.element = null;
            list.scrollToPosition(Math.max(screen.adapter.getItemCount() - 1, 0));
        };
        pendingRef.element = scroll;
        list.post(scroll);
        return Unit.INSTANCE;
    }
}
