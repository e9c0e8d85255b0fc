/*
 * A composable content lambda that picks a text widget by the captured variant: primary text for
 * variant 0 and secondary text for any other value. Both widgets get the same captured modifier
 * and text.
 */
package app.adfree;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import widgets.UpgradeWidgets;

public final class SheetVariantContent extends Lambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final String text;

    @Override
    public final Object invoke(Object composer, Object flags) {

        Modifier modifier;
        String text;
        int variant = this.variant;
        Composer composer2 = (Composer) composer;
        int i = ((Number) flags).intValue();
        // Only 0 selects primaryText. Any other number, such as 1 or -1, falls to the default
        // branch and draws secondaryText.
        switch (variant) {
            case 0:
                modifier = this.modifier;
                text = this.text;
                int changed = RecomposeScopeImplKt.updateChangedFlags(7);
                UpgradeWidgets.primaryText(modifier, text, composer2, changed);
                break;
            default:
                modifier = this.modifier;
                text = this.text;
                int i1 = RecomposeScopeImplKt.updateChangedFlags(7);
                UpgradeWidgets.secondaryText(modifier, text, composer2, i1);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The parameter order differs from the field order: variant comes last. A call such as (m,
     * "Hi", 0, 1) therefore produces the secondary style.
     */
    public SheetVariantContent(Modifier modifier, String text, int flags, int variant) {
        super(2);
        this.variant = variant;
        this.modifier = modifier;
        this.text = text;
    }
}
