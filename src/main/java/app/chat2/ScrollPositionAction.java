package app.chat2;

import androidx.recyclerview.widget.RecyclerView;
import com.jalbedor.tappatext.presentation.chat.JalbedorTextChatView;
import app.di3.ViewModelHolder;

/**
 * Two actions share one holder. Mode 0 saves the first visible position, and mode 1 reads it back
 * and passes it to the list.
 */
public final class ScrollPositionAction extends mb.l_2 implements lb.a_2 {
    public final int mode;
    public final mb.x_2 holder;
    public final ChatScreen screen;

    public ScrollPositionAction(mb.x_2 holder, ChatScreen screen, int mode) {
        super(0);
        this.mode = mode;
        this.holder = holder;
        this.screen = screen;
    }

    @Override
    public final Object d() {
        switch (this.mode) {
            case 0:
                Integer position = this.screen.layoutManager.findFirstVisiblePosition();
                // The saved position may be null if nothing is visible.
                this.holder.b = position;
                return Ya.x_2.a;
            default:
                Integer position2 = (Integer) this.holder.b;
                // If nothing has been saved yet, the list is left unchanged.
                if (position2 != null) {
                    ViewModelHolder binding = this.screen.binding;
                    mb.j.c(binding);
                    RecyclerView recyclerView = (JalbedorTextChatView) binding.list;
                    mb.j.e(recyclerView, "list");
                    recyclerView.k0(position2.intValue());
                }
                return Ya.x_2.a;
        }
    }
}
