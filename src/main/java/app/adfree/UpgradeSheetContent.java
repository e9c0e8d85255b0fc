/*
 * The composable body of the upgrade sheet's scaffold. It fills the sheet area with a clickable
 * spacer whose gradient strength follows the sheet's scroll progress. The click action is built
 * from the captured coroutine scope and sheet. The gradient alpha is derived from the captured
 * scrollOffset state, which is the kind of value SheetScrollUpdater writes. The interaction source
 * is remembered, so recompositions reuse it.
 */
package app.adfree;

import androidx.compose.foundation.interaction.InteractionSourceKt;

import java.util.List;

import actions.ClickAction;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import sheets.SwipeableSheet;

import kotlin.jvm.functions.Function3;

public final class UpgradeSheetContent extends Lambda implements Function3 {
    public final CoroutineScope scope;
    public final SwipeableSheet sheet;
    public final MutableState<Float> scrollOffset;

    @Override
    public final Object invoke(Object scaffold, Object composer, Object flags) {
        BoxScope sheetScope = (BoxScope) scaffold;
        Composer composer2 = (Composer) composer;
        int i = ((Number) flags).intValue();
        Intrinsics.checkNotNullParameter(sheetScope, "$this$JalbedorBottomSheetScaffold");
        // When the runtime reports no relevant change and allows skipping, the whole body is
        // skipped. Otherwise the modifier chain is rebuilt.
        if ((i & 0x51) == 16 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            Modifier modifier = androidx.compose.foundation.layout.SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            // The interaction source is remembered inside a replaceable group, so one instance
            // survives recompositions. It is created only when the slot still holds the empty
            // marker.
            composer2.startReplaceableGroup(165152787);
            Object remembered = composer2.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = InteractionSourceKt.MutableInteractionSource();
                composer2.updateRememberedValue(remembered);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) remembered;
            composer2.endReplaceableGroup();
            CoroutineScope scope2 = this.scope;
            Modifier onSheetAdClick = SheetBackdrop.clickable(modifier, interactionSource, new ClickAction(27, scope2, sheet));
            Float valueOf = scrollOffset.getValue();
            // A NaN progress counts as 0. Example: progress 0.5 gives alpha 0.4, progress 1 gives
            // 0.8, and NaN gives 0.
            Float secondColorStop = (!Float.isNaN(valueOf) ? valueOf : null);
            final float bottomAlpha = (secondColorStop != null ? secondColorStop.floatValue() : 0.0f) * 0.8f;

            // The gradient wraps the clickable modifier, so the full-size spacer both takes taps
            // and shows the fade.
            SpacerKt.Spacer(SheetBackdrop.gradient(onSheetAdClick, bottomAlpha), composer2, 0);
        }
        return Unit.INSTANCE;
    }

    public UpgradeSheetContent(CoroutineScope scope, SwipeableSheet swipeableSheet, MutableState<Float> mutableFloatState) {
        super(3);
        this.scope = scope;
        this.sheet = swipeableSheet;
        this.scrollOffset = mutableFloatState;
    }
}
