/*
 * Saves and restores the chat list's scroll position through a shared ObjectRef. Mode 0 records
 * the first visible item, and any other mode scrolls back to it. Two instances built on one holder
 * share the saved value.
 */
package app.chat2;

import androidx.recyclerview.widget.RecyclerView;
import com.jalbedor.tappatext.presentation.chat.JalbedorTextChatView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ScrollPositionAction extends Lambda implements Function0 {
    public final int mode;
    public final Ref.ObjectRef holder;
    public final ChatScreen screen;

    public ScrollPositionAction(Ref.ObjectRef holder, ChatScreen screen, int mode) {
        super(0);
        this.mode = mode;
        this.holder = holder;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // With no visible rows the layout manager reports -1, which is stored as is.
                Integer position = this.screen.layoutManager.findFirstVisibleItemPosition();
                this.holder.element = position;
                return Unit.INSTANCE;
            default:
                Integer position2 = (Integer) this.holder.element;
                // Nothing is restored until a position has been saved; a null holder value skips
                // the scroll.
                if (position2 != null) {
                    ChatScreenBinding binding = this.screen.binding;
                    // Throws if the screen's binding is null when a restore runs.
                    Intrinsics.checkNotNull(binding);
                    RecyclerView recyclerView = (JalbedorTextChatView) binding.chatView;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "list");
                    recyclerView.scrollToPosition(position2.intValue());
                }
                return Unit.INSTANCE;
        }
    }
}
