/*
 * Function object that, when invoked with a composer, draws an arrow through Geometry.drawArrow
 * using the offset and color captured at construction.
 */
package app.popup2;

import app.flow.Composer;
import app.flow.ComposerKt;

import base.Unit;

import functions.Function2;

import jvm.Lambda;

import shapes.Geometry;

public final class PopupContentLambda extends Lambda implements Function2 {
    public final float offset;
    public final long color;

    public PopupContentLambda(float offset, long color, int mask) {
        super(2);
        this.offset = offset;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags come from updateChangedFlags(1), whatever the second argument held.
        Geometry.drawArrow(this.offset, this.color, composer, ComposerKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
