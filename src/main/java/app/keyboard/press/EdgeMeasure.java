/*
 * Supplies two three-argument measure lambdas that StretchOverscroll chains on newer API levels.
 * Both measure the child with the given constraints and compute extra as twice edgePadding in
 * pixels. startEdge shrinks the reported size by extra, clamped at zero, and its placer shifts the
 * child by −extra/2. endEdge grows the size by extra and places the child at extra/2. For example,
 * with extra 32 a 200-wide child reports 168 at x −16, or 232 at x 16.
 */
package app.keyboard.press;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class EdgeMeasure extends Lambda implements Function3 {
    public static final EdgeMeasure startEdge = new EdgeMeasure(3, 0);
    public static final EdgeMeasure endEdge = new EdgeMeasure(3, 1);

    public final int kind;

    public EdgeMeasure(int paramCount, int kind) {
        super(paramCount);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg0, Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                layout.MeasureContext scope = (layout.MeasureContext) arg0;
                layout.PlacedItem measured = ((layout.MeasurableItem) arg1).measure(((units.Bounds) arg2).value);
                int extra = scope.roundToPx(Device.edgePadding * 2);
                int width = (measured.measuredWidth() - extra < 0) ? 0 : measured.measuredWidth() - extra;
                int height = (measured.measuredHeight() - extra < 0) ? 0 : measured.measuredHeight() - extra;
                OffsetLambda placer = new OffsetLambda(extra, 0, measured);
                return scope.measureResult(width, height, collections.Defaults.EMPTY_MAP, placer);
            }
            default: {
                layout.MeasureContext scope = (layout.MeasureContext) arg0;
                layout.PlacedItem measured = ((layout.MeasurableItem) arg1).measure(((units.Bounds) arg2).value);
                int extra = scope.roundToPx(Device.edgePadding * 2);
                int width = measured.width + extra;
                int height = measured.height + extra;
                OffsetLambda placer = new OffsetLambda(extra, 1, measured);
                return scope.measureResult(width, height, collections.Defaults.EMPTY_MAP, placer);
            }
        }
    }
}
