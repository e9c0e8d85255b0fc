package app.adfree;

import base.Unit;

import checks.Lambda;

import functions.Function2;

import modifiers.Modifier;

import app.flow.Composer;
import app.flow.ComposerKt;

import widgets.UpgradeWidgets;

/**
 * Draws the upgrade image for the stored modifier and style.
 */
public final class SheetStyleContent extends Lambda implements Function2 {
    public final Modifier modifier;
    public final int style;

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        int i = ((Number) flags).intValue();
        // The changed flags passed on are always updateChangedFlags(7), independent of the
        // incoming flags.
        int changed = ComposerKt.updateChangedFlags(7);
        UpgradeWidgets.image(modifier, style, composer2, changed);
        return Unit.INSTANCE;
    }

    public SheetStyleContent(Modifier modifier, int style, int flags) {
        super(2);
        this.modifier = modifier;
        this.style = style;
    }
}
