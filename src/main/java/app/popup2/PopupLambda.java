/*
 * Function of arity two whose behavior depends on kind, set at construction. Kind 0 is a
 * composable body that draws the popup arrow in the theme divider color. Kind 1 stores a grid x
 * and width into the controller's position state. Any other kind stores an anchor x and width. The
 * two halves of the state are written independently, so the grid and anchor bounds can arrive in
 * any order.
 */
package app.popup2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.unit.Density;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import androidx.compose.ui.graphics.ColorKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import shapes.Geometry;

public final class PopupLambda extends Lambda implements Function2 {
    public final int kind;
    public final PopupController popupController;

    public PopupLambda(PopupController popupController, int kind) {
        super(2);
        this.kind = kind;

        this.popupController = popupController;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {

            case 0:
                Composer composer = (Composer) obj;
                // Drawing runs unless the low bits of the flags masked by 11 equal 2 and the
                // composer reports skipping; in that case the group is skipped instead.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {

                    PopupController controller = this.popupController;
                    controller.getClass();

                    Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());


                    // The pixel dimension is converted to dp by dividing by density. Example: 24px
                    // at density 2 gives 12.
                    float dimension = context.getResources().getDimension(2131165965) / density.getDensity();
                    long color = ColorKt.Color(controller.getBackgroundColor());

                    Geometry.drawArrow(dimension, color, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;

            // Mask 3 in copy keeps the stored anchorX and anchorWidth, so only gridX and gridWidth
            // change. The compare-and-set loop retries if another writer changed the value between
            // the read and the write, so neither update is lost.
            case 1:
                int gridX = ((Number) obj).intValue();
                int gridWidth = ((Number) obj2).intValue();
                MutableStateFlow subject = this.popupController.positionState;

                Object value;
                do {
                    value = subject.getValue();
                } while (!subject.compareAndSet(value, PopupPositionInfo.copy((PopupPositionInfo) value, 0, 0, gridX, gridWidth, 3)));

                return Unit.INSTANCE;

            // Mask 12 keeps the stored gridX and gridWidth, so only the anchor half is replaced,
            // using the same retry loop as case 1.
            default:
                int anchorX = ((Number) obj).intValue();
                int anchorWidth = ((Number) obj2).intValue();
                MutableStateFlow subject2 = this.popupController.positionState;
                Object value2;
                do {
                    value2 = subject2.getValue();
                } while (!subject2.compareAndSet(value2, PopupPositionInfo.copy((PopupPositionInfo) value2, anchorX, anchorWidth, 0, 0, 12)));

                return Unit.INSTANCE;

        }
    }
}
