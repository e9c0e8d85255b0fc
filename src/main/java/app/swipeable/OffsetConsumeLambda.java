package app.swipeable;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OffsetConsumeLambda extends Lambda implements Function1 {
    public final MutableIntState $available;
    public final MutableIntState $consumed;
    public final SwipeableState $state;
    // Selects which of the two stored sizes is passed first to adjustOffsets
    public final int variant;

    public OffsetConsumeLambda(SwipeableState swipeableState, MutableIntState mutableIntHolder, MutableIntState mutableIntHolder2, int i) {
        super(1);
        this.variant = i;
        this.$state = swipeableState;
        this.$available = mutableIntHolder;
        this.$consumed = mutableIntHolder2;
    }

    @Override // lb.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Only the low 32 bits of a are kept: a = (100L << 32) | 200 yields 200.
                int height = (int) (((N0.j) obj).a & 4294967295L);
                MutableIntState mutableIntHolder = this.$available;
                mutableIntHolder.setIntValue(height);
                // adjustOffsets runs only once both stored sizes are positive, so a zero or unset
                // size skips it.
                if (mutableIntHolder.getIntValue() > 0) {
                    MutableIntState mutableIntHolder2 = this.$consumed;
                    if (mutableIntHolder2.getIntValue() > 0) {
                        this.$state.adjustOffsets(mutableIntHolder.getIntValue(), mutableIntHolder2.getIntValue());
                    }
                }
                return Unit.INSTANCE;
            default:
                int height2 = (int) (((N0.j) obj).a & 4294967295L);
                MutableIntState mutableIntHolder3 = this.$available;
                // Both variants write the new size into $available; only the argument order to
                // adjustOffsets differs.
                mutableIntHolder3.setIntValue(height2);
                MutableIntState mutableIntHolder4 = this.$consumed;
                if (mutableIntHolder4.getIntValue() > 0 && mutableIntHolder3.getIntValue() > 0) {
                    this.$state.adjustOffsets(mutableIntHolder4.getIntValue(), mutableIntHolder3.getIntValue());
                }
                return Unit.INSTANCE;
        }
    }
}
