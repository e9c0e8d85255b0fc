/*
 * Fills the anchors scope with one position for each SwipeableValue. Each position is
 * containerHeight minus a capped share of $velocity. When the state's skipHalfExpanded is set,
 * HalfExpanded gets no anchor.
 */
package app.swipeable;

import B.W_2;

import Ya.Unit;

import lb.Function1;
import mb.Intrinsics;
import mb.Lambda;

public final class DraggableAnchorsBuilder extends Lambda implements Function1 {
    public final int $containerHeight;
    public final int $maxDistance;
    public final SwipeableState $state;
    public final float $velocity;

    public DraggableAnchorsBuilder(SwipeableState swipeableState, float f, int i, int i2) {
        super(1);
        this.$state = swipeableState;
        this.$velocity = f;
        this.$containerHeight = i;
        this.$maxDistance = i2;
    }

    @Override // lb.Function1
    public final Object invoke(Object obj) {
        W_2 draggableAnchorsScope = (W_2) obj;
        Intrinsics.checkNotNullParameter(draggableAnchorsScope, "$this$DraggableAnchors");
        for (Object entry : SwipeableValue.entries) {
            SwipeableValue swipeableValue = (SwipeableValue) entry;
            if (!this.$state.skipHalfExpanded || swipeableValue != SwipeableValue.HalfExpanded) {
                int ordinal = swipeableValue.ordinal();
                float f = 0.0f;
                // Ordinal 0 keeps share 0, ordinal 1 takes half, and ordinal 2 takes the full
                // amount; any other ordinal throws. With containerHeight 1000, velocity 800 and
                // maxDistance 600, the anchors are 1000, 600 and 400, since min(800, 600) caps the
                // last.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        f = 0.5f;
                    } else if (ordinal != 2) {
                        throw new F5.e_2(0);
                    } else {
                        f = 1.0f;
                    }
                }
                // Because of the min, no anchor is ever smaller than containerHeight minus
                // maxDistance.
                draggableAnchorsScope.a.put(swipeableValue, Float.valueOf(this.$containerHeight - Math.min(this.$velocity * f, this.$maxDistance)));
            }
        }
        return Unit.INSTANCE;
    }
}
