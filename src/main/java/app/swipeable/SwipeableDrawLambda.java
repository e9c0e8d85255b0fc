/*
 * Composable body that forwards its captured swipe state, anchors, animation spec, threshold
 * function, velocity and offsetHolder unchanged to Flows.drawSwipeable, along with the current
 * composer.
 */
package app.swipeable;

import N.p_2;
import N.q_2;

import Ya.Unit;

import f0.H_2;

import layout.Flows;

import lb.Function2;
import mb.Lambda;

public final class SwipeableDrawLambda extends Lambda implements Function2 {
    public final V.b_2 $anchors;
    public final Z.l_2 $animationSpec;
    public final V.b_2 $offsetHolder;
    public final H_2 $positionalThreshold;
    public final SwipeableState $swipeState;
    public final long $velocity;

    public SwipeableDrawLambda(SwipeableState swipeableState, V.b_2 composableLambda, Z.l_2 animationSpec, H_2 thresholdFunction, long j, V.b_2 composableLambda2, int i) {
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
        p_2 composer = (p_2) obj;
        ((Number) obj2).intValue();
        // Every call passes the same captured values and the same q_2.L result, so only the
        // composer differs from one call to the next.
        Flows.drawSwipeable(this.$swipeState, this.$anchors, this.$animationSpec, this.$positionalThreshold, this.$velocity, this.$offsetHolder, composer, q_2.L(221233));
        return Unit.INSTANCE;
    }
}
