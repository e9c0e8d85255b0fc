package app.search.ui

import androidx.compose.foundation.layout.rowMeasurePolicy
import ui.text.AutoSizeText
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.SkippableUpdater
import android.content.Context
import android.os.Build
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import androidx.lifecycle.Observer
import dagger.internal.DoubleCheck
import javax.inject.Provider
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import bridge.AnalyticsObserver
import bridge.ComponentBridge
import callbacks.ItemClickCallback
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.MochaSdkConfig
import com.qualeren.sdk.internal.framework.database.ModelDependencyProvider
import com.qualeren.sdk.search.internal.impressions.ImpressionAction
import core.SdkInstance
import di.ScopedFactory
import di.SdkComponent
import di.SdkGraph
import di.SyncStatuses
import app.ui.translate.DispatchLambda
import events.AnalyticEventForwarder
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import factories.ComponentAccessor
import factories.DataFactory
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.util.Locale
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.asKCallableImpl
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.util.collectionUtils.listOfNonEmptyScopes
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaMethod
import lifecycle.SdkLifecycleListener
import location.HostLocation
import location.IdleLocation
import app.adfree.ViewLocation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import measure.PositionCallback
import network.FifthGeneration
import network.FourthGeneration
import network.NetworkGeneration
import network.OtherGeneration
import network.SecondGeneration
import network.ThirdGeneration
import com.google.common.collect.ImmutableSet
import registry.DependencyRegistry
import androidx.compose.ui.layout.materializerOf
import selection.ScrollToSelectionEffect
import selection.SelectionItem
import selection.SelectionState
import syncstatus.SimpleMochaSyncStatus
import androidx.compose.ui.node.ComposeUiNode

/** Set once [initSdk] has run. */
@JvmField
var initialized = false

/** Plain label text. */
fun BodyText(
    modifier: Modifier,
    text: String,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(-300300863)
    val dirty = changed or (if (composer.changed(text)) 32 else 16)
    // 0x5b keeps bits 1, 2, 8, 16 and 64. The result equals 18 (16 + 2) only when changed carries
    // 2 without 1 and the text check added 16 rather than 32. A text that checks as changed always
    // reaches the else branch.
    if ((dirty and 0x5b) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // dirty shr 3 moves the text bits down to the first slot: 32 becomes 4 and 16 becomes 2.
        // Then and 0xe keeps only those bits, and 0x30 is added.
        Text(text, modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, dirty shr 3 and 0xe or 0x30, 131068)
    }
    // The restart passes changed or 1. Bit 1 is in the 0x5b mask but not in 18, so the masked
    // value can never equal 18 (18 or 1 = 19). A restart therefore always runs the body instead of
    // skipping it.
    composer.endRestartGroup()?.updateScope { restartComposer: Composer, _: Int ->
        BodyText(modifier, text, restartComposer, changed or 1)
    }
}

/** Full-width clickable label with a rounded background. */
fun ClickableLabel(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(-88003396)
    val dirty = changed or (if (composer.changed(text)) 32 else 16) or (if (composer.changedInstance(onClick)) 256 else 128)
    // 0x2db keeps bits 1, 2, 8, 16, 64, 128 and 512. 146 is 128 + 16 + 2, so the test holds only
    // when the text check added 16 (not 32) and the onClick check added 128 (not 256).
    if ((dirty and 0x2db) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val buttonModifier =
            androidx.compose.foundation.layout.PaddingKt.padding(
                androidx.compose.foundation.BackgroundKt.background(
                    androidx.compose.foundation.layout.PaddingKt.padding(
                        modifier.then(androidx.compose.foundation.layout.SizeKt.FillWholeMaxWidth),
                        0.0f,
                        0.0f,
                        0.0f,
                        28f,
                        7,
                    ),
                    androidx.compose.ui.graphics.Color.Black,
                    RoundedCornerShape(Dp(12f)),
                ),
                0.0f,
                16f,
                1,
            )
        composer.startReplaceableGroup(-907387767)
        // 0x380 covers bits 128, 256 and 512. It equals 256 only when the onClick check added 256,
        // and then the cached lambda is rebuilt so it calls the current onClick.
        val onClickChanged = (dirty and 0x380) == 256
        var cachedClick = composer.rememberedValue()
        if (onClickChanged || cachedClick === Composer.Empty) {
            cachedClick = { onClick() }
            composer.updateRememberedValue(cachedClick)
        }
        @Suppress("UNCHECKED_CAST")
        val clickAction = cachedClick as () -> Unit
        composer.endReplaceableGroup()
        Text(
            text,
            androidx.compose.foundation.ClickableKt.clickable(buttonModifier, clickAction),
            androidx.compose.ui.graphics.Color.White,
            0L,
            G0.k_2.m,
            0L,
            TextAlign.Center,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            dirty shr 3 and 0xe or 0x30180,
            130520,
        )
    }
    composer.endRestartGroup()?.updateScope { restartComposer: Composer, _: Int ->
        ClickableLabel(modifier, text, onClick, restartComposer, changed or 1)
    }
}

/** Bordered row with an icon followed by large text. */
fun IconTextRow(
    modifier: Modifier,
    text: String,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(-561077813)
    val dirty = changed or (if (composer.changed(text)) 32 else 16)
    if ((dirty and 0x5b) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val fillModifier =
            androidx.compose.foundation.layout.PaddingKt
                .padding(modifier, 0.0f, 50f, 0.0f, 0.0f, 13)
                .then(androidx.compose.foundation.layout.SizeKt.FillWholeMaxWidth)
        val baseColor = f0.q_2.c
        val borderColor = baseColor.copy(alpha = 0.5f)
        val cornerRadius = 12f
        val borderShape = RoundedCornerShape(Dp(cornerRadius))
        val borderBrush = SolidColor(borderColor)
        val rowModifier =
            androidx.compose.foundation.layout.PaddingKt.padding(
                androidx.compose.foundation.BackgroundKt.background(
                    fillModifier.then(BorderModifierNodeElement(0.5f, borderBrush, borderShape)),
                    baseColor.copy(alpha = 0.2f),
                    RoundedCornerShape(Dp(cornerRadius)),
                ),
                0.0f,
                22f,
                1,
            )
        val centerVertically = Alignment.CenterVertically
        composer.startReplaceableGroup(693286680)
        val rowPolicy = rowMeasurePolicy(Arrangement.Start, centerVertically, composer)
        composer.startReplaceableGroup(-1323940314)
        val rowHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val nodeFactory = ComposeUiNode.Constructor
        val rowContent = materializerOf(rowModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater.set(composer, rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val setHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != rowHash) {
            composer.updateRememberedValue(rowHash); composer.apply(rowHash, setHash)
        }
        rowContent(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val iconPadding = 18f
        val iconModifier =
            androidx.compose.foundation.layout.SizeKt.size(
                androidx.compose.foundation.layout.PaddingKt.padding(Modifier, iconPadding, 0.0f, iconPadding, 0.0f, 10),
                28f,
            )
        androidx.compose.foundation.ImageKt.Image(painterResource(2131231099, composer, 0), null, iconModifier, null, null, 0.0f, null, composer, 440, 120)
        Text(
            text,
            null,
            0L,
            androidx.compose.ui.unit.TextUnitKt.getSp(28),
            G0.k_2.m,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            dirty shr 3 and 0xe or 0x30c00,
            131030,
        )
        composer.endReplaceableGroup(); composer.endNode(); composer.endReplaceableGroup(); composer.endReplaceableGroup()
    }
    composer.endRestartGroup()?.updateScope { restartComposer: Composer, _: Int ->
        IconTextRow(modifier, text, restartComposer, changed or 1)
    }
}

/** Column of three icon rows with their descriptions, followed by a shadowed image. */
fun FeatureItemsList(
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(-2126057031)
    // 0xb keeps bits 1, 2 and 8, and there is no parameter check, so the test depends on changed
    // alone. Callers pass 6, and 6 and 0xb = 2, so only composer.skipping decides whether the body is
    // skipped.
    if ((changed and 0xb) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceableGroup(-483455358)
        val columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
        composer.startReplaceableGroup(-1323940314)
        val columnHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val nodeFactory = ComposeUiNode.Constructor
        val columnContent = materializerOf(modifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setPolicy = ComposeUiNode.SetMeasurePolicy
        Updater.set(composer, columnPolicy, setPolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater.set(composer, columnLocals, setLocals)
        val setHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != columnHash) {
            composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
        }
        columnContent(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val centerVertically = Alignment.CenterVertically
        composer.startReplaceableGroup(693286680)
        val startArrangement = Arrangement.Start
        val firstRowPolicy = rowMeasurePolicy(startArrangement, centerVertically, composer)
        composer.startReplaceableGroup(-1323940314)
        val firstRowHash = composer.compoundKeyHash
        val firstRowLocals = composer.currentCompositionLocalMap
        val companion = Modifier
        val firstRowContent = materializerOf(companion)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, firstRowPolicy, setPolicy)
        Updater.set(composer, firstRowLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != firstRowHash) {
            composer.updateRememberedValue(firstRowHash); composer.apply(firstRowHash, setHash)
        }
        firstRowContent(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        androidx.compose.foundation.ImageKt.Image(painterResource(2131231097, composer, 0), null, null, null, null, 0.0f, null, composer, 56, 124)
        val textPadding = 14f
        BodyText(
            androidx.compose.foundation.layout.PaddingKt.padding(companion, textPadding, 0.0f, 0.0f, 0.0f, 14),
            resourceString(2131951733, composer),
            composer,
            6,
        )
        composer.endReplaceableGroup(); composer.endNode(); composer.endReplaceableGroup(); composer.endReplaceableGroup()
        val rowSpacing = 22f
        val secondRowModifier = androidx.compose.foundation.layout.PaddingKt.padding(companion, 0.0f, rowSpacing, 0.0f, 0.0f, 13)
        composer.startReplaceableGroup(693286680)
        val secondRowPolicy = rowMeasurePolicy(startArrangement, centerVertically, composer)
        composer.startReplaceableGroup(-1323940314)
        val secondRowHash = composer.compoundKeyHash
        val secondRowLocals = composer.currentCompositionLocalMap
        val secondRowContent = materializerOf(secondRowModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, secondRowPolicy, setPolicy)
        Updater.set(composer, secondRowLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != secondRowHash) {
            composer.updateRememberedValue(secondRowHash); composer.apply(secondRowHash, setHash)
        }
        secondRowContent(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        androidx.compose.foundation.ImageKt.Image(painterResource(2131231098, composer, 0), null, null, null, null, 0.0f, null, composer, 56, 124)
        BodyText(
            androidx.compose.foundation.layout.PaddingKt.padding(companion, textPadding, 0.0f, 0.0f, 0.0f, 14),
            resourceString(2131951735, composer),
            composer,
            6,
        )
        composer.endReplaceableGroup(); composer.endNode(); composer.endReplaceableGroup(); composer.endReplaceableGroup()
        val thirdRowModifier = androidx.compose.foundation.layout.PaddingKt.padding(companion, 0.0f, rowSpacing, 0.0f, 0.0f, 13)
        composer.startReplaceableGroup(693286680)
        val thirdRowPolicy = rowMeasurePolicy(startArrangement, centerVertically, composer)
        composer.startReplaceableGroup(-1323940314)
        val thirdRowHash = composer.compoundKeyHash
        val thirdRowLocals = composer.currentCompositionLocalMap
        val thirdRowContent = materializerOf(thirdRowModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, thirdRowPolicy, setPolicy)
        Updater.set(composer, thirdRowLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != thirdRowHash) {
            composer.updateRememberedValue(thirdRowHash); composer.apply(thirdRowHash, setHash)
        }
        thirdRowContent(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        androidx.compose.foundation.ImageKt.Image(painterResource(2131231096, composer, 0), null, null, null, null, 0.0f, null, composer, 56, 124)
        BodyText(
            androidx.compose.foundation.layout.PaddingKt.padding(companion, textPadding, 0.0f, 0.0f, 0.0f, 14),
            resourceString(2131951734, composer),
            composer,
            6,
        )
        composer.endReplaceableGroup(); composer.endNode(); composer.endReplaceableGroup(); composer.endReplaceableGroup()
        val fillWidth = androidx.compose.foundation.layout.SizeKt.FillWholeMaxWidth
        val centerArrangement = Arrangement.Center
        composer.startReplaceableGroup(693286680)
        val imageRowPolicy = rowMeasurePolicy(centerArrangement, Alignment.Top, composer)
        composer.startReplaceableGroup(-1323940314)
        val imageRowHash = composer.compoundKeyHash
        val imageRowLocals = composer.currentCompositionLocalMap
        val imageRowContent = materializerOf(fillWidth)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, imageRowPolicy, setPolicy)
        Updater.set(composer, imageRowLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != imageRowHash) {
            composer.updateRememberedValue(imageRowHash); composer.apply(imageRowHash, setHash)
        }
        imageRowContent(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val imageModifier = androidx.compose.foundation.layout.PaddingKt.padding(companion, 0.0f, 50f, 0.0f, 0.0f, 13)
        val elevation = 4f
        val shadowShape = RoundedCornerShape(Dp(8f))
        val shadowColor = DefaultShadowColor
        // The shadow is only applied for a positive elevation.
        val shadowModifier =
            if (elevation > 0f) {
                androidx.compose.ui.draw.ShadowKt.shadow(imageModifier, elevation, shadowShape, false, shadowColor, shadowColor)
            } else {
                imageModifier
            }
        androidx.compose.foundation.ImageKt.Image(painterResource(2131231100, composer, 0), null, shadowModifier, null, null, 0.0f, null, composer, 56, 120)
        composer.endReplaceableGroup(); composer.endNode(); composer.endReplaceableGroup(); composer.endReplaceableGroup()
        composer.endReplaceableGroup(); composer.endNode(); composer.endReplaceableGroup(); composer.endReplaceableGroup()
    }
    composer.endRestartGroup()?.updateScope { restartComposer: Composer, _: Int ->
        FeatureItemsList(modifier, restartComposer, changed or 1)
    }
}

/** Single list entry that is clickable with a ripple. */
fun SelectableItem(
    modifier: Modifier,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(441257921)
    val dirty =
        changed or (if (composer.changed(modifier)) 4 else 2) or (if (composer.changed(text)) 32 else 16) or
            (if (composer.changedInstance(onClick)) 2048 else 1024)
    // 0x145b keeps bits 1, 2, 8, 16, 64, 1024 and 4096. 1042 is 1024 + 16 + 2, the lower value
    // from each of the modifier, text and onClick checks. selected adds no bits to dirty.
    if ((dirty and 0x145b) == 1042 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val fillModifier = modifier.then(androidx.compose.foundation.layout.SizeKt.FillWholeMaxWidth)
        composer.startReplaceableGroup(-1827863968)
        var cachedSource = composer.rememberedValue()
        // The interaction source is created on first composition and reused afterwards. It is
        // never rebuilt, whatever the parameters do.
        if (cachedSource === Composer.Empty) {
            cachedSource = MutableInteractionSource()
            composer.updateRememberedValue(cachedSource)
        }
        val interactionSource = cachedSource as MutableInteractionSource
        composer.endReplaceableGroup()
        AutoSizeText(
            text,
            androidx.compose.foundation.layout.PaddingKt.padding(
                androidx.compose.foundation.ClickableKt.clickable(
                    fillModifier,
                    interactionSource,
                    rememberRipple(true, 0.0f, composer, 6, 6),
                    false,
                    null,
                    onClick,
                    28,
                ),
                16f,
            ),
            0L,
            null,
            null,
            0L,
            androidx.compose.ui.unit.TextUnitKt.getSp(12),
            androidx.compose.ui.unit.TextUnitKt.getSp(16),
            null,
            0L,
            null,
            0,
            false,
            0,
            0,
            null,
            null,
            0.0f,
            composer,
            dirty shr 3 and 0xe or 0xd80000,
            2096956,
        )
    }
    composer.endRestartGroup()?.updateScope { restartComposer: Composer, _: Int ->
        SelectableItem(modifier, text, selected, onClick, restartComposer, changed or 1)
    }
}

/**
 * Scrollable column of the state's items. The selected item is highlighted, and the item that was
 * selected when the list was first composed reports its position so the list can scroll to it.
 */
fun SelectableList(
    state: SelectionState,
    unselectedColor: Long,
    selectedColor: Long,
    onSelect: DispatchLambda,
    composer: Composer,
    changed: Int,
) {
    val items = state.items
    val selectedKey = state.selectedKey
    // There is no skip test here, so this body runs on every composition of the list.
    composer.startRestartGroup(-585135935)
    composer.startReplaceableGroup(-128575165)
    var cachedIndex = composer.rememberedValue()
    val empty = Composer.Empty
    // The index is computed once, on first composition, by exact key match. It stays fixed if
    // items or selectedKey change later. It is -1 when no key matches, and then no item reports
    // its position.
    if (cachedIndex === empty) {
        cachedIndex = items.indexOfFirst { it.key == selectedKey }
        composer.updateRememberedValue(cachedIndex)
    }
    val selectedIndex = (cachedIndex as Number).toInt()
    composer.endReplaceableGroup()
    val scrollState = androidx.compose.foundation.ScrollKt.rememberScrollState(0, composer, 0, 1)
    composer.startReplaceableGroup(-128575011)
    var cachedOffset = composer.rememberedValue()
    if (cachedOffset === empty) {
        cachedOffset = mutableIntStateOf(0)
        composer.updateRememberedValue(cachedOffset)
    }
    val offset = cachedOffset as MutableIntState
    composer.endReplaceableGroup()
    val offsetValue = offset.intValue
    composer.startReplaceableGroup(-128574940)
    val scrollStateChanged = composer.changed(scrollState)
    var cachedEffect = composer.rememberedValue()
    // The scroll effect is rebuilt only when scrollState checks as changed. offset comes from its
    // own cache slot and stays the same object across compositions.
    if (scrollStateChanged || cachedEffect === empty) {
        cachedEffect = ScrollToSelectionEffect(scrollState, offset, null)
        composer.updateRememberedValue(cachedEffect)
    }
    val scrollEffect = cachedEffect as ScrollToSelectionEffect
    composer.endReplaceableGroup()
    LaunchedEffect(offsetValue, scrollEffect, composer, 0)
    val companion: Modifier = Modifier
    val columnModifier =
        androidx.compose.foundation.ScrollKt
            .verticalScroll(companion, scrollState)
            .then(androidx.compose.foundation.layout.SizeKt.FillWholeMaxSize)
    composer.startReplaceableGroup(-483455358)
    val columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
    composer.startReplaceableGroup(-1323940314)
    val columnHash = composer.compoundKeyHash
    val columnLocals = composer.currentCompositionLocalMap
    val nodeFactory = ComposeUiNode.Constructor
    val columnContent = materializerOf(columnModifier)
    composer.startReusableNode()
    if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
    Updater.set(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
    Updater.set(composer, columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
    val setHash = ComposeUiNode.SetCompositeKeyHash
    if (composer.inserting || composer.rememberedValue() != columnHash) {
        composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
    }
    columnContent(SkippableUpdater(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)
    composer.startReplaceableGroup(-128574745)
    // Keys are lower-cased with Locale.ROOT so the highlight does not depend on the device locale,
    // for example the Turkish dotless i. This comparison ignores case, unlike the exact match used
    // for selectedIndex.
    items.forEachIndexed { index, item: SelectionItem ->
        val itemKey = item.key.lowercase(Locale.ROOT)
        val selectedLower = selectedKey?.lowercase(Locale.ROOT)
        val highlighted = itemKey == selectedLower
        composer.startReplaceableGroup(-697032322)
        val positionModifier: Modifier
        // Only the item at selectedIndex gets the position callback. The callback is built once
        // with offset and then reused.
        if (selectedIndex == index) {
            composer.startReplaceableGroup(119127546)
            var cachedCallback = composer.rememberedValue()
            if (cachedCallback === empty) {
                cachedCallback = PositionCallback(offset, 3)
                composer.updateRememberedValue(cachedCallback)
            }
            val positionCallback = cachedCallback as PositionCallback
            composer.endReplaceableGroup()
            positionModifier = Modifier.onGloballyPositioned(positionCallback)
        } else {
            positionModifier = companion
        }
        composer.endReplaceableGroup()
        val shape = RectangleShape
        val background =
            if (highlighted) {
                androidx.compose.foundation.BackgroundKt.background(companion, selectedColor, shape)
            } else {
                androidx.compose.foundation.BackgroundKt.background(companion, unselectedColor, shape)
            }
        val itemModifier = positionModifier.then(background)
        val label = item.label
        val itemKeyLower = item.key.lowercase(Locale.ROOT)
        val selectedKeyLower = selectedKey?.lowercase(Locale.ROOT)
        val selected = itemKeyLower == selectedKeyLower
        composer.startReplaceableGroup(119128228)
        // The click callback is rebuilt when either onSelect or the item checks as changed.
        // Otherwise the cached one is reused.
        val clickChanged = composer.changed(onSelect) or composer.changed(item)
        var cachedClick = composer.rememberedValue()
        if (clickChanged || cachedClick === empty) {
            cachedClick = ItemClickCallback(23, onSelect, item)
            composer.updateRememberedValue(cachedClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = cachedClick as () -> Unit
        composer.endReplaceableGroup()
        SelectableItem(itemModifier, label, selected, onClick, composer, 0)
    }
    composer.endReplaceableGroup(); composer.endReplaceableGroup(); composer.endNode(); composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endRestartGroup()?.updateScope { restartComposer: Composer, _: Int ->
        SelectableList(state, unselectedColor, selectedColor, onSelect, restartComposer, changed or 1)
    }
}

/** Status panel with a title, a state-specific body and an action label. */
fun StatusPanel(
    modifier: Modifier,
    state: ViewLocation,
    idleAction: ImpressionAction,
    hostAction: ImpressionAction,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(-1903333809)
    // or 6 always sets bits 2 and 4 in the modifier slot. Bit 4 lies outside 0x16db, so the
    // modifier takes no part in the skip test below.
    val dirtyState = changed or 6 or (if (composer.changed(state)) 32 else 16)
    val dirtyIdle = dirtyState or (if (composer.changedInstance(idleAction)) 256 else 128)
    val restartModifier: Modifier
    // 0x16db keeps bits 1, 2, 8, 16, 64, 128, 512, 1024 and 4096. 1170 is 1024 + 128 + 16 + 2,
    // reached only when the state, idleAction and hostAction checks all added their lower value.
    if (((dirtyIdle or (if (composer.changedInstance(hostAction)) 2048 else 1024)) and 0x16db) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
        restartModifier = modifier
    } else {
        val fillModifier = androidx.compose.foundation.layout.SizeKt.FillWholeMaxWidth
        composer.startReplaceableGroup(-483455358)
        val columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
        composer.startReplaceableGroup(-1323940314)
        val columnHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val nodeFactory = ComposeUiNode.Constructor
        val columnContent = materializerOf(fillModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater.set(composer, columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val setHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != columnHash) {
            composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
        }
        columnContent(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val horizontalPadding = 28f
        val companion = Modifier
        TitleText(
            androidx.compose.foundation.layout.PaddingKt.padding(
                androidx.compose.foundation.layout.PaddingKt.padding(companion, horizontalPadding, 0.0f, 2),
                0.0f,
                18f,
                0.0f,
                0.0f,
                13,
            ),
            composer,
            6,
        )
        val paddedModifier = androidx.compose.foundation.layout.PaddingKt.padding(companion, horizontalPadding, 0.0f, 2)
        val sectionSpacing = 38f
        val subtitleModifier = androidx.compose.foundation.layout.PaddingKt.padding(paddedModifier, 0.0f, sectionSpacing, 0.0f, 0.0f, 13)
        val subtitleId: Int
        // IdleLocation is matched by equality and HostLocation by type. Any other state throws
        // here, after the title but before any body content.
        if (state == IdleLocation) {
            subtitleId = 2131951736
        } else {
            if (state !is HostLocation) {
                throw NoWhenBranchMatchedException()
            }
            subtitleId = 2131951737
        }
        ResourceText(subtitleModifier, subtitleId, composer, 6)
        val isHost = state is HostLocation
        if (isHost) {
            composer.startReplaceableGroup(-646828329)
            IconTextRow(
                androidx.compose.foundation.layout.PaddingKt.padding(companion, 33f, 0.0f, 2),
                (state as HostLocation).text,
                composer,
                6,
            )
            composer.endReplaceableGroup()
        } else if (state is IdleLocation) {
            composer.startReplaceableGroup(-646828072)
            FeatureItemsList(
                androidx.compose.foundation.layout.PaddingKt.padding(
                    androidx.compose.foundation.layout.PaddingKt.padding(companion, 0.0f, 32f, 0.0f, 0.0f, 13),
                    33f,
                    0.0f,
                    2,
                ),
                composer,
                6,
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-646827877)
            composer.endReplaceableGroup()
        }
        val actionModifier =
            androidx.compose.foundation.layout.PaddingKt.padding(
                androidx.compose.foundation.layout.PaddingKt.padding(companion, 0.0f, sectionSpacing, 0.0f, 0.0f, 13),
                33f,
                0.0f,
                2,
            )
        val actionText: String
        if (isHost) {
            composer.startReplaceableGroup(-646827660)
            actionText = resourceString(2131951731, composer)
            composer.endReplaceableGroup()
        } else {
            if (state !is IdleLocation) {
                composer.startReplaceableGroup(-646830351)
                composer.endReplaceableGroup()
                throw NoWhenBranchMatchedException()
            }
            composer.startReplaceableGroup(-646827566)
            actionText = resourceString(2131951732, composer)
            composer.endReplaceableGroup()
        }
        // hostAction is the default and is replaced by idleAction for IdleLocation. A state that
        // is neither throws, the same as for the subtitle and label choices above.
        var action = hostAction
        if (!isHost) {
            if (state !is IdleLocation) {
                throw NoWhenBranchMatchedException()
            }
            action = idleAction
        }
        ClickableLabel(actionModifier, actionText, action, composer, 6)
        composer.endReplaceableGroup(); composer.endNode(); composer.endReplaceableGroup(); composer.endReplaceableGroup()
        restartModifier = companion
    }
    composer.endRestartGroup()?.updateScope { restartComposer: Composer, _: Int ->
        StatusPanel(restartModifier, state, idleAction, hostAction, restartComposer, changed or 1)
    }
}

/** Text loaded from a string resource. */
fun ResourceText(
    modifier: Modifier,
    id: Int,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(773466631)
    // This is the same test as BodyText, with the Int id check adding 32 or 16.
    if (((changed or (if (composer.changed(id)) 32 else 16)) and 0x5b) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        Text(
            resourceString(id, composer),
            modifier,
            0L,
            androidx.compose.ui.unit.TextUnitKt.getSp(16),
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            3120,
            131060,
        )
    }
    composer.endRestartGroup()?.updateScope { restartComposer: Composer, _: Int ->
        ResourceText(modifier, id, restartComposer, changed or 1)
    }
}

/** Large header title. */
fun TitleText(
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(-3726738)
    // As in FeatureItemsList, only changed feeds the test. For the 6 passed by StatusPanel, 6 and
    // 0xb = 2.
    if ((changed and 0xb) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        Text(
            resourceString(2131951738, composer),
            modifier,
            0L,
            androidx.compose.ui.unit.TextUnitKt.getSp(32),
            G0.k_2.m,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            199728,
            131028,
        )
    }
    composer.endRestartGroup()?.updateScope { restartComposer: Composer, _: Int ->
        TitleText(modifier, restartComposer, changed or 1)
    }
}

/** Maps the displayed network type to its mobile generation. */
fun classifyNetwork(info: TelephonyDisplayInfo): NetworkGeneration {
    // TelephonyDisplayInfo and its override constants exist only from API 30. Override types are
    // checked first, so an override of LTE_CA, LTE advanced pro or either NR type gives
    // FifthGeneration, whatever networkType says.
    return when (info.overrideNetworkType) {
        TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_CA,
        TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_ADVANCED_PRO,
        TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA,
        TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED,
        ->
            FifthGeneration

        else -> {
            val networkType = info.networkType
            val codes =
                buildSet {
                    add(TelephonyManager.NETWORK_TYPE_GPRS)
                    add(TelephonyManager.NETWORK_TYPE_EDGE)
                    add(TelephonyManager.NETWORK_TYPE_CDMA)
                    add(TelephonyManager.NETWORK_TYPE_1xRTT)
                    // NETWORK_TYPE_IDEN counts as 2G only up to API 33. On later versions it falls
                    // through to OtherGeneration.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                        @Suppress("DEPRECATION")
                        add(TelephonyManager.NETWORK_TYPE_IDEN)
                    }
                    // NETWORK_TYPE_GSM and NETWORK_TYPE_TD_SCDMA are available from API 25, and
                    // NETWORK_TYPE_NR from API 29.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        add(TelephonyManager.NETWORK_TYPE_GSM)
                    }
                }
            val threeGCodes =
                buildSet {
                    add(TelephonyManager.NETWORK_TYPE_UMTS)
                    add(TelephonyManager.NETWORK_TYPE_EVDO_0)
                    add(TelephonyManager.NETWORK_TYPE_EVDO_A)
                    add(TelephonyManager.NETWORK_TYPE_HSDPA)
                    add(TelephonyManager.NETWORK_TYPE_HSUPA)
                    add(TelephonyManager.NETWORK_TYPE_HSPA)
                    add(TelephonyManager.NETWORK_TYPE_EVDO_B)
                    add(TelephonyManager.NETWORK_TYPE_EHRPD)
                    add(TelephonyManager.NETWORK_TYPE_HSPAP)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        add(TelephonyManager.NETWORK_TYPE_TD_SCDMA)
                    }
                }
            val fourGCodes = listOf(TelephonyManager.NETWORK_TYPE_LTE)
            val fiveGCodes =
                buildSet {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        add(TelephonyManager.NETWORK_TYPE_NR)
                    }
                }

            // The sets share no codes, so the order of these checks does not change the result.
            // NETWORK_TYPE_UNKNOWN and any unlisted code give OtherGeneration.
            when (networkType) {
                in codes -> SecondGeneration
                in threeGCodes -> ThirdGeneration
                in fourGCodes -> FourthGeneration
                in fiveGCodes -> FifthGeneration
                else -> OtherGeneration
            }
        }
    }
}

/** Builds the SDK dependency graph, starts [MochaSdk] and wires its sync and analytics streams. Runs only once. */
fun initSdk(
    context: Context,
    config: MochaSdkConfig,
) {
    // The flag is set before any other step, so if a later step throws, a second call does
    // nothing.
    if (!initialized) {
        initialized = true

        l0_2.j()

        // !! throws NullPointerException when the context returns no application context.
        val applicationContext = context.applicationContext!!
        val component = SdkComponent(SdkGraph(), applicationContext, config)
        // Both holders receive the same component before anything below reads it back from
        // SdkInstance.privateInstance.
        SdkGraph.component = component
        SdkInstance.privateInstance = component

        l0_2.j()
        val component3 = SdkInstance.privateInstance

        pd.d_2.a = ComponentBridge(component3)

        val internalContainer = ModelDependencyProvider(0)
        internalContainer.component = component3
        internalContainer.dataProvider = DoubleCheck.provider(DataFactory)
        val accessor = ComponentAccessor(component3, 17)
        internalContainer.repositoryProvider = DoubleCheck.provider(ScopedFactory(accessor, 5))
        // The container is fully populated before DependencyRegistry.initialized is set. Code that
        // checks the flag first therefore sees a complete container.
        DependencyRegistry.container = internalContainer
        DependencyRegistry.initialized = true

        // MochaSdk.start runs only after the graph and registry are set. The sync and analytics
        // streams below are read after it.
        MochaSdk.start(applicationContext, config)

        val syncStatuses = (SdkGraph.component.syncStatusesProvider as Provider<*>).get() as SyncStatuses
        val primaryStatus = syncStatuses.primaryStatus as SimpleMochaSyncStatus
        val primaryLiveData = MochaSdk.syncStatusLiveData()
        val primaryObserver = primaryStatus.observer as Observer<Any?>
        // The same observer instance goes to both calls on the sync status stream. The secondary
        // status repeats this with its own observer.
        primaryLiveData.removeObserver(primaryObserver)
        MochaSdk.syncStatusLiveData().observeForever(primaryObserver)

        val secondaryStatus = syncStatuses.secondaryStatus as SimpleMochaSyncStatus
        val secondaryLiveData = MochaSdk.syncStatusLiveData()
        val secondaryObserver = secondaryStatus.observer as Observer<Any?>
        secondaryLiveData.removeObserver(secondaryObserver)
        MochaSdk.syncStatusLiveData().observeForever(secondaryObserver)

        val tracker = SdkGraph.component.analytics()
        val analyticEvents = MochaSdk.Analytics().analyticEventLiveData()
        val forwarder = AnalyticEventForwarder(tracker)
        analyticEvents.observeForever(AnalyticsObserver(forwarder, 3))

        val listener = (SdkGraph.component.listenerProvider as Provider<*>).get() as SdkLifecycleListener
        val internalListener = ImmutableSet.of(listener).iterator()

        // Each SdkLifecycleListener gets onCreate in iteration order. Returning once the iterator
        // reports done is the only normal exit from this loop.
        while (true) {
            val iterator = internalListener as com.google.common.collect.UnmodifiableIterator<*>
            if (!iterator.hasNext()) {
                return
            }
            (iterator.next() as SdkLifecycleListener).onCreate()
        }
    }
}

/** Combines the member scopes of [types]; several scopes are chained and wrapped in an intersection scope. */
fun combineErrors(
    message: String,
    types: Collection<KotlinType>,
): MemberScope {
    val errors = types.map { it.memberScope }
    val nonNullErrors = listOfNonEmptyScopes(errors)

    val combinedError: MemberScope =
        when (nonNullErrors.size) {
            0 -> MemberScope.Empty
            1 -> nonNullErrors[0] as MemberScope
            else -> ChainedMemberScope(message, nonNullErrors.toTypedArray())
        }

    return if (nonNullErrors.size <= 1) {
        combinedError
    } else {
        TypeIntersectionScope(message, combinedError)
    }
}

/** Returns false if any reflective member backing [callable] is not accessible. */
fun isCallableAccessible(callable: KCallable<*>): Boolean {
    // A callable matching several branches takes only the first, and KFunction is checked last. Any
    // other callable type throws UnsupportedOperationException.
    when (callable) {
        is KMutableProperty<*> -> {
            // A null lookup counts as accessible. Only an object reporting isAccessible false
            // makes this return false.
            if (callable.javaField?.isAccessible == false) return false
            if (callable.getter.javaMethod?.isAccessible == false) return false
            if (callable.setter.javaMethod?.isAccessible == false) return false
        }
        is KProperty<*> -> {
            if (callable.javaField?.isAccessible == false) return false
            if (callable.getter.javaMethod?.isAccessible == false) return false
        }
        is KProperty.Getter<*> -> {
            if (callable.property.javaField?.isAccessible == false) return false
            if ((callable as KFunction<*>).javaMethod?.isAccessible == false) return false
        }
        is KMutableProperty.Setter<*> -> {
            if (callable.property.javaField?.isAccessible == false) return false
            if ((callable as KFunction<*>).javaMethod?.isAccessible == false) return false
        }
        is KFunction<*> -> {
            if (callable.javaMethod?.isAccessible == false) return false
            // Both the member lookup and the constructor lookup are checked. Either one being
            // inaccessible is enough to return false.
            val member = callable.asKCallableImpl()?.caller?.member
            val accessibleObject = member as? AccessibleObject
            if (accessibleObject?.isAccessible == false) return false
            val constructorMember = callable.asKCallableImpl()?.defaultCaller?.member
            val constructor = constructorMember as? Constructor<*>
            if (constructor?.isAccessible == false) return false
        }
        else -> throw UnsupportedOperationException("Unknown callable: $callable (${callable.javaClass})")
    }
    return true
}

/** Resolves a string resource through the composer's resources. */
fun resourceString(
    id: Int,
    composer: Composer,
): String = androidx.compose.ui.res.Resources_androidKt.resources(composer, 0).getString(id)

/** Lower-cases only the ASCII letters A-Z; returns the same string when there are none. */
fun String.toLowerAscii(): String {
    val length = length
    var index = 0
    while (index < length) {
        // Characters before the first A-Z are kept, and nothing is copied until one is found. The
        // inner loop resumes at that index. With no A-Z, or for an empty string, the receiver
        // itself is returned.
        if (this[index] in 'A'..'Z') {
            val chars = toCharArray()
            while (index < length) {
                val ch = chars[index]
                if (ch in 'A'..'Z') {
                    // Flipping bit 0x20 maps A-Z onto a-z: 'A' is 0x41, and 0x41 xor 0x20 = 0x61,
                    // which is 'a'. Letters outside ASCII, such as 'Ä', are kept.
                    chars[index] = (ch.code xor 0x20).toChar()
                }
                index++
            }
            return String(chars)
        }
        index++
    }
    return this
}

/** Upper-cases only the ASCII letters a-z; returns the same string when there are none. */
fun String.toUpperAscii(): String {
    val length = length
    var index = 0
    while (index < length) {
        // This is the same scan as toLowerAscii. Nothing is copied until the first a-z, and the
        // receiver is returned when there is none.
        if (this[index] in 'a'..'z') {
            val chars = toCharArray()
            while (index < length) {
                val ch = chars[index]
                if (ch in 'a'..'z') {
                    // 'a' is 0x61, and 0x61 xor 0x20 = 0x41, which is 'A'. Letters outside a-z
                    // keep their case.
                    chars[index] = (ch.code xor 0x20).toChar()
                }
                index++
            }
            return String(chars)
        }
        index++
    }
    return this
}
