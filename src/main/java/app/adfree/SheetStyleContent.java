/*
 * A composable content lambda that draws the upgrade image widget with the captured modifier and
 * style.
 */
package app.adfree;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import widgets.UpgradeWidgets;

public final class SheetStyleContent extends Lambda implements Function2 {
    public final Modifier modifier;
    public final int style;

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        int i = ((Number) flags).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(7);
        // Each invocation draws the image with the same captured modifier and style. Only what the
        // widget itself reads can differ between recompositions.
        UpgradeWidgets.image(modifier, style, composer2, changed);
        return Unit.INSTANCE;
    }

    /**
     * super(2) declares two arguments, matching the composer and flags that Function2 passes.
     */
    public SheetStyleContent(Modifier modifier, int style, int flags) {
        super(2);
        this.modifier = modifier;
        this.style = style;
    }
}
