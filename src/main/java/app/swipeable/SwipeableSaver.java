package app.swipeable;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SwipeableSaver extends Lambda implements Function2 {
    public static final SwipeableSaver instance = new SwipeableSaver(2);

    @Override // lb.Function2
    public final Object invoke(Object obj, Object obj2) {
        SaverScope saverScope = (SaverScope) obj;
        SwipeableState swipeableState = (SwipeableState) obj2;
        Intrinsics.checkNotNullParameter(saverScope, "$this$Saver");
        Intrinsics.checkNotNullParameter(swipeableState, "it");
        return (SwipeableValue) ((MutableState) swipeableState.inputEditor.e).getValue();
    }

    public SwipeableSaver(int i) {
        super(i);
    }
}
