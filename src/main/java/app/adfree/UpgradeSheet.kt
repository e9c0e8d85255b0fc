// The upgrade sheet's composition and its opening, the roles that the first commit's merged
// app/ui2/DispatchLambda (its sheet case, ModalSheetLayout and the body content.SheetContentLambda)
// holds: the sheet's state and effects, the backdrop, and the body that shows the status.
@file:JvmName("UpgradeSheet")
package app.adfree

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import android.util.Pair
import com.qualeren.keyboard.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reporting.buttonTappedEvent
import sheets.SheetValue
import sheets.SwipeableSheet
import kotlin.math.roundToInt

/**
 * Opens the sheet over the keyboard (its context, views handler, lifecycle owner and view model set):
 * the keyboard's stop (or its resume) tears it down, and the status comes from the ad-free check.
 */
fun UpgradeSheetView.show() {
    lifecycleOwner.addLifecycleListener(this)
    val view = ComposeView(context)
    view.setContent { MaterialTheme { UpgradeSheetLayout(this) } }
    composeView = view
    viewsHandler.showFullScreenView(view)
    val model = viewModel
    model.scope.launch { model.checkAdFreeCoroutine() }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun UpgradeSheetLayout(screen: UpgradeSheetView) {
    val status by screen.viewModel.status.collectAsState()
    val sheetState = remember { SwipeableSheet(SheetValue.Hidden, NotHalfExpandedPredicate.INSTANCE as (SheetValue) -> Boolean) }
    LaunchedEffect(Unit) { screen.loadSheetCoroutine(sheetState) }
    LaunchedEffect(Unit) { expandSheetAfterDelay(sheetState) }
    // (previous, current) values: the sync shifts it when the sheet settles, the collector tears the
    // sheet down once it went from Expanded to Hidden.
    val history = remember { mutableStateOf(Pair(SheetValue.Hidden, SheetValue.Hidden)) }
    val current by sheetState.state.currentValue.collectAsState()
    LaunchedEffect(current) { (SheetStateSync(sheetState, history, null) as suspend CoroutineScope.() -> Unit)(this) }
    LaunchedEffect(history.value) { (SheetHideCollector(screen, history, null) as suspend CoroutineScope.() -> Unit)(this) }
    val backdropAlpha = remember { mutableStateOf(0f) }
    val offset = sheetState.state.offset.value
    LaunchedEffect(offset) { (SheetScrollUpdater(sheetState, backdropAlpha, null) as suspend CoroutineScope.() -> Unit)(this) }
    val scope = rememberCoroutineScope()
    val layoutHeight = remember { mutableStateOf(0) }
    val bodyHeight = remember { mutableStateOf(0) }
    if (layoutHeight.value > 0 && bodyHeight.value > 0) {
        sheetState.state.updateAnchors(
            mapOf(
                SheetValue.Hidden to layoutHeight.value.toFloat(),
                SheetValue.Expanded to (layoutHeight.value - bodyHeight.value).coerceAtLeast(0).toFloat(),
            )
        )
    }
    Box(Modifier.fillMaxSize().onSizeChanged { layoutHeight.value = it.height }) {
        UpgradeSheetContent(scope, sheetState, backdropAlpha).invoke(this, currentComposer, 0)
        val top = if (offset.isNaN()) layoutHeight.value else offset.roundToInt()
        Column(
            Modifier.fillMaxWidth()
                .offset { IntOffset(0, top) }
                .onSizeChanged { bodyHeight.value = it.height }
                .background(MaterialTheme.colors.surface, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .draggable(
                    rememberDraggableState { sheetState.dragBy(it) },
                    Orientation.Vertical,
                    onDragStopped = { velocity -> sheetState.settle(velocity) },
                )
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SheetBody(screen.viewModel, status as ViewLocation)
        }
    }
}

/** Ads shown: what the upgrade gives and the button that opens it; ad-free: the time left. */
@Composable
private fun SheetBody(model: UpgradeViewModel, status: ViewLocation) {
    val adFree = status as? TimeRemainingStatus
    SheetStyleContent(Modifier.size(48.dp), if (adFree == null) 0 else 1, 0).invoke(currentComposer, 0)
    SheetVariantContent(Modifier, stringResource(R.string.remove_ads), 0, 0).invoke(currentComposer, 0)
    if (adFree == null) {
        SheetVariantContent(Modifier, stringResource(R.string.upgrade_sheet_text), 0, 1).invoke(currentComposer, 0)
        Button(onClick = {
            // The tap is reported with the sheet's screen (buildEvent); while not ad-free, the campaign
            // click is saved (the ad-free check then grants the campaign's period) and the campaign's
            // store link opens; the signal hides the sheet.
            model.analytics.dispatch(buttonTappedEvent("Open", model.buildEvent()), false)
            model.scope.launch {
                if (!model.adFreeChecker.isAdFree() && model.configStore.value != null) {
                    model.adsPrefs.prefs.edit().putLong(CLICK_TIME_KEY, System.currentTimeMillis()).apply()
                    model.shareCampaignLinkCoroutine()
                } else {
                    model.signalCoroutine()
                }
            }
        }) {
            Text(stringResource(R.string.upgrade_sheet_open))
        }
    } else {
        SheetVariantContent(Modifier, stringResource(R.string.upgrade_sheet_ad_free, adFree.timeRemaining), 0, 1)
            .invoke(currentComposer, 0)
    }
}

/** AdsPreferences' key of the campaign click (AdFreeChecker reads it). */
private const val CLICK_TIME_KEY = "lastAdFreeClickTime"

/** What the backdrop (UpgradeSheetContent, Java) cannot name in Compose: its click and its gradient. */
object SheetBackdrop {
    @JvmStatic
    fun clickable(modifier: Modifier, interactionSource: MutableInteractionSource, onClick: () -> Unit): Modifier =
        modifier.clickable(interactionSource, null, onClick = onClick)

    /** Transparent at the top to black at [bottomAlpha], stretched over the backdrop's full height. */
    @JvmStatic
    fun gradient(modifier: Modifier, bottomAlpha: Float): Modifier =
        modifier.background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0f), Color.Black.copy(alpha = bottomAlpha))))
}

