package app.swipeable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.graphics.Shape;

import layout.Flows;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Repeats the drawSwipeable call with the captured arguments and the composer it is given.
 */
public final class SwipeableDrawLambda extends Lambda implements Function2 {
    public final androidx.compose.runtime.internal.ComposableLambda $anchors;
    public final androidx.compose.ui.Modifier $animationSpec;
    public final androidx.compose.runtime.internal.ComposableLambda $offsetHolder;
    public final Shape $positionalThreshold;
    public final SwipeableState $swipeState;
    public final long $velocity;

    public SwipeableDrawLambda(SwipeableState swipeableState, androidx.compose.runtime.internal.ComposableLambda composableLambda, androidx.compose.ui.Modifier animationSpec, Shape thresholdFunction, long j, androidx.compose.runtime.internal.ComposableLambda composableLambda2, int i) {
        super(2);
        this.$swipeState = swipeableState;
        this.$anchors = composableLambda;
        this.$animationSpec = animationSpec;
        this.$positionalThreshold = thresholdFunction;
        this.$velocity = j;
        this.$offsetHolder = composableLambda2;
    }

    @Override // lb.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Flows.drawSwipeable(this.$swipeState, this.$anchors, this.$animationSpec, this.$positionalThreshold, this.$velocity, this.$offsetHolder, composer, RecomposeScopeImplKt.updateChangedFlags(221233));
        return Unit.INSTANCE;
    }
}
