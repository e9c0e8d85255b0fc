/*
 * Builds a status panel and a selectable list from small UI functions, and adds a
 * network-generation classifier, a one-time SDK start-up routine, a reflective accessibility
 * check, a member-scope combiner and ASCII case helpers. StatusPanel shows TitleText and a
 * ResourceText subtitle, then IconTextRow for a HostLocation or FeatureItemsList for IdleLocation,
 * and ends with a ClickableLabel; FeatureItemsList builds its rows from BodyText, and
 * SelectableList emits one SelectableItem per item. Every UI function takes a composer and a
 * changed bitmask, ORs per-argument bits into it, and may skip its body. Each then stores a lambda
 * that calls the same function again with bit 1 added to changed. Resource text is read through
 * resourceString, and initSdk does its work only on the first call, guarded by the initialized
 * flag.
 */
package app.search.ui

import D.L_2
import G6.l0_2
import L.Y_2
import N.a0_2
import N.y0_2
import android.content.Context
import android.os.Build
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import androidx.compose.foundation.BorderModifierNodeElement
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
import f0.C_2
import f0.J_2
import f0.x_2
import factories.ComponentAccessor
import factories.DataFactory
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.util.Locale
import lifecycle.SdkLifecycleListener
import location.HostLocation
import location.IdleLocation
import app.adfree.ViewLocation
import measure.PositionCallback
import network.FifthGeneration
import network.FourthGeneration
import network.NetworkGeneration
import network.OtherGeneration
import network.SecondGeneration
import network.ThirdGeneration
import q6.e0_2
import registry.DependencyRegistry
import s0.K_2
import selection.ScrollToSelectionEffect
import selection.SelectionItem
import selection.SelectionState
import syncstatus.SimpleMochaSyncStatus
import u0.A_2
import app.viewlifecycle.D_2

/** Set once [initSdk] has run. */
@JvmField
var initialized = false

/** Plain label text. */
fun BodyText(
    modifier: Z.l_2,
    text: String,
    composer: N.p_2,
    changed: Int,
) {
    composer.Q(-300300863)
    // The text argument adds 32 when composer.f(text) is true and 16 otherwise, so exactly one of
    // the two bits is always present in dirty next to the caller's bits.
    val dirty = changed or (if (composer.f(text)) 32 else 16)
    // 0x5b keeps bits 1, 2, 8, 16 and 64, and 18 is 2 + 16. For example, changed = 2 with f(text)
    // false gives dirty = 18, so rendering is skipped when composer.x() is also true; changed = 2
    // with f(text) true gives 34, and the text is rendered.
    if ((dirty and 0x5b) == 18 && composer.x()) {
        composer.K()
    } else {
        // Shifting right by 3 and masking with 0xe moves the text bits down, so 32 becomes 4 and
        // 16 becomes 2; 0x30 (48) is then ORed in, giving 52 or 50.
        Y_2.b(text, modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, dirty shr 3 and 0xe or 0x30, 131068)
    }
    // s() may return null, and then nothing is stored. Otherwise the lambda repeats this call with
    // the same modifier and text, and with bit 1 added to changed.
    composer.s()?.d = { restartComposer: N.p_2, _: Int ->
        BodyText(modifier, text, restartComposer, changed or 1)
    }
}

/** Full-width clickable label with a rounded background. */
fun ClickableLabel(
    modifier: Z.l_2,
    text: String,
    onClick: () -> Unit,
    composer: N.p_2,
    changed: Int,
) {
    composer.Q(-88003396)
    // Text contributes 32 or 16, and onClick contributes 256 or 128 depending on
    // composer.h(onClick).
    val dirty = changed or (if (composer.f(text)) 32 else 16) or (if (composer.h(onClick)) 256 else 128)
    // 0x2db is 731 (512+128+64+16+8+2+1) and 146 is 128+16+2. The body is therefore skipped only
    // when changed carries bit 2, both checks returned false, and composer.x() is true.
    if ((dirty and 0x2db) == 146 && composer.x()) {
        composer.K()
    } else {
        val buttonModifier =
            androidx.compose.foundation.layout.b_2.e(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.b_2.g(
                        modifier.c(androidx.compose.foundation.layout.c_2.a),
                        0.0f,
                        0.0f,
                        0.0f,
                        28f,
                        7,
                    ),
                    f0.q_2.b,
                    G.e_2.a(12f),
                ),
                0.0f,
                16f,
                1,
            )
        composer.P(-907387767)
        // 0x380 covers bits 128, 256 and 512. The result equals 256 only when h(onClick) set 256
        // and changed brought neither 128 nor 512.
        val onClickChanged = (dirty and 0x380) == 256
        var cachedClick = composer.F()
        // The wrapper lambda is rebuilt only when onClick changed or composer.F() returned
        // N.l_2.a; otherwise the stored lambda is reused, so the clickable modifier receives the
        // same instance from call to call.
        if (onClickChanged || cachedClick === N.l_2.a) {
            cachedClick = { onClick() }
            composer.Z(cachedClick)
        }
        @Suppress("UNCHECKED_CAST")
        val clickAction = cachedClick as () -> Unit
        composer.q(false)
        // In the flags argument, only the text bits survive the 0xe mask, because 256 shr 3 is 32
        // and is masked away. For example, dirty = 294 (6|32|256) gives 294 shr 3 = 36, then 36
        // and 14 = 4, and the result is 0x30184.
        Y_2.b(
            text,
            androidx.compose.foundation.a_2.e(buttonModifier, clickAction),
            f0.q_2.d,
            0L,
            G0.k_2.m,
            0L,
            M0.f_2(3),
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
    // This lambda re-enters ClickableLabel with the original onClick, not with the cached wrapper,
    // so the cache check at the start runs again on each new call.
    composer.s()?.d = { restartComposer: N.p_2, _: Int ->
        ClickableLabel(modifier, text, onClick, restartComposer, changed or 1)
    }
}

/** Bordered row with an icon followed by large text. */
fun IconTextRow(
    modifier: Z.l_2,
    text: String,
    composer: N.p_2,
    changed: Int,
) {
    composer.Q(-561077813)
    val dirty = changed or (if (composer.f(text)) 32 else 16)
    // The skip test is the same as in BodyText: text is the only tracked argument, so mask 0x5b
    // and target 18 apply.
    if ((dirty and 0x5b) == 18 && composer.x()) {
        composer.K()
    } else {
        val fillModifier =
            androidx.compose.foundation.layout.b_2
                .g(modifier, 0.0f, 50f, 0.0f, 0.0f, 13)
                .c(androidx.compose.foundation.layout.c_2.a)
        // The border and the background both come from the same base color, passed through
        // f0.q_2.b with 0.5f and 0.2f respectively, so changing baseColor changes both together.
        val baseColor = f0.q_2.c
        val borderColor = f0.q_2.b(baseColor, 0.5f)
        val cornerRadius = 12f
        val borderShape = G.e_2.a(cornerRadius)
        val borderBrush = J_2(borderColor)
        val rowModifier =
            androidx.compose.foundation.layout.b_2.e(
                androidx.compose.foundation.a_2.b(
                    fillModifier.c(BorderModifierNodeElement(0.5f, borderBrush, borderShape)),
                    f0.q_2.b(baseColor, 0.2f),
                    G.e_2.a(cornerRadius),
                ),
                0.0f,
                22f,
                1,
            )
        val centerVertically = Z.a_2.x
        // This row opens with a fixed sequence: P with a key, a layout policy, P again, the hash
        // and locals, R, then m or c0, two N.q_2.K calls and a conditional A_2.h.
        // FeatureItemsList, SelectableList and StatusPanel repeat the same sequence with their own
        // values.
        composer.P(693286680)
        val rowPolicy = L_2.a(D.h_2.a, centerVertically, composer)
        composer.P(-1323940314)
        val rowHash = composer.P
        val rowLocals = composer.n()
        val nodeFactory = u0.g_2.b
        val rowContent = K_2.g(rowModifier)
        composer.R()
        // composer.O_3 picks the branch. When it is true, the node is created through nodeFactory
        // with m; otherwise c0 is called.
        if (composer.O_3) {
            composer.m(nodeFactory)
        } else {
            composer.c0()
        }
        N.q_2.K(composer, rowPolicy, u0.g_2.e)
        N.q_2.K(composer, rowLocals, u0.g_2.d)
        val setHash = u0.g_2.f
        // A_2.h runs when O_3 is true or when the value from composer.F() differs from rowHash
        // read at 181, so an unchanged hash avoids the call.
        if (composer.O_3 || composer.F() != rowHash) {
            A_2.h(rowHash, composer, rowHash, setHash)
        }
        rowContent.e(y0_2(composer), composer, 0)
        composer.P(2058660585)
        val iconPadding = 18f
        val iconModifier =
            androidx.compose.foundation.layout.c_2.d(
                androidx.compose.foundation.layout.b_2.g(Z.i_2.a, iconPadding, 0.0f, iconPadding, 0.0f, 10),
                28f,
            )
        a.a_2.b(q_2.k(2131231099, composer), iconModifier, composer, 440, 120)
        Y_2.b(
            text,
            null,
            0L,
            com.bumptech.glide.d_2.F(28),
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
        // This closes the row opened at 178, after the icon and the text have been emitted inside
        // it.
        O1.a_2.q(composer, false, true, false, false)
    }
    composer.s()?.d = { restartComposer: N.p_2, _: Int ->
        IconTextRow(modifier, text, restartComposer, changed or 1)
    }
}

/** Column of three icon rows with their descriptions, followed by a shadowed image. */
fun FeatureItemsList(
    modifier: Z.l_2,
    composer: N.p_2,
    changed: Int,
) {
    composer.Q(-2126057031)
    // No argument adds bits here, so only the caller's changed value counts. With changed = 6 from
    // StatusPanel, 6 and 0xb is 2, so the skip then depends only on composer.x().
    if ((changed and 0xb) == 2 && composer.x()) {
        composer.K()
    } else {
        // This column wraps all four rows below. It is closed by the second of the two O1.a_2.q
        // calls at the end.
        composer.P(-483455358)
        val columnPolicy = D.t_2.a(D.h_2.b, Z.a_2.y, composer)
        composer.P(-1323940314)
        val columnHash = composer.P
        val columnLocals = composer.n()
        val nodeFactory = u0.g_2.b
        val columnContent = K_2.g(modifier)
        composer.R()
        if (composer.O_3) {
            composer.m(nodeFactory)
        } else {
            composer.c0()
        }
        val setPolicy = u0.g_2.e
        N.q_2.K(composer, columnPolicy, setPolicy)
        val setLocals = u0.g_2.d
        N.q_2.K(composer, columnLocals, setLocals)
        val setHash = u0.g_2.f
        if (composer.O_3 || composer.F() != columnHash) {
            A_2.h(columnHash, composer, columnHash, setHash)
        }
        columnContent.e(y0_2(composer), composer, 0)
        // Each text row below repeats the row sequence with startArrangement and centerVertically,
        // then places an icon resource followed by a BodyText with 14 as textPadding.
        composer.P(2058660585)
        val centerVertically = Z.a_2.x
        composer.P(693286680)
        val startArrangement = D.h_2.a
        val firstRowPolicy = L_2.a(startArrangement, centerVertically, composer)
        composer.P(-1323940314)
        val firstRowHash = composer.P
        val firstRowLocals = composer.n()
        val companion = Z.i_2.a
        val firstRowContent = K_2.g(companion)
        composer.R()
        if (composer.O_3) {
            composer.m(nodeFactory)
        } else {
            composer.c0()
        }
        N.q_2.K(composer, firstRowPolicy, setPolicy)
        N.q_2.K(composer, firstRowLocals, setLocals)
        if (composer.O_3 || composer.F() != firstRowHash) {
            A_2.h(firstRowHash, composer, firstRowHash, setHash)
        }
        firstRowContent.e(y0_2(composer), composer, 0)
        composer.P(2058660585)
        a.a_2.b(q_2.k(2131231097, composer), null, composer, 56, 124)
        val textPadding = 14f
        // Passing 6 as changed puts bit 2 into BodyText's dirty, so that call can skip when its
        // text check returns false.
        BodyText(
            androidx.compose.foundation.layout.b_2.g(companion, textPadding, 0.0f, 0.0f, 0.0f, 14),
            resourceString(2131951733, composer),
            composer,
            6,
        )
        O1.a_2.q(composer, false, true, false, false)
        // rowSpacing is shared by the second and third rows. The first row gets Z.i_2.a with no
        // offset, because it already sits at the top of the column.
        val rowSpacing = 22f
        val secondRowModifier = androidx.compose.foundation.layout.b_2.g(companion, 0.0f, rowSpacing, 0.0f, 0.0f, 13)
        composer.P(693286680)
        val secondRowPolicy = L_2.a(startArrangement, centerVertically, composer)
        composer.P(-1323940314)
        val secondRowHash = composer.P
        val secondRowLocals = composer.n()
        val secondRowContent = K_2.g(secondRowModifier)
        composer.R()
        if (composer.O_3) {
            composer.m(nodeFactory)
        } else {
            composer.c0()
        }
        N.q_2.K(composer, secondRowPolicy, setPolicy)
        N.q_2.K(composer, secondRowLocals, setLocals)
        if (composer.O_3 || composer.F() != secondRowHash) {
            A_2.h(secondRowHash, composer, secondRowHash, setHash)
        }
        secondRowContent.e(y0_2(composer), composer, 0)
        composer.P(2058660585)
        a.a_2.b(q_2.k(2131231098, composer), null, composer, 56, 124)
        BodyText(
            androidx.compose.foundation.layout.b_2.g(companion, textPadding, 0.0f, 0.0f, 0.0f, 14),
            resourceString(2131951735, composer),
            composer,
            6,
        )
        O1.a_2.q(composer, false, true, false, false)
        val thirdRowModifier = androidx.compose.foundation.layout.b_2.g(companion, 0.0f, rowSpacing, 0.0f, 0.0f, 13)
        composer.P(693286680)
        val thirdRowPolicy = L_2.a(startArrangement, centerVertically, composer)
        composer.P(-1323940314)
        val thirdRowHash = composer.P
        val thirdRowLocals = composer.n()
        val thirdRowContent = K_2.g(thirdRowModifier)
        composer.R()
        if (composer.O_3) {
            composer.m(nodeFactory)
        } else {
            composer.c0()
        }
        N.q_2.K(composer, thirdRowPolicy, setPolicy)
        N.q_2.K(composer, thirdRowLocals, setLocals)
        if (composer.O_3 || composer.F() != thirdRowHash) {
            A_2.h(thirdRowHash, composer, thirdRowHash, setHash)
        }
        thirdRowContent.e(y0_2(composer), composer, 0)
        composer.P(2058660585)
        a.a_2.b(q_2.k(2131231096, composer), null, composer, 56, 124)
        BodyText(
            androidx.compose.foundation.layout.b_2.g(companion, textPadding, 0.0f, 0.0f, 0.0f, 14),
            resourceString(2131951734, composer),
            composer,
            6,
        )
        O1.a_2.q(composer, false, true, false, false)
        // The image row differs from the text rows: it uses D.h_2.c with Z.a_2.w, and the
        // fillWidth modifier instead of companion.
        val fillWidth = androidx.compose.foundation.layout.c_2.a
        val centerArrangement = D.h_2.c
        composer.P(693286680)
        val imageRowPolicy = L_2.a(centerArrangement, Z.a_2.w, composer)
        composer.P(-1323940314)
        val imageRowHash = composer.P
        val imageRowLocals = composer.n()
        val imageRowContent = K_2.g(fillWidth)
        composer.R()
        if (composer.O_3) {
            composer.m(nodeFactory)
        } else {
            composer.c0()
        }
        N.q_2.K(composer, imageRowPolicy, setPolicy)
        N.q_2.K(composer, imageRowLocals, setLocals)
        if (composer.O_3 || composer.F() != imageRowHash) {
            A_2.h(imageRowHash, composer, imageRowHash, setHash)
        }
        imageRowContent.e(y0_2(composer), composer, 0)
        composer.P(2058660585)
        val imageModifier = androidx.compose.foundation.layout.b_2.g(companion, 0.0f, 50f, 0.0f, 0.0f, 13)
        val elevation = 4f
        val shadowShape = G.e_2.a(8f)
        // The same shadowColor value is passed for both color arguments of c0.h_2.
        val shadowColor = x_2.a
        // The shadow is only applied for a positive elevation.
        val shadowModifier =
            if (elevation > 0f) {
                // elevation is the constant 4f here, so this branch is the one taken and the image
                // always receives the shadow layer.
                D_2.k(imageModifier, androidx.compose.ui.graphics.a_2.a(c0.h_2(elevation, shadowShape, shadowColor, shadowColor)))
            } else {
                imageModifier
            }
        a.a_2.b(q_2.k(2131231100, composer), shadowModifier, composer, 56, 120)
        // The first call closes the image row; the second closes the column opened at 241.
        O1.a_2.q(composer, false, true, false, false)
        O1.a_2.q(composer, false, true, false, false)
    }
    composer.s()?.d = { restartComposer: N.p_2, _: Int ->
        FeatureItemsList(modifier, restartComposer, changed or 1)
    }
}

/** Single list entry that is clickable with a ripple. */
fun SelectableItem(
    modifier: Z.l_2,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    composer: N.p_2,
    changed: Int,
) {
    composer.Q(441257921)
    // Three arguments are tracked: modifier adds 4 or 2, text adds 32 or 16, and onClick adds 2048
    // or 1024.
    val dirty =
        changed or (if (composer.f(modifier)) 4 else 2) or (if (composer.f(text)) 32 else 16) or
            (if (composer.h(onClick)) 2048 else 1024)
    // 0x145b is 5211 and 1042 is 1024+16+2. Skipping therefore needs all three checks to return
    // false, no conflicting bits in changed, and composer.x() to be true.
    if ((dirty and 0x145b) == 1042 && composer.x()) {
        composer.K()
    } else {
        val fillModifier = modifier.c(androidx.compose.foundation.layout.c_2.a)
        composer.P(-1827863968)
        var cachedSource = composer.F()
        // The C.l_2 instance is created only when composer.F() returns N.l_2.a and is stored with
        // Z. Later calls get the same object back and pass it to the clickable modifier.
        if (cachedSource === N.l_2.a) {
            cachedSource = C.l_2()
            composer.Z(cachedSource)
        }
        val interactionSource = cachedSource as C.l_2
        composer.q(false)
        // The final flags again keep only the text bits: dirty shr 3 and 0xe gives 4 or 2, which
        // is ORed with 0xd80000.
        l0_2.a(
            text,
            androidx.compose.foundation.layout.b_2.c(
                androidx.compose.foundation.a_2.d(
                    fillModifier,
                    interactionSource,
                    K.t_2.a(true, 0.0f, composer, 6, 6),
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
            com.bumptech.glide.d_2.F(12),
            com.bumptech.glide.d_2.F(16),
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
    composer.s()?.d = { restartComposer: N.p_2, _: Int ->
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
    composer: N.p_2,
    changed: Int,
) {
    val items = state.items
    val selectedKey = state.selectedKey
    composer.Q(-585135935)
    composer.P(-128575165)
    var cachedIndex = composer.F()
    val empty = N.l_2.a
    if (cachedIndex === empty) {
        // The index is computed only when the cache is empty, so a later change of selectedKey
        // does not move it. Keys a, b, c with selectedKey b give 1; no match, or a null
        // selectedKey, gives -1, and then no item receives the position callback.
        cachedIndex = items.indexOfFirst { it.key == selectedKey }
        composer.Z(cachedIndex)
    }
    val selectedIndex = (cachedIndex as Number).toInt()
    composer.q(false)
    val scrollState = com.bumptech.glide.c_2.I(composer)
    composer.P(-128575011)
    var cachedOffset = composer.F()
    if (cachedOffset === empty) {
        // The offset holder starts at 0 and is created once. Its identity is then shared by the
        // effect below and by the PositionCallback of the selected item.
        cachedOffset = N.q_2.D(0)
        composer.Z(cachedOffset)
    }
    val offset = cachedOffset as a0_2
    composer.q(false)
    // The current offset value is read here and passed with the effect to N.q_2.d at 501.
    val offsetValue = offset.g()
    composer.P(-128574940)
    val scrollStateChanged = composer.f(scrollState)
    var cachedEffect = composer.F()
    // The effect is rebuilt when composer.f(scrollState) reports a change or nothing is cached
    // yet, so it always refers to the current scroll state.
    if (scrollStateChanged || cachedEffect === empty) {
        cachedEffect = ScrollToSelectionEffect(scrollState, offset, null)
        composer.Z(cachedEffect)
    }
    val scrollEffect = cachedEffect as ScrollToSelectionEffect
    composer.q(false)
    N.q_2.d(composer, offsetValue, scrollEffect)
    val companion: Z.l_2 = Z.i_2.a
    val columnModifier =
        com.bumptech.glide.c_2
            .R(companion, scrollState)
            .c(androidx.compose.foundation.layout.c_2.b)
    composer.P(-483455358)
    val columnPolicy = D.t_2.a(D.h_2.b, Z.a_2.y, composer)
    composer.P(-1323940314)
    val columnHash = composer.P
    val columnLocals = composer.n()
    val nodeFactory = u0.g_2.b
    val columnContent = K_2.g(columnModifier)
    composer.R()
    if (composer.O_3) {
        composer.m(nodeFactory)
    } else {
        composer.c0()
    }
    N.q_2.K(composer, columnPolicy, u0.g_2.e)
    N.q_2.K(composer, columnLocals, u0.g_2.d)
    val setHash = u0.g_2.f
    if (composer.O_3 || composer.F() != columnHash) {
        A_2.h(columnHash, composer, columnHash, setHash)
    }
    columnContent.e(y0_2(composer), composer, 0)
    composer.P(2058660585)
    composer.P(-128574745)
    // Inside the loop, each item is compared with selectedKey in two ways: an exact match by index
    // for the position callback, and a lower-case match for highlight and selection.
    items.forEachIndexed { index, item: SelectionItem ->
        val itemKey = item.key.lowercase(Locale.ROOT)
        val selectedLower = selectedKey?.lowercase(Locale.ROOT)
        // Both keys are lower-cased with Locale.ROOT, so key "Wifi" and selectedKey "wifi" count
        // as highlighted. A null selectedKey never matches, because the item key always yields a
        // non-null string.
        val highlighted = itemKey == selectedLower
        composer.P(-697032322)
        val positionModifier: Z.l_2
        // Only the item whose index equals selectedIndex gets the position callback. Because
        // selectedIndex comes from an exact key comparison, the "Wifi"/"wifi" case above is
        // highlighted but is not given the callback.
        if (selectedIndex == index) {
            composer.P(119127546)
            var cachedCallback = composer.F()
            if (cachedCallback === empty) {
                cachedCallback = PositionCallback(offset, 3)
                composer.Z(cachedCallback)
            }
            val positionCallback = cachedCallback as PositionCallback
            composer.q(false)
            positionModifier = androidx.compose.ui.layout.a_2.b(positionCallback)
        } else {
            positionModifier = companion
        }
        composer.q(false)
        val shape = C_2.a
        // The color shape C_2.a is the same for both states; only the selectedColor or
        // unselectedColor argument changes.
        val background =
            if (highlighted) {
                androidx.compose.foundation.a_2.b(companion, selectedColor, shape)
            } else {
                androidx.compose.foundation.a_2.b(companion, unselectedColor, shape)
            }
        val itemModifier = positionModifier.c(background)
        val label = item.label
        val itemKeyLower = item.key.lowercase(Locale.ROOT)
        val selectedKeyLower = selectedKey?.lowercase(Locale.ROOT)
        // This repeats the comparison at 530–532, so selected always equals highlighted.
        val selected = itemKeyLower == selectedKeyLower
        composer.P(119128228)
        // The non-short-circuit or calls composer.f for both onSelect and item on every pass, even
        // when the first already returned true.
        val clickChanged = composer.f(onSelect) or composer.f(item)
        var cachedClick = composer.F()
        if (clickChanged || cachedClick === empty) {
            // The callback is rebuilt when either onSelect or the item changed, or when nothing is
            // cached. It holds both values, and 23 is passed as its first argument.
            cachedClick = ItemClickCallback(23, onSelect, item)
            composer.Z(cachedClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = cachedClick as () -> Unit
        composer.q(false)
        // Passing 0 as changed gives SelectableItem no caller bits, so its dirty value comes only
        // from its own three checks.
        SelectableItem(itemModifier, label, selected, onClick, composer, 0)
    }
    // This closes the scrolling column opened at 507, with arguments that differ from the row
    // closings elsewhere in this code.
    O1.a_2.q(composer, false, false, true, false)
    composer.q(false)
    composer.s()?.d = { restartComposer: N.p_2, _: Int ->
        SelectableList(state, unselectedColor, selectedColor, onSelect, restartComposer, changed or 1)
    }
}

/** Status panel with a title, a state-specific body and an action label. */
fun StatusPanel(
    modifier: Z.l_2,
    state: ViewLocation,
    idleAction: ImpressionAction,
    hostAction: ImpressionAction,
    composer: N.p_2,
    changed: Int,
) {
    composer.Q(-1903333809)
    // Bits 2 and 4 are always forced in, then state adds 32 or 16. idleAction adds 256 or 128 at
    // 591, and hostAction adds 2048 or 1024 at 593.
    val dirtyState = changed or 6 or (if (composer.f(state)) 32 else 16)
    val dirtyIdle = dirtyState or (if (composer.h(idleAction)) 256 else 128)
    val restartModifier: Z.l_2
    // 0x16db is 5851 and 1170 is 1024+128+16+2. Bit 4 from the forced 6 lies outside the mask, so
    // skipping needs all three checks to be false and composer.x() to be true.
    if (((dirtyIdle or (if (composer.h(hostAction)) 2048 else 1024)) and 0x16db) == 1170 && composer.x()) {
        composer.K()
        // The restart lambda receives the caller's modifier when the body is skipped, but Z.i_2.a
        // after a full run (see 704).
        restartModifier = modifier
    } else {
        // The column is laid out with c_2.a alone; the modifier parameter is not used when the
        // body runs.
        val fillModifier = androidx.compose.foundation.layout.c_2.a
        composer.P(-483455358)
        val columnPolicy = D.t_2.a(D.h_2.b, Z.a_2.y, composer)
        composer.P(-1323940314)
        val columnHash = composer.P
        val columnLocals = composer.n()
        val nodeFactory = u0.g_2.b
        val columnContent = K_2.g(fillModifier)
        composer.R()
        if (composer.O_3) {
            composer.m(nodeFactory)
        } else {
            composer.c0()
        }
        N.q_2.K(composer, columnPolicy, u0.g_2.e)
        N.q_2.K(composer, columnLocals, u0.g_2.d)
        val setHash = u0.g_2.f
        if (composer.O_3 || composer.F() != columnHash) {
            A_2.h(columnHash, composer, columnHash, setHash)
        }
        columnContent.e(y0_2(composer), composer, 0)
        composer.P(2058660585)
        val horizontalPadding = 28f
        val companion = Z.i_2.a
        TitleText(
            androidx.compose.foundation.layout.b_2.g(
                androidx.compose.foundation.layout.b_2.e(companion, horizontalPadding, 0.0f, 2),
                0.0f,
                18f,
                0.0f,
                0.0f,
                13,
            ),
            composer,
            6,
        )
        val paddedModifier = androidx.compose.foundation.layout.b_2.e(companion, horizontalPadding, 0.0f, 2)
        val sectionSpacing = 38f
        val subtitleModifier = androidx.compose.foundation.layout.b_2.g(paddedModifier, 0.0f, sectionSpacing, 0.0f, 0.0f, 13)
        val subtitleId: Int
        // IdleLocation is compared by equality and HostLocation by type. Any other state throws
        // F5.e_2(0) here, before the subtitle or any later child is emitted.
        if (state == IdleLocation) {
            subtitleId = 2131951736
        } else {
            if (state !is HostLocation) {
                throw F5.e_2(0)
            }
            subtitleId = 2131951737
        }
        ResourceText(subtitleModifier, subtitleId, composer, 6)
        // isHost decides three things below: which content block appears, which action text is
        // used, and which action is used.
        val isHost = state is HostLocation
        if (isHost) {
            composer.P(-646828329)
            // Only a HostLocation reaches this cast, so its text is shown with an icon inside the
            // bordered row.
            IconTextRow(
                androidx.compose.foundation.layout.b_2.e(companion, 33f, 0.0f, 2),
                (state as HostLocation).text,
                composer,
                6,
            )
            composer.q(false)
        } else if (state is IdleLocation) {
            composer.P(-646828072)
            FeatureItemsList(
                androidx.compose.foundation.layout.b_2.e(
                    androidx.compose.foundation.layout.b_2.g(companion, 0.0f, 32f, 0.0f, 0.0f, 13),
                    33f,
                    0.0f,
                    2,
                ),
                composer,
                6,
            )
            composer.q(false)
        } else {
            composer.P(-646827877)
            composer.q(false)
        }
        val actionModifier =
            androidx.compose.foundation.layout.b_2.e(
                androidx.compose.foundation.layout.b_2.g(companion, 0.0f, sectionSpacing, 0.0f, 0.0f, 13),
                33f,
                0.0f,
                2,
            )
        val actionText: String
        if (isHost) {
            composer.P(-646827660)
            // Each action-text branch is wrapped in its own P key and closing q(false), so the two
            // states' string reads are kept in separate groups.
            actionText = resourceString(2131951731, composer)
            composer.q(false)
        } else {
            if (state !is IdleLocation) {
                composer.P(-646830351)
                composer.q(false)
                throw F5.e_2(0)
            }
            composer.P(-646827566)
            actionText = resourceString(2131951732, composer)
            composer.q(false)
        }
        // hostAction is the default and is replaced by idleAction for IdleLocation, so each action
        // pairs with the action text chosen just above.
        var action = hostAction
        if (!isHost) {
            if (state !is IdleLocation) {
                throw F5.e_2(0)
            }
            action = idleAction
        }
        // changed = 6 gives ClickableLabel bit 2 and no onClick bits, so its own h(action) check
        // decides whether the cached click wrapper is rebuilt.
        ClickableLabel(actionModifier, actionText, action, composer, 6)
        O1.a_2.q(composer, false, true, false, false)
        restartModifier = companion
    }
    composer.s()?.d = { restartComposer: N.p_2, _: Int ->
        StatusPanel(restartModifier, state, idleAction, hostAction, restartComposer, changed or 1)
    }
}

/** Text loaded from a string resource. */
fun ResourceText(
    modifier: Z.l_2,
    id: Int,
    composer: N.p_2,
    changed: Int,
) {
    composer.Q(773466631)
    // Only id is tracked: composer.d(id) adds 32 or 16, and the same 0x5b mask and target 18 used
    // in BodyText decide whether to skip.
    if (((changed or (if (composer.d(id)) 32 else 16)) and 0x5b) == 18 && composer.x()) {
        composer.K()
    } else {
        Y_2.b(
            resourceString(id, composer),
            modifier,
            0L,
            com.bumptech.glide.d_2.F(16),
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
    composer.s()?.d = { restartComposer: N.p_2, _: Int ->
        ResourceText(modifier, id, restartComposer, changed or 1)
    }
}

/** Large header title. */
fun TitleText(
    modifier: Z.l_2,
    composer: N.p_2,
    changed: Int,
) {
    composer.Q(-3726738)
    // Like FeatureItemsList, TitleText has no tracked argument, so only the caller's changed value
    // and composer.x() control skipping.
    if ((changed and 0xb) == 2 && composer.x()) {
        composer.K()
    } else {
        Y_2.b(
            resourceString(2131951738, composer),
            modifier,
            0L,
            com.bumptech.glide.d_2.F(32),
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
    composer.s()?.d = { restartComposer: N.p_2, _: Int ->
        TitleText(modifier, restartComposer, changed or 1)
    }
}

/** Maps the displayed network type to its mobile generation. */
fun classifyNetwork(info: TelephonyDisplayInfo): NetworkGeneration {
    // TelephonyDisplayInfo and its override constants exist only from API 30. Override types are
    // checked first, so an override of LTE_CA or LTE advanced pro gives FourthGeneration and
    // either NR type gives FifthGeneration, whatever networkType says.
    return when (info.overrideNetworkType) {
        TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_CA,
        TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_ADVANCED_PRO,
        ->
            FourthGeneration

        TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA,
        TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED,
        ->
            FifthGeneration

        else -> {
            // networkType is used only when the override is none of the four types above, for
            // example OVERRIDE_NETWORK_TYPE_NONE.
            val networkType = info.networkType
            // The code sets are rebuilt on every call from TelephonyManager constants, so the
            // result depends on the running SDK level.
            val codes =
                buildSet {
                    add(TelephonyManager.NETWORK_TYPE_GPRS)
                    add(TelephonyManager.NETWORK_TYPE_EDGE)
                    add(TelephonyManager.NETWORK_TYPE_CDMA)
                    add(TelephonyManager.NETWORK_TYPE_1xRTT)
                    // On API 34 and above, IDEN is not in the set, so a device reporting
                    // NETWORK_TYPE_IDEN is classified as OtherGeneration.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                        @Suppress("DEPRECATION")
                        add(TelephonyManager.NETWORK_TYPE_IDEN)
                    }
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
                    // Below API 29 this set stays empty, so a raw NETWORK_TYPE_NR would fall
                    // through to OtherGeneration.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        add(TelephonyManager.NETWORK_TYPE_NR)
                    }
                }

            // The first matching set wins; anything not listed, such as NETWORK_TYPE_UNKNOWN,
            // gives OtherGeneration. For example, networkType HSPAP with no override gives
            // ThirdGeneration.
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
    if (!initialized) {
        // The flag is set before any other step, so a second call returns at once, even if this
        // first call throws partway through.
        initialized = true

        l0_2.j()

        // The !! makes a null applicationContext throw a NullPointerException before any component
        // is built.
        val applicationContext = context.applicationContext!!
        // The same component is stored both in SdkGraph.component and in
        // SdkInstance.privateInstance; the bridge and the registry below read it back from
        // SdkInstance.
        val component = SdkComponent(SdkGraph(), applicationContext, config)
        SdkGraph.component = component
        SdkInstance.privateInstance = component

        l0_2.j()
        val component3 = SdkInstance.privateInstance

        pd.d_2.a = ComponentBridge(component3)

        // The container is filled with the component and both providers before it is published to
        // DependencyRegistry, and DependencyRegistry.initialized is set only after that.
        val internalContainer = ModelDependencyProvider(0)
        internalContainer.component = component3
        internalContainer.dataProvider = Wa.b_2.b(DataFactory)
        val accessor = ComponentAccessor(component3, 17)
        internalContainer.repositoryProvider = Wa.b_2.b(ScopedFactory(accessor, 5))
        DependencyRegistry.container = internalContainer
        DependencyRegistry.initialized = true

        // The SDK starts only after the component graph and the registry are in place, and before
        // its sync-status and analytics data are read below.
        MochaSdk.start(applicationContext, config)

        // Both casts fail with ClassCastException if the provider or its value has a different
        // type.
        val syncStatuses = (SdkGraph.component.syncStatusesProvider as Wa.d_2).get() as SyncStatuses
        val primaryStatus = syncStatuses.primaryStatus as SimpleMochaSyncStatus
        val primaryLiveData = MochaSdk.syncStatusLiveData()
        val primaryObserver = primaryStatus.observer as androidx.lifecycle.k_2
        // For the primary and the secondary status alike, the observer is first passed to i on one
        // syncStatusLiveData() result, then to e on a second result.
        primaryLiveData.i(primaryObserver)
        MochaSdk.syncStatusLiveData().e(primaryObserver)

        val secondaryStatus = syncStatuses.secondaryStatus as SimpleMochaSyncStatus
        val secondaryLiveData = MochaSdk.syncStatusLiveData()
        val secondaryObserver = secondaryStatus.observer as androidx.lifecycle.k_2
        secondaryLiveData.i(secondaryObserver)
        MochaSdk.syncStatusLiveData().e(secondaryObserver)

        val tracker = SdkGraph.component.analytics()
        val analyticEvents = MochaSdk.Analytics().analyticEventLiveData()
        // Events from the SDK's analytics live data go through AnalyticsObserver to the forwarder,
        // which wraps the tracker taken from the component.
        val forwarder = AnalyticEventForwarder(tracker)
        analyticEvents.e(AnalyticsObserver(forwarder, 3))

        val listener = (SdkGraph.component.listenerProvider as Wa.d_2).get() as SdkLifecycleListener
        q6.K_2.f
        val internalListener = e0_2(listener).j_3()

        // The loop has no other exit: it returns once the iterator's b flag is true. Until then it
        // calls onCreate on each SdkLifecycleListener that next() yields.
        while (true) {
            val iterator = internalListener as q6.M_2
            if (iterator.b) {
                return
            }
            (iterator.next() as SdkLifecycleListener).onCreate()
        }
    }
}

/** Combines the member scopes of [types]; several scopes are chained and wrapped in an intersection scope. */
fun combineErrors(
    message: String,
    types: Collection<rc.w_2>,
): o_2 {
    // g0() is called on every type in order, and the results are passed through jb.a_2.i.
    val errors = types.map { it.g0() }
    val nonNullErrors = jb.a_2.i(errors)

    // The b value of the returned list selects the result: 0 gives n_2.b, 1 gives the single
    // element, and more gives a b_2 built from message and all elements.
    val combinedError: o_2 =
        when (nonNullErrors.b) {
            0 -> n_2.b
            1 -> nonNullErrors[0] as o_2
            else -> b_2(message, nonNullErrors.toTypedArray())
        }

    // Only the case with more than one element is wrapped in k_2; the empty and single cases are
    // returned as they are.
    return if (nonNullErrors.b <= 1) {
        combinedError
    } else {
        k_2(combinedError)
    }
}

/** Returns false if any reflective member backing [callable] is not accessible. */
fun isCallableAccessible(callable: sb.b_2): Boolean {
    // The when branches are tested in order, so a value matching an earlier sb type never reaches
    // the sb.f_2 branch. A type that matches none throws UnsupportedOperationException naming its
    // class.
    when (callable) {
        is sb.l_2 -> {
            // A null member from jb.a_2.f or jb.a_2.g makes the comparison null == false, which is
            // false, so missing members are skipped rather than counted as inaccessible.
            if (jb.a_2.f(callable)?.isAccessible == false) return false
            if (jb.a_2.g(callable.b())?.isAccessible == false) return false
            if (jb.a_2.g(callable.c())?.isAccessible == false) return false
        }
        is sb.w_2 -> {
            if (jb.a_2.f(callable)?.isAccessible == false) return false
            if (jb.a_2.g(callable.b())?.isAccessible == false) return false
        }
        is sb.p_2 -> {
            if (jb.a_2.f(callable.a())?.isAccessible == false) return false
            if (jb.a_2.g(callable as sb.f_2)?.isAccessible == false) return false
        }
        is sb.g_2 -> {
            if (jb.a_2.f(callable.a())?.isAccessible == false) return false
            if (jb.a_2.g(callable as sb.f_2)?.isAccessible == false) return false
        }
        is sb.f_2 -> {
            if (jb.a_2.g(callable)?.isAccessible == false) return false
            // The chained safe calls yield null when any step is null, and the as? casts yield
            // null for other types, so these checks are skipped in both cases.
            val member = vb.x0_2.a(callable)?.k()?.b()
            val accessibleObject = member as? AccessibleObject
            if (accessibleObject?.isAccessible == false) return false
            val constructorMember = vb.x0_2.a(callable)?.g()?.b()
            val constructor = constructorMember as? Constructor<*>
            if (constructor?.isAccessible == false) return false
        }
        else -> throw UnsupportedOperationException("Unknown callable: $callable (${callable.javaClass})")
    }
    // true is reached only when every member found was accessible or absent.
    return true
}

/** Resolves a string resource through the composer's resources. */
fun resourceString(
    id: Int,
    composer: N.p_2,
): String = r_2.n(composer).getString(id)

/** Lower-cases only the ASCII letters A-Z; returns the same string when there are none. */
fun String.toLowerAscii(): String {
    val length = length
    var index = 0
    // The loop scans until the first letter from A to Z. If there is none, the original instance
    // is returned at 988 without a copy.
    while (index < length) {
        if (this[index] in 'A'..'Z') {
            // The copy starts at the first uppercase letter, and the inner loop continues from
            // that same index; for example, "abC-dE" becomes "abc-de".
            val chars = toCharArray()
            while (index < length) {
                val ch = chars[index]
                if (ch in 'A'..'Z') {
                    // Flipping 0x20 maps 'A' (0x41) to 'a' (0x61). Characters outside A–Z,
                    // including non-ASCII letters such as Ä, are left unchanged.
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
        // Same scan as toLowerAscii, but looking for a–z; a string without one is returned as the
        // same instance.
        if (this[index] in 'a'..'z') {
            val chars = toCharArray()
            while (index < length) {
                val ch = chars[index]
                if (ch in 'a'..'z') {
                    // XOR with 0x20 maps 'a' (0x61) to 'A' (0x41); digits, punctuation and
                    // non-ASCII characters keep their values.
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
