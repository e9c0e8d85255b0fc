/*
 * Receives a packed size value and stores its low 32 bits in $available. Once both captured
 * holders hold positive numbers, it passes them to SwipeableState.adjustOffsets. The variant only
 * swaps the argument order; either way the new size lands in $available.
 */
package app.swipeable;

import N.a0_2;

import Ya.Unit;

import lb.Function1;
import mb.Lambda;

public final class OffsetConsumeLambda extends Lambda implements Function1 {
    public final a0_2 $available;
    public final a0_2 $consumed;
    public final SwipeableState $state;
    // Selects which of the two stored sizes is passed first to adjustOffsets
    public final int variant;

    public OffsetConsumeLambda(SwipeableState swipeableState, a0_2 mutableIntHolder, a0_2 mutableIntHolder2, int i) {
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
                // Masking with 4294967295L keeps the low 32 bits of the packed long: for a = (100L
                // << 32) | 200, the height is 200.
                int height = (int) (((N0.j) obj).a & 4294967295L);
                a0_2 mutableIntHolder = this.$available;
                mutableIntHolder.h(height);
                // A zero or negative value in either holder skips the call, so adjustOffsets only
                // sees positive values; variant 0 passes available first and consumed second.
                if (mutableIntHolder.g() > 0) {
                    a0_2 mutableIntHolder2 = this.$consumed;
                    if (mutableIntHolder2.g() > 0) {
                        this.$state.adjustOffsets(mutableIntHolder.g(), mutableIntHolder2.g());
                    }
                }
                return Unit.INSTANCE;
            default:
                int height2 = (int) (((N0.j) obj).a & 4294967295L);
                a0_2 mutableIntHolder3 = this.$available;
                mutableIntHolder3.h(height2);
                a0_2 mutableIntHolder4 = this.$consumed;
                // Here the order is reversed: consumed first, available second.
                if (mutableIntHolder4.g() > 0 && mutableIntHolder3.g() > 0) {
                    this.$state.adjustOffsets(mutableIntHolder4.g(), mutableIntHolder3.g());
                }
                return Unit.INSTANCE;
        }
    }
}
