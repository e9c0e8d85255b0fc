/*
 * Placement callbacks that EdgeMeasure hands to its measure results. Kind 0 places the item with a
 * layer at −offset/2 on each axis, corrected by half the gap between the item's size and its
 * measured size. Kind 1 places it at offset/2 on both axes, and any other kind at (0, −offset).
 * Integer division truncates, so an offset of 33 gives −16 and 16 rather than ±16.5.
 */
package app.keyboard.press;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OffsetLambda extends Lambda implements Function1 {
    public final int offset;
    public final layout.PlacedItem state;
    public final int kind;

    public OffsetLambda(int offset, int kind, layout.PlacedItem state) {
        super(1);
        this.kind = kind;
        this.state = state;
        this.offset = offset;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                layout.PlacementScope scope = (layout.PlacementScope) arg;
                int i = -offset / 2;
                layout.PlacementScope.placeWithLayer(scope, state, i - (state.width - state.measuredWidth()) / 2,
                        i - (state.height - state.measuredHeight()) / 2, null, 12);
                return Unit.INSTANCE;
            }
            case 1: {
                layout.PlacementScope scope = (layout.PlacementScope) arg;
                int i2 = offset / 2;
                layout.PlacementScope.place(scope, state, i2, i2);
                return Unit.INSTANCE;
            }
            default: {
                layout.PlacementScope scope = (layout.PlacementScope) arg;
                layout.PlacementScope.place(scope, state, 0, -offset);
                return Unit.INSTANCE;
            }
        }
    }
}
