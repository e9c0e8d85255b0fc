package vibes.ui;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listener whose c always returns true while the other two callbacks ignore the event.
 */
public final class RecyclerTouchListener implements T1.e0_2 {
    @Override
    public final void d(boolean z) {
    }

    @Override
    public final void a(RecyclerView recyclerView, MotionEvent motionEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "e");
    }

    @Override
    public final boolean c(RecyclerView recyclerView, MotionEvent motionEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "e");
        return true;
    }
}
