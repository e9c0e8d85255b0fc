package app.adfree;

import androidx.compose.foundation.layout.FillElement;

import java.util.List;

import actions.ClickAction;

import base.Unit;

import checks.Checks;
import checks.Lambda;

import collections.ArraysKt;

import contexts.ContextScope;

import graphics.Color;
import graphics.LinearGradient;

import helpers.Conversions;

import interaction.InteractionSource;

import layouts.SheetScope;
import layouts.Spacers;

import modifiers.Modifier;

import app.flow.Composer;
import app.flow.ComposerEmpty;
import runtime.MutableFloatState;

import sheets.SwipeableSheet;

import functions.Function3;

/**
 * Full-size clickable backdrop behind the upgrade sheet. Clicking runs ClickAction with the scope
 * and sheet, and the backdrop darkens as the sheet opens.
 */
public final class UpgradeSheetContent extends Lambda implements Function3 {
    public final ContextScope scope;
    public final SwipeableSheet sheet;
    public final MutableFloatState scrollOffset;

    @Override
    public final Object invoke(Object scaffold, Object composer, Object flags) {
        SheetScope sheetScope = (SheetScope) scaffold;
        Composer composer2 = (Composer) composer;
        int i = ((Number) flags).intValue();
        Checks.checkNotNullParameter(sheetScope, "$this$JalbedorBottomSheetScaffold");
        // Skip only when the flags allow it and the composer permits skipping. Otherwise the
        // backdrop is emitted again.
        if ((i & 0x51) == 16 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            FillElement modifier = (FillElement) androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0f);
            // The group key must stay fixed so the remembered InteractionSource is found again
            // across recompositions. A new source is created only on the first composition.
            composer2.startReplaceGroup(165152787);
            Object remembered = composer2.rememberedValue();
            if (remembered == ComposerEmpty.INSTANCE) {
                remembered = new InteractionSource();
                composer2.updateRememberedValue(remembered);
            }
            InteractionSource interactionSource = (InteractionSource) remembered;
            composer2.endReplaceGroup(false);
            ContextScope scope2 = this.scope;
            Modifier onSheetAdClick = androidx.compose.foundation.ClickableKt.clickable(modifier, interactionSource, null, true, null, null, new ClickAction(27, scope2, sheet));
            long black = Color.BLACK;
            Color colorStop = new Color(Color.withAlpha(black, 0.0f));
            Float valueOf = scrollOffset.getFloatValue();
            // NaN, for example from a sheet whose min and max positions are equal, is treated as
            // 0, which gives a fully transparent backdrop.
            Float secondColorStop = (!Float.isNaN(valueOf) ? valueOf : null);
            // Alpha runs from 0 to scrollOffset × 0.8. Example: an offset of 0.75 gives a bottom
            // alpha of 0.6, and the darkest possible value is 0.8.
            final List list = ArraysKt.asList(new Color[]{colorStop, new Color(Color.withAlpha(black, (secondColorStop != null ? secondColorStop.floatValue() : 0.0f) * 0.8f))});
            long start = Conversions.offset(0.0f, 0.0f);
            // The infinite end point stretches the gradient over the full height of the backdrop.
            long end = Conversions.offset(0.0f, Float.POSITIVE_INFINITY);

            Spacers.spacer(androidx.compose.foundation.BackgroundKt.background(onSheetAdClick, new LinearGradient(list, start, end), androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape(), 1.0f), composer2, 0);
        }
        return Unit.INSTANCE;
    }

    public UpgradeSheetContent(ContextScope scope, SwipeableSheet swipeableSheet, MutableFloatState mutableFloatState) {
        super(3);
        this.scope = scope;
        this.sheet = swipeableSheet;
        this.scrollOffset = mutableFloatState;
    }
}
