/*
 * Save function that reduces a SwipeableState to the SwipeableValue held in inputEditor's field e;
 * nothing else from the state is kept. A single shared instance lives in instance.
 */
package app.swipeable;

import N.d0_2;

import W.SaverScope;

import lb.Function2;
import mb.Intrinsics;
import mb.Lambda;

public final class SwipeableSaver extends Lambda implements Function2 {
    public static final SwipeableSaver instance = new SwipeableSaver(2);

    @Override // lb.Function2
    public final Object invoke(Object obj, Object obj2) {
        SaverScope saverScope = (SaverScope) obj;
        SwipeableState swipeableState = (SwipeableState) obj2;
        Intrinsics.checkNotNullParameter(saverScope, "$this$Saver");
        // A null for either argument throws here, before any field is read.
        Intrinsics.checkNotNullParameter(swipeableState, "it");
        return (SwipeableValue) ((d0_2) swipeableState.inputEditor.e).getValue();
    }

    public SwipeableSaver(int i) {
        super(i);
    }
}
