/*
 * Builds a consent settings screen on the Compose runtime, alongside several unrelated static
 * helpers: modifier node-chain searches, a byte-string trie encoder, JSON user parsing, a thread
 * pool factory and overflow-checked arithmetic. consentPanel emits a full-size column that holds
 * consentOptions, which in turn uses privacyTermsText and optionRow, with showSection below it.
 * Each composable packs per-parameter change bits into an int and skips its body when every
 * argument reads as unchanged. Each one also registers a recompose object that replays the same
 * arguments. buildTrieFromOptions sorts and prunes byte strings, then hands them to the recursive
 * buildTrie, which writes the trie as a flat int sequence.
 */
package app.ui6;

import android.content.Context;

import androidx.compose.foundation.FoundationModifiers;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeModifiers;
import androidx.compose.ui.node.LayoutNode;

import app.core.WindowSizeClass;
import app.dispatch.DispatchLambda;
import app.flow.ComposableScopeImpl;
import app.flow.Composer;
import app.flow.ComposerEmpty;
import app.flow.ComposerKt;
import app.flow.CompositionContext;
import app.flow.CompositionLocal;
import app.flow.ScopeUpdateScope;
import app.search.ui.Reflector;
import app.search.ui.SearchUiUtils;
import app.ui.Colors;

import bytes.Buffer;
import bytes.ByteString;
import bytes.Options;

import callbacks.TextLinkClick;

import checks.Intrinsics;

import collections.ByteStringList;
import collections.Collections2;
import collections.Search;

import com.qualeren.sdk.internal.di.module.DefaultShape;
import com.qualeren.sdk.search.internal.impressions.ImpressionAction;

import components.ButtonBackgrounds;
import components.LinkText;

import compose.ComposeHelpers;

import concurrent.ThreadFactoryImpl;

import app.privacy.CollectDataUiState;
import consent.ConsentContent;
import app.privacy.LinkClickHandler;
import consent.OptionRowRecompose;
import consent.OptionsRecompose;
import consent.PanelRecompose;
import consent.SectionRecompose;
import consent.TermsRecompose;

import direction.LanguageStore;

import features.Feature;

import font.TextOverflow;

import functions.Function0;
import functions.Function1;

import geometry.Sizes;

import graphics.ColorPalette;
import graphics.SdkDefaults;

import helpers.StringFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import json.JsonElement;
import json.JsonException;
import json.JsonObject;

import jsontree.EntryIterator;

import layout.Arrangement;
import layout.ColumnLayout;
import layout.CursorUtil;
import layout.RowLayout;
import layout.ThemeStateStore;
import layout.Vertical;

import material.InteractionLocals;
import material.ViewsHandler;

import measure.Materialize;
import measure.MeasurePolicy;

import nodes.BuilderUtils;
import nodes.DelegatingNode;
import nodes.FocusTargetNode;
import nodes.KeyHashSetter;
import nodes.NodeComposition;
import nodes.NodeConstructor;
import nodes.NodeSetters;
import nodes.NodeTraversal;

import org.joda.time.IllegalFieldValueException;

import app.viewlifecycle.ConfigurationLocal;
import app.viewlifecycle.DensityLocal;

import compose.ComposableLambda;
import compose.ComposableLambdaKt;

import sdk.dialog.webview.Supported;

import semantics.Owner;
import semantics.SemanticsNode;

import stacks.ItemList;

import app.ui2.StringUtils2;

import style.Color;

import text.AnnotatedText;
import text.SpanStyle;
import text.StyleRange;

import time.FieldType;

import ui.Alignment;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.Modifier_Node;
import ui.VerticalAlignment;

/**
 * A holder for static functions only; no instance state is declared, so the helpers share nothing
 * except the static values they read from other classes.
 */
public abstract class UiHelpers {

    /**
     * Emits a surface whose content lambda receives windowSizeClass, dispatchLambda and enabled.
     * It follows the same restart-group protocol as the other composables here: it computes dirty
     * bits, may skip, and then stores a recompose block.
     */
    public static final void showSection(boolean enabled, DispatchLambda dispatchLambda, WindowSizeClass windowSizeClass, Composer composer, int changed) {
        int dirty;
        composer.startRestartGroup(-1676498664);
        // Each parameter owns three bits of changed, starting at bit 1. When the caller left a
        // slot at 0 (uncertain), the value is compared here and the slot gets 4 when it differs or
        // 2 when it is the same; otherwise the caller's bits are trusted.
        if ((changed & 14) == 0) {
            dirty = (composer.changed(enabled) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composer.changedInstance(dispatchLambda) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= composer.changed(windowSizeClass) ? 256 : 128;
        }
        // Mask 731 keeps bit 0 plus the low and high bit of each triple, so equality with 146
        // holds only when all three parameters carry the "same" bit (2, 16, 128) and no force bit.
        // In that case the whole previous output is reused.
        if ((dirty & 731) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The surface takes a value of 32 scaled for the current window size class instead of
            // a fixed constant, so the screen adapts across size classes.
            float fT = ButtonBackgrounds.scaledDp(windowSizeClass, 32);
            ViewsHandler.surface(null, ColorPalette.surfaceColor, 0L, fT, ComposableLambdaKt.composableLambda(composer, -567376547, new ConsentContent(windowSizeClass, dispatchLambda, enabled)), composer, 12583296, 91);
        }
        // endRestartGroup must come after the body in both branches. A non-null scope means this
        // call can be recomposed alone, and SectionRecompose replays the arguments with the
        // original changed flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SectionRecompose(enabled, dispatchLambda, windowSizeClass, changed);
        }
    }

    /**
     * Lays out the whole consent screen as a full-size column. Eight-dp scaled insets are passed
     * to consentOptions, followed by showSection, which drives the reject action. state must be
     * non-null; the other eight arguments feed the change-bit word.
     */
    public static final void consentPanel(CollectDataUiState state, LinkClickHandler onPrivacyLinkClick, LinkClickHandler onTermsOfUseLinkClick, DispatchLambda onRejectOptionalCollectionPress, ImpressionAction sdkImpression, ImpressionAction sdkImpression2, ImpressionAction sdkImpression3, ImpressionAction sdkImpression4, WindowSizeClass windowSizeClass, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(state, "state");
        composer.startRestartGroup(52744553);
        // All nine parameters are compared unconditionally, at bits 1-3, 4-6, up to 25-27, with a
        // "different" or "same" value each. The caller's changed bits are OR-ed in as well.
        int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changedInstance(onPrivacyLinkClick) ? 32 : 16)
                | (composer.changedInstance(onTermsOfUseLinkClick) ? 256 : 128) | (composer.changedInstance(onRejectOptionalCollectionPress) ? 2048 : 1024)
                | (composer.changedInstance(sdkImpression) ? 16384 : 8192) | (composer.changedInstance(sdkImpression2) ? 131072 : 65536)
                | (composer.changedInstance(sdkImpression3) ? 1048576 : 524288) | (composer.changedInstance(sdkImpression4) ? 8388608 : 4194304)
                | (composer.changed(windowSizeClass) ? 67108864 : 33554432);
        // 0xb6db6db and 38347922 are the nine-parameter versions of the mask and "all same"
        // pattern, giving one "same" bit per parameter at bits 1, 4, 7 and so on up to 25.
        if ((0xb6db6db & dirty) == 38347922 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier background = FoundationModifiers.background(SizeModifiers.fillMaxSize, ColorPalette.surfaceColor, SdkDefaults.instance);
            // SpaceBetween with two children puts the options block at the top and the reject
            // section at the bottom, with all spare height between them.
            Vertical vertical = Arrangement.SpaceBetween;
            // The following calls are the layout-node emission sequence: start a reusable node,
            // then either create a node while inserting or reuse the existing one. Next come the
            // measure policy, the local map and the key hash, then the materialized modifier, the
            // children, and endNode. Reordering them would desynchronise the slot table.
            composer.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicyA = ColumnLayout.columnMeasurePolicy(vertical, Alignment.Start, composer);
            composer.startReplaceableGroup(-1323940314);
            int keyHash = composer.compoundKeyHash;
            CompositionContext compositionContextCurrentCompositionContext = composer.getCompositionContext();
            NodeComposition.Companion.getClass();
            NodeConstructor constructor = NodeSetters.constructor;
            ComposableLambda composableLambdaG = Materialize.materializerOf(background);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, measurePolicyA, NodeSetters.setMeasurePolicy);
            ComposerKt.set(composer, compositionContextCurrentCompositionContext, NodeSetters.setCompositionLocalMap);
            KeyHashSetter keyHashSetter = NodeSetters.setCompositeKeyHash;
            // The key hash is written only on first insertion or when the remembered value
            // differs, which avoids redundant node updates on every recomposition.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                BuilderUtils.updateNode(keyHash, composer, keyHash, keyHashSetter);
            }
            composableLambdaG.invoke(new ComposableScopeImpl(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            // One scaled 8 value is used for all four sides of the CursorUtil passed down;
            // consentOptions then adds further scaled amounts to its start, top and end.
            float fT = ButtonBackgrounds.scaledDp(windowSizeClass, 8);
            // The flags remap this call's bits into consentOptions' layout. dirty << 3 shifts
            // state and both link handlers one slot right, because consentOptions takes cursorUtil
            // first. The four impression slots and windowSizeClass stay in place, and the reject
            // handler's bits are dropped.
            consentOptions(new CursorUtil(fT, fT, fT, fT), state, onPrivacyLinkClick, onTermsOfUseLinkClick, sdkImpression, sdkImpression2, sdkImpression3, sdkImpression4, windowSizeClass, composer,
                    0xe000000 & dirty | (dirty << 3 & 0x1ff0 | 0xe000 & dirty | 0x70000 & dirty | 0x380000 & dirty | 0x1c00000 & dirty));
            // The reject handler's bits 10-12 move down to bits 4-6 and windowSizeClass's bits
            // 25-27 move to 7-9, matching showSection's second and third slots. enabled is left at
            // 0, so showSection compares it itself.
            showSection(state.sectionEnabled, onRejectOptionalCollectionPress, windowSizeClass, composer, dirty >> 6 & 0x70 | dirty >> 18 & 0x380);
            ComposeHelpers.endNode(composer, false, true, false, false);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new PanelRecompose(state, onPrivacyLinkClick, onTermsOfUseLinkClick, onRejectOptionalCollectionPress, sdkImpression, sdkImpression2, sdkImpression3, sdkImpression4, windowSizeClass, changed);
        }
    }

    public static final long packIntPair(int value) {
        // Sizes.count is read on every call, so two calls with the same value can pack different
        // results if that shared count changes.
        int count = Sizes.count;
        // value goes in the high 32 bits and count in the low 32 bits. Example: 3 with a count of
        // 5 packs to 0x3_0000_0005.
        return ((long) value) << 32 | (4294967295L & count);
    }

    /**
     * Builds the scrolling content of the panel as a column: a title, the privacy/terms link line,
     * optional toggle rows driven by state flags, a divider, and a final row whose label depends
     * on optionalActive. Padding combines the CursorUtil insets with size-class scaled extras.
     */
    public static final void consentOptions(CursorUtil cursorUtil, CollectDataUiState collectDataUiState, LinkClickHandler linkClickHandler, LinkClickHandler linkClickHandler2, ImpressionAction impressionAction, ImpressionAction impressionAction2, ImpressionAction impressionAction3, ImpressionAction impressionAction4, WindowSizeClass windowSizeClass, Composer composer, int changed) {
        composer.startRestartGroup(887741756);
        // cursorUtil is always compared because consentPanel passes its slot as 0. The later slots
        // are compared only when the caller marked them uncertain.
        int partial = (composer.changed(cursorUtil) ? 4 : 2) | changed;
        if ((changed & 112) == 0) {
            partial |= composer.changed(collectDataUiState) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            partial |= composer.changedInstance(linkClickHandler) ? 256 : 128;
        }
        int dirty = ((changed & 7168) == 0 ? partial | (composer.changedInstance(linkClickHandler2) ? 2048 : 1024) : partial)
                | (composer.changedInstance(impressionAction) ? 16384 : 8192) | (composer.changedInstance(impressionAction2) ? 131072 : 65536)
                | (composer.changedInstance(impressionAction3) ? 1048576 : 524288) | (composer.changedInstance(impressionAction4) ? 8388608 : 4194304)
                | (composer.changed(windowSizeClass) ? 67108864 : 33554432);
        // The same nine-parameter skip test as consentPanel; here the nine slots are cursorUtil,
        // state, two link handlers, four impression actions and windowSizeClass.
        if ((0xb6db6db & dirty) == 38347922 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Vertical vertical = Arrangement.Top;
            long color = ColorPalette.surfaceColor;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            DefaultShape shape = SdkDefaults.instance;
            Modifier background = FoundationModifiers.background(companion, color, shape);
            float top = cursorUtil.top;
            // The top padding is the inset top plus a scaled 59. With the panel's scaled 8 inset,
            // that is 8 + 59 in the scaled units.
            float topPadding = ButtonBackgrounds.scaledDp(windowSizeClass, 59) + top;
            float bottom = cursorUtil.bottom;
            CompositionLocal directionLocal = DensityLocal.localLayoutDirection;
            LanguageStore direction = (LanguageStore) composer.consume(directionLocal);
            LanguageStore ltr = LanguageStore.Ltr;
            // In left-to-right layouts the start side is the left inset, otherwise the right
            // inset. A scaled 16 is then added, so both start and end get the same extra margin.
            float start = direction == ltr ? cursorUtil.calculateLeftPadding(direction) : cursorUtil.calculateRightPadding(direction);
            float startPadding = ButtonBackgrounds.scaledDp(windowSizeClass, 16) + start;
            LanguageStore direction2 = (LanguageStore) composer.consume(directionLocal);
            // The layout direction is read again for the end side and mirrors the start logic:
            // right inset in left-to-right layouts, left otherwise.
            float end = direction2 == ltr ? cursorUtil.calculateRightPadding(direction2) : cursorUtil.calculateLeftPadding(direction2);
            // The bottom inset is used unchanged; only start, top and end get the scaled extras.
            Modifier paddingValuesM = PaddingKt.padding(background, startPadding, topPadding, ButtonBackgrounds.scaledDp(windowSizeClass, 16) + end, bottom);
            composer.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicyA = ColumnLayout.columnMeasurePolicy(vertical, Alignment.Start, composer);
            composer.startReplaceableGroup(-1323940314);
            int keyHash = composer.compoundKeyHash;
            CompositionContext compositionContextCurrentCompositionContext = composer.getCompositionContext();
            NodeComposition.Companion.getClass();
            NodeConstructor constructor = NodeSetters.constructor;
            ComposableLambda composableLambdaG = Materialize.materializerOf(paddingValuesM);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, measurePolicyA, NodeSetters.setMeasurePolicy);
            ComposerKt.set(composer, compositionContextCurrentCompositionContext, NodeSetters.setCompositionLocalMap);
            KeyHashSetter keyHashSetter = NodeSetters.setCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                BuilderUtils.updateNode(keyHash, composer, keyHash, keyHashSetter);
            }
            composableLambdaG.invoke(new ComposableScopeImpl(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            String strStringResource = SearchUiUtils.stringResource(2131952249, composer);
            TextOverflow textOverflow = TextOverflow.strong;
            // Title line using a scaled 36 sp size and the strong overflow value; the constant
            // flag word marks those arguments as static for the callee.
            ViewBindings.text(strStringResource, null, 0L, null, null, 0L, 0L, ButtonBackgrounds.scaledSp(windowSizeClass, 36), textOverflow, 0L, null, 0, false, 0, 0, null, null, 0.0f, composer, 805306368, 2096510);
            // dirty & 0x1f80 forwards the two link handlers' bits (slots 7-9 and 10-12) directly,
            // because privacyTermsText has its handlers in the same slots.
            privacyTermsText(PaddingKt.paddingWithDefaults(companion, 0.0f, ButtonBackgrounds.scaledDp(windowSizeClass, 12), 0.0f, 0.0f, 13), ButtonBackgrounds.scaledSp(windowSizeClass, 14), linkClickHandler, linkClickHandler2, composer, dirty & 0x1f80);
            // Each conditional block is wrapped in its own replaceable group. The slot table then
            // keeps the same shape whether or not the row is shown, so later siblings keep their
            // identity.
            composer.startReplaceableGroup(-2106731099);
            if (collectDataUiState.collectionOptionVisible) {
                // The first impression action's bits 13-15 shift to bits 10-12 (optionRow's click
                // slot), and windowSizeClass's bits 25-27 shift to 16-18. defaults 16 tells
                // optionRow to use its default text overflow.
                optionRow(PaddingKt.paddingWithDefaults(companion, 0.0f, ButtonBackgrounds.scaledDp(windowSizeClass, 8), 0.0f, 0.0f, 13), SearchUiUtils.stringResource(2131952241, composer), collectDataUiState.collectionChecked, impressionAction, null, windowSizeClass, composer, dirty >> 3 & 0x1c00 | dirty >> 9 & 0x70000, 16);
            }
            composer.endGroup(false);
            composer.startReplaceableGroup(-2106730697);
            if (collectDataUiState.onDeviceSectionVisible) {
                // The on-device heading and description appear only when onDeviceSectionVisible is
                // set; the toggle under them also needs onDeviceOptionVisible.
                Modifier modifierG = PaddingKt.paddingWithDefaults(companion, 0.0f, ButtonBackgrounds.scaledDp(windowSizeClass, 18), 0.0f, 0.0f, 13);
                ViewBindings.text(SearchUiUtils.stringResource(2131952245, composer), modifierG, 0L, null, null, 0L, 0L, ButtonBackgrounds.scaledSp(windowSizeClass, 14), null, 0L, null, 0, false, 0, 0, null, null, 0.0f, composer, 0, 2097020);
                Modifier modifierG2 = PaddingKt.paddingWithDefaults(companion, 0.0f, ButtonBackgrounds.scaledDp(windowSizeClass, 12), 0.0f, 0.0f, 13);
                ViewBindings.text(SearchUiUtils.stringResource(2131952237, composer), modifierG2, 0L, null, null, 0L, 0L, ButtonBackgrounds.scaledSp(windowSizeClass, 12), null, 0L, null, 0, false, 0, 0, null, null, 0.0f, composer, 0, 2097020);
                if (collectDataUiState.onDeviceOptionVisible) {
                    // The second impression action sits at bits 16-18, so a shift of 6 places it
                    // in optionRow's click slot at 10-12.
                    optionRow(PaddingKt.paddingWithDefaults(companion, 0.0f, ButtonBackgrounds.scaledDp(windowSizeClass, 8), 0.0f, 0.0f, 13), SearchUiUtils.stringResource(2131952239, composer), collectDataUiState.onDeviceChecked, impressionAction2, null, windowSizeClass, composer, dirty >> 6 & 0x1c00 | dirty >> 9 & 0x70000, 16);
                }
            }
            composer.endGroup(false);
            Modifier adTitleModifier = PaddingKt.paddingWithDefaults(companion, 0.0f, ButtonBackgrounds.scaledDp(windowSizeClass, 18), 0.0f, 0.0f, 13);
            ViewBindings.text(SearchUiUtils.stringResource(2131952247, composer), adTitleModifier, 0L, null, null, 0L, 0L, ButtonBackgrounds.scaledSp(windowSizeClass, 14), null, 0L, null, 0, false, 0, 0, null, null, 0.0f, composer, 0, 2097020);
            Modifier adDescriptionModifier = PaddingKt.paddingWithDefaults(companion, 0.0f, ButtonBackgrounds.scaledDp(windowSizeClass, 12), 0.0f, 0.0f, 13);
            ViewBindings.text(SearchUiUtils.stringResource(2131952238, composer), adDescriptionModifier, 0L, null, null, 0L, 0L, ButtonBackgrounds.scaledSp(windowSizeClass, 12), null, 0L, null, 0, false, 0, 0, null, null, 0.0f, composer, 0, 2097020);
            composer.startReplaceableGroup(-2106729183);
            if (collectDataUiState.adOptionVisible) {
                // One shift of 9 serves both arguments here: the third impression action (bits
                // 19-21) and windowSizeClass (bits 25-27) both land in optionRow's slots, at 10-12
                // and 16-18.
                optionRow(PaddingKt.paddingWithDefaults(companion, 0.0f, ButtonBackgrounds.scaledDp(windowSizeClass, 8), 0.0f, 0.0f, 13), SearchUiUtils.stringResource(2131952239, composer), collectDataUiState.adChecked, impressionAction3, null, windowSizeClass, composer, dirty >> 9 & 0x71c00, 16);
            }
            composer.endGroup(false);
            // Divider: a full-width box one unit tall, pushed down by a scaled 18 and filled with
            // a color resource read through the current Context.
            Modifier dividerModifier = SizeModifiers.height(PaddingKt.paddingWithDefaults(SizeModifiers.fillMaxWidth, 0.0f, ButtonBackgrounds.scaledDp(windowSizeClass, 18), 0.0f, 0.0f, 13), 1);
            Context context = (Context) composer.consume(ConfigurationLocal.localContext);
            ThemeStateStore.box(FoundationModifiers.background(dividerModifier, Colors.INSTANCE.colorResource(context, 2131100379), shape), composer, 0);
            Modifier lastRowModifier = PaddingKt.symmetricPaddingWithDefaults(companion, 0.0f, ButtonBackgrounds.scaledDp(windowSizeClass, 18), 1);
            String strStringResource3;
            // Each branch gets its own replaceable group, so switching optionalActive swaps the
            // label lookup without disturbing the surrounding groups.
            if (collectDataUiState.optionalActive) {
                composer.startReplaceableGroup(-2106728364);
                strStringResource3 = SearchUiUtils.stringResource(2131952246, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-2106728243);
                strStringResource3 = SearchUiUtils.stringResource(2131952240, composer);
                composer.endGroup(false);
            }
            // The last row passes the strong overflow explicitly and marks its slot static with
            // 0x6000, so defaults is 0. Its click bits come from the fourth impression action
            // (bits 22-24 shifted by 12).
            optionRow(lastRowModifier, strStringResource3, collectDataUiState.optionalChecked, impressionAction4, textOverflow, windowSizeClass, composer, dirty >> 12 & 0x1c00 | 0x6000 | dirty >> 9 & 0x70000, 0);
            ComposeHelpers.endNode(composer, false, true, false, false);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new OptionsRecompose(cursorUtil, collectDataUiState, linkClickHandler, linkClickHandler2, impressionAction, impressionAction2, impressionAction3, impressionAction4, windowSizeClass, changed);
        }
    }

    /**
     * Returns a SemanticsNode wrapping the node field of the first FocusTargetNode found on this
     * layout node's modifier chain. It throws when no such node exists or when the layout node has
     * no owner.
     */
    public static final SemanticsNode createNodeHandle(LayoutNode layoutNode, boolean mergingEnabled) {
        Modifier_Node head = (Modifier_Node) layoutNode.nodes.head;
        // aggregateChildKindSet holds the kind bits of this node and everything after it, so a
        // zero bit 8 here means no node in the chain can match and the walk is skipped.
        int aggregate = head.aggregateChildKindSet & 8;
        Modifier_Node found = null;
        if (aggregate != 0) {
            // Walks the node chain, expanding delegating nodes, to find the first semantics node.
            search:
            for (; head != null; head = head.child) {
                // Only chain entries that themselves carry kind bit 8 are searched. Each one is
                // expanded depth-first through its delegates, using node as the current item and
                // stack as pending work.
                if ((head.kindSet & 8) != 0) {
                    Modifier_Node node = head;
                    ItemList stack = null;
                    while (node != null) {
                        if (node instanceof FocusTargetNode) {
                            found = node;
                            break search;
                        }
                        // For a delegating node the delegate chain is scanned for entries carrying
                        // bit 8. The first one becomes the next node directly; any further ones
                        // move, together with that first one, onto the stack.
                        if ((node.kindSet & 8) != 0 && node instanceof DelegatingNode) {
                            Modifier_Node delegate = ((DelegatingNode) node).delegate;
                            int count = 0;
                            for (; delegate != null; delegate = delegate.child) {
                                if ((delegate.kindSet & 8) != 0) {
                                    // With exactly one matching delegate, no stack is needed. For
                                    // example, a delegator with delegates A (bit 8) and B (no bit)
                                    // continues with A alone.
                                    if (++count == 1) {
                                        node = delegate;
                                    } else {
                                        // The stack is created lazily with room for 16 entries,
                                        // only when a delegator has two or more matching
                                        // delegates.
                                        if (stack == null) {
                                            stack = new ItemList(new Modifier_Node[16]);
                                        }
                                        if (node != null) {
                                            stack.add(node);
                                            node = null;
                                        }
                                        stack.add(delegate);
                                    }
                                }
                            }
                            // A single match means node already points at it, so the loop
                            // continues without popping. Zero or several matches fall through to
                            // take the next item from the stack.
                            if (count == 1) {
                                continue;
                            }
                        }
                        // When the stack is empty or absent, this yields null and ends the inner
                        // walk for this chain entry.
                        node = NodeTraversal.popFromStack(stack);
                    }
                }
                // Stop early when nothing after this entry carries bit 8, instead of visiting the
                // rest of the chain.
                if ((head.aggregateChildKindSet & 8) == 0) {
                    break;
                }
            }
        }
        // A missing match is treated as a broken precondition and throws here rather than
        // returning null; findFocusableNode is the variant that returns null.
        Intrinsics.checkNotNull(found);
        Modifier_Node modifier_Node = ((FocusTargetNode) found).node;
        // The layout node must be attached: a null owner throws before the SemanticsNode is built.
        Owner owner = layoutNode.getOwner();
        Intrinsics.checkNotNull(owner);
        return new SemanticsNode(modifier_Node, mergingEnabled, layoutNode, owner);
    }

    /**
     * Renders a sentence containing two clickable labels. The text comes from one formatted
     * resource with both labels substituted in. Each label is underlined and tagged as "privacy"
     * or "terms", the whole text uses font size j, and clicks go through a remembered
     * TextLinkClick.
     */
    public static final void privacyTermsText(Modifier modifier, long j, LinkClickHandler linkClickHandler, LinkClickHandler linkClickHandler2, Composer composer, int changed) {
        composer.startRestartGroup(-1471331960);
        // modifier and j are always compared; the two handlers are compared only when the caller
        // left their slots uncertain.
        int dirty = (composer.changed(modifier) ? 4 : 2) | changed | (composer.changed(j) ? 32 : 16);
        if ((changed & 896) == 0) {
            dirty |= composer.changedInstance(linkClickHandler) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= composer.changedInstance(linkClickHandler2) ? 2048 : 1024;
        }
        // This is the four-parameter skip test: 5851 masks the slots and 1170 requires the "same"
        // bit at bits 1, 4, 7 and 10.
        if ((dirty & 5851) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceableGroup(-1741570721);
            StringBuilder sb = new StringBuilder(16);
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            ArrayList arrayList3 = new ArrayList();
            ArrayList arrayList4 = new ArrayList();
            String strStringResource = SearchUiUtils.stringResource(2131952244, composer);
            String strStringResource2 = SearchUiUtils.stringResource(2131952248, composer);
            // The label strings are inserted into the format resource first, so their positions in
            // the final text are found by searching rather than known in advance.
            String strStringResource3 = Reflector.currentContext(composer).getString(2131952243, new Object[]{strStringResource, strStringResource2});
            sb.append(strStringResource3);
            // The span for each label covers its first occurrence, from the found index to index
            // plus label length. For example, a label of length 6 found at 10 covers [10, 16).
            int iIndexOf = StringUtils2.indexOf(strStringResource3, strStringResource, 0, false, 6);
            int length = strStringResource.length() + iIndexOf;
            Color underline = Color.linkDecoration;
            // This span style sets only the decoration to the link underline; every other argument
            // is a default, as selected by the trailing mask.
            arrayList.add(new StyleRange(new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, underline, null, 61439), iIndexOf, length));
            // The annotation tagged "privacy" covers the same range as the underline, so the click
            // handler can tell which label was hit by its tag.
            arrayList3.add(new StyleRange(iIndexOf, length, "https://www.vendor.example/privacy-policy-keyboards", "privacy"));
            int iIndexOf2 = StringUtils2.indexOf(strStringResource3, strStringResource2, 0, false, 6);
            int length2 = strStringResource2.length() + iIndexOf2;
            arrayList.add(new StyleRange(new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, underline, null, 61439), iIndexOf2, length2));
            arrayList3.add(new StyleRange(iIndexOf2, length2, "https://www.vendor.example/terms-of-service", "terms"));
            // The base style sets only the font size j. It is added last and covers the whole
            // text, from 0 to its length.
            SpanStyle baseStyle = new SpanStyle(0L, j, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65533);
            int textLength = sb.length();
            arrayList.add(new StyleRange(baseStyle, 0, textLength));
            String text = sb.toString();
            // Each pending range is converted with the final text length before the AnnotatedText
            // is built. Span styles, paragraph styles and annotations are handled alike.
            ArrayList spanStyles = new ArrayList(arrayList.size());
            int spanCount = arrayList.size();
            for (int index = 0; index < spanCount; index++) {
                spanStyles.add(((StyleRange) arrayList.get(index)).toRange(sb.length()));
            }
            // An empty list is replaced by null. The paragraph list is always empty here, so
            // paragraph styles are always passed as null.
            if (spanStyles.isEmpty()) {
                spanStyles = null;
            }
            ArrayList paragraphStyles = new ArrayList(arrayList2.size());
            int paragraphCount = arrayList2.size();
            for (int index = 0; index < paragraphCount; index++) {
                paragraphStyles.add(((StyleRange) arrayList2.get(index)).toRange(sb.length()));
            }
            if (paragraphStyles.isEmpty()) {
                paragraphStyles = null;
            }
            ArrayList annotations = new ArrayList(arrayList3.size());
            int annotationCount = arrayList3.size();
            for (int index = 0; index < annotationCount; index++) {
                annotations.add(((StyleRange) arrayList3.get(index)).toRange(sb.length()));
            }
            if (annotations.isEmpty()) {
                annotations = null;
            }
            AnnotatedText annotatedText = new AnnotatedText(text, spanStyles, paragraphStyles, annotations);
            composer.endGroup(false);
            composer.startReplaceableGroup(-1741568815);
            // The click callback is rebuilt when the text changes or when either handler's bits
            // say "different" (256 or 2048). Otherwise the remembered instance is reused.
            boolean zChanged = composer.changed(annotatedText) | (dirty & 896) == 256 | (dirty & 7168) == 2048;
            Object objRememberedValue = composer.rememberedValue();
            if (zChanged || objRememberedValue == ComposerEmpty.empty) {
                objRememberedValue = new TextLinkClick(annotatedText, linkClickHandler, linkClickHandler2, 14);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function1 function1 = (Function1) objRememberedValue;
            composer.endGroup(false);
            // Only modifier's change bits are forwarded, shifted from slot 1-3 to 4-6, which is
            // the callee's second parameter.
            LinkText.clickableText(annotatedText, modifier, null, false, 0, 0, null, function1, composer, dirty << 3 & 112);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TermsRecompose(modifier, j, linkClickHandler, linkClickHandler2, changed);
        }
    }

    /**
     * A clickable row with a nested control built from windowSizeClass, checked and function0,
     * followed by a text label. Bit 16 of defaults marks textOverflow as omitted, which selects
     * TextOverflow.regular.
     */
    public static final void optionRow(Modifier modifier, String str, boolean checked, Function0 function0, TextOverflow textOverflow, WindowSizeClass windowSizeClass, Composer composer, int changed, int defaults) {
        TextOverflow textOverflow2;
        int dirty;
        composer.startRestartGroup(-478313805);
        if ((changed & 14) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composer.changed(str) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= composer.changed(checked) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= composer.changedInstance(function0) ? 2048 : 1024;
        }
        // When textOverflow is defaulted, its slot is forced to 0x6000 (static), so it never
        // counts as changed. Otherwise it is compared only when the caller left the slot
        // uncertain.
        int defaultOverflow = defaults & 16;
        if (defaultOverflow != 0) {
            dirty |= 24576;
            textOverflow2 = textOverflow;
        } else if ((57344 & changed) == 0) {
            textOverflow2 = textOverflow;
            dirty |= composer.changed(textOverflow) ? 16384 : 8192;
        } else {
            textOverflow2 = textOverflow;
        }
        if ((458752 & changed) == 0) {
            dirty |= composer.changed(windowSizeClass) ? 131072 : 65536;
        }
        // The six-parameter skip test: mask 374491 and the pattern 74898 require the "same" bit at
        // bits 1, 4, 7, 10, 13 and 16.
        if ((374491 & dirty) == 74898 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The default is applied only in the executing branch; the skip branch keeps the
            // argument as passed.
            if (defaultOverflow != 0) {
                textOverflow2 = TextOverflow.regular;
            }
            composer.startReplaceableGroup(-1494798718);
            // The click wrapper is rebuilt only when function0's slot reads "different" (2048); a
            // caller-supplied "same" or static marking keeps the remembered one.
            boolean zChanged = (dirty & 7168) == 2048;
            Object objRememberedValue = composer.rememberedValue();
            if (zChanged || objRememberedValue == ComposerEmpty.empty) {
                objRememberedValue = new DispatchLambda(function0);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function02 = (Function0) objRememberedValue;
            composer.endGroup(false);
            // The whole row, label included, is clickable through the remembered wrapper, not just
            // the nested control.
            Modifier clickableModifier = FoundationModifiers.clickable(modifier, function02);
            VerticalAlignment vertical = Alignment.CenterVertically;
            composer.startReplaceableGroup(693286680);
            MeasurePolicy measurePolicyA = RowLayout.rowMeasurePolicy(Arrangement.Start, vertical, composer);
            composer.startReplaceableGroup(-1323940314);
            int keyHash = composer.compoundKeyHash;
            CompositionContext compositionContextCurrentCompositionContext = composer.getCompositionContext();
            NodeComposition.Companion.getClass();
            NodeConstructor constructor = NodeSetters.constructor;
            ComposableLambda composableLambdaG = Materialize.materializerOf(clickableModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, measurePolicyA, NodeSetters.setMeasurePolicy);
            ComposerKt.set(composer, compositionContextCurrentCompositionContext, NodeSetters.setCompositionLocalMap);
            KeyHashSetter keyHashSetter = NodeSetters.setCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                BuilderUtils.updateNode(keyHash, composer, keyHash, keyHashSetter);
            }
            composableLambdaG.invoke(new ComposableScopeImpl(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            // Minimum touch-target enforcement is turned off only for the nested control, so it
            // does not grow beyond its drawn size inside the row.
            ComposerKt.provide(InteractionLocals.minimumTouchTargetEnforcement.provides(Boolean.FALSE), ComposableLambdaKt.composableLambda(composer, -667189745, new ConsentContent(windowSizeClass, checked, function0)), composer, 48);
            // The shifts move this row's change bits for str and textOverflow into the flag word
            // of the text call.
            ViewBindings.text(str, null, 0L, null, null, 0L, 0L, ButtonBackgrounds.scaledSp(windowSizeClass, 14), textOverflow2, 0L, null, 0, false, 0, 0, null, null, 0.0f, composer, (dirty >> 3) & 14 | ((dirty << 15) & 1879048192), 2096510);
            ComposeHelpers.endNode(composer, false, true, false, false);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The resolved overflow and the original defaults are stored together, so a replay
            // re-derives the same default.
            scope.block = new OptionRowRecompose(modifier, str, checked, function0, textOverflow2, windowSizeClass, changed, defaults);
        }
    }

    /**
     * Creates a fixed-size pool whose threads come from a ThreadFactoryImpl built with the daemon
     * flag.
     */
    public static final ExecutorService createThreadPool(boolean daemon) {
        ThreadFactoryImpl threadFactoryImpl = new ThreadFactoryImpl(daemon);
        // The pool size is processors minus one, clamped to 2..4. For example, 1 processor gives 2
        // threads, 4 give 3, and 8 give 4.
        int iMax = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
        ExecutorService executorServiceNewFixedThreadPool = Executors.newFixedThreadPool(iMax, threadFactoryImpl);
        Intrinsics.checkNotNullExpressionValue(executorServiceNewFixedThreadPool, "newFixedThreadPool(\n    …)),\n        factory\n    )");
        return executorServiceNewFixedThreadPool;
    }

    // Writes the trie node for byteStrings[fromIndex, toIndex) into the buffer as a sequence of ints.
    public static void buildTrie(long nodeOffset, Buffer buffer, int byteStringOffset, ArrayList byteStrings, int fromIndex, int toIndex, ArrayList indexes) {
        // The input range must be non-empty and sorted, and every string must be at least
        // byteStringOffset long; violating either of the first two checks below throws.
        int prefixIndex;
        if (fromIndex >= toIndex) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        for (int index = fromIndex; index < toIndex; index++) {
            if (((ByteString) byteStrings.get(index)).size() < byteStringOffset) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
        ByteString from = (ByteString) byteStrings.get(fromIndex);
        ByteString to = (ByteString) byteStrings.get(toIndex - 1);
        // Because the range is sorted, a string that ends exactly at this offset comes first. Its
        // option index becomes prefixIndex, and the node is built from the remaining strings.
        if (byteStringOffset == from.size()) {
            int iIntValue = ((Number) indexes.get(fromIndex)).intValue();
            fromIndex++;
            from = (ByteString) byteStrings.get(fromIndex);
            prefixIndex = iIntValue;
        } else {
            prefixIndex = -1;
        }
        // If the first and last strings differ at this byte, a select node is written. Otherwise
        // all strings share at least this byte, and a scan node follows.
        if (from.getByte(byteStringOffset) != to.getByte(byteStringOffset)) {
            int choiceCount = 1;
            for (int index = fromIndex + 1; index < toIndex; index++) {
                if (((ByteString) byteStrings.get(index - 1)).getByte(byteStringOffset) != ((ByteString) byteStrings.get(index)).getByte(byteStringOffset)) {
                    choiceCount++;
                }
            }
            // Offsets are counted in ints. The children of this node start after what is already
            // in this buffer, the buffer's absolute start nodeOffset, a 2-int header, and
            // choiceCount bytes plus choiceCount results.
            long childNodesOffset = (buffer.size / 4) + nodeOffset + 2 + (choiceCount * 2);
            // Select node layout: choiceCount, prefixIndex (-1 when none), the distinct bytes in
            // sorted order, then one result per byte.
            buffer.writeInt(choiceCount);
            buffer.writeInt(prefixIndex);
            // Only the first string of each run of equal bytes writes its byte. For example, bytes
            // a, a, b give choiceCount 2 and write 97 and 98.
            for (int index = fromIndex; index < toIndex; index++) {
                byte rangeByte = ((ByteString) byteStrings.get(index)).getByte(byteStringOffset);
                if (index == fromIndex || rangeByte != ((ByteString) byteStrings.get(index - 1)).getByte(byteStringOffset)) {
                    buffer.writeInt(rangeByte & 255);
                }
            }
            // Child nodes go into a separate buffer and are appended after all results. Each
            // child's absolute offset is therefore childNodesOffset plus the child buffer's size
            // at the moment it is started.
            Buffer childNodes = new Buffer();
            while (fromIndex < toIndex) {
                byte rangeByte = ((ByteString) byteStrings.get(fromIndex)).getByte(byteStringOffset);
                int next = fromIndex + 1;
                int rangeEnd = next;
                while (true) {
                    if (rangeEnd >= toIndex) {
                        rangeEnd = toIndex;
                        break;
                    } else if (rangeByte != ((ByteString) byteStrings.get(rangeEnd)).getByte(byteStringOffset)) {
                        break;
                    } else {
                        rangeEnd++;
                    }
                }
                // A run of one string that ends right after this byte becomes a leaf result
                // holding its option index. Example: sorted ["a", "b"] yields [2, -1, 97, 98,
                // idx(a), idx(b)].
                if (next == rangeEnd && byteStringOffset + 1 == ((ByteString) byteStrings.get(fromIndex)).size()) {
                    buffer.writeInt(((Number) indexes.get(fromIndex)).intValue());
                } else {
                    // A negative result points to a child node at the absolute offset given by its
                    // absolute value; the child then consumes the next byte.
                    buffer.writeInt(((int) ((childNodes.size / 4) + childNodesOffset)) * (-1));
                    buildTrie(childNodesOffset, childNodes, byteStringOffset + 1, byteStrings, fromIndex, rangeEnd, indexes);
                }
                fromIndex = rangeEnd;
            }
            buffer.writeAll(childNodes);
            return;
        }
        // Scan node: count how many bytes from byteStringOffset on are shared by the first and
        // last string; in sorted order that is shared by every string between them.
        int iMin = Math.min(from.size(), to.size());
        int prefixLength = 0;
        for (int index = byteStringOffset; index < iMin && from.getByte(index) == to.getByte(index); index++) {
            prefixLength++;
        }
        // The child position is the header (2 ints) plus one int per prefix byte plus one result
        // int, added to the current absolute position.
        long childNodesOffset = (buffer.size / 4) + nodeOffset + 2 + prefixLength + 1;
        // A scan node is marked by a negative first int, holding minus the prefix length. Example:
        // a single option "abc" gives [-3, -1, 97, 98, 99, 0].
        buffer.writeInt(-prefixLength);
        buffer.writeInt(prefixIndex);
        int prefixEnd = byteStringOffset + prefixLength;
        while (byteStringOffset < prefixEnd) {
            buffer.writeInt(from.getByte(byteStringOffset) & 255);
            byteStringOffset++;
        }
        // When more than one string remains, they diverge after the prefix, so the result points
        // to a child node built at offset prefixEnd.
        if (fromIndex + 1 != toIndex) {
            Buffer childNodes = new Buffer();
            buffer.writeInt((int) ((childNodes.size / 4) + childNodesOffset) * (-1));
            buildTrie(childNodesOffset, childNodes, prefixEnd, byteStrings, fromIndex, toIndex, indexes);
            buffer.writeAll(childNodes);
            return;
        }
        // A single remaining string must end exactly at the prefix end; otherwise the check fails
        // with IllegalStateException.
        if (prefixEnd != ((ByteString) byteStrings.get(fromIndex)).size()) {
            throw new IllegalStateException("Check failed.".toString());
        }
        buffer.writeInt(((Number) indexes.get(fromIndex)).intValue());
    }

    /**
     * Reads optional id, name and email strings, each null when the member is absent. Every other
     * member not listed in Location2.KNOWN_KEYS goes into an insertion-ordered map.
     */
    public static Location2 parseUserInfo(JsonObject jsonObject) {
        try {
            JsonElement jsonElementT = jsonObject.get("id");
            String stringOrNull = null;
            String strN = jsonElementT != null ? jsonElementT.getAsString() : null;
            JsonElement jsonElementT2 = jsonObject.get("name");
            String strN2 = jsonElementT2 != null ? jsonElementT2.getAsString() : null;
            JsonElement jsonElementT3 = jsonObject.get("email");
            if (jsonElementT3 != null) {
                stringOrNull = jsonElementT3.getAsString();
            }
            Map linkedHashMap = new LinkedHashMap();
            Iterator it = jsonObject.members.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = ((EntryIterator) it).nextEntry();
                // Known keys are excluded, so id, name and email are not duplicated into the
                // extra-properties map, assuming KNOWN_KEYS lists them.
                if (!Collections2.contains(Location2.KNOWN_KEYS, entry.getKey())) {
                    Object key = entry.getKey();
                    Intrinsics.checkNotNullExpressionValue(key, "entry.key");
                    linkedHashMap.put(key, entry.getValue());
                }
            }
            return new Location2(strN, strN2, stringOrNull, linkedHashMap);
        } catch (IllegalStateException e) {
            throw new JsonException("Unable to parse json into type UserInfo", e);
        } catch (NumberFormatException e) {
            throw new JsonException("Unable to parse json into type UserInfo", e);
        } catch (NullPointerException e) {
            throw new JsonException("Unable to parse json into type UserInfo", e);
        }
    }

    /**
     * Walks the modifier chain the same way as createNodeHandle but returns the first
     * FocusTargetNode whose isFocused() is true, or null when none is.
     */
    public static final FocusTargetNode findFocusableNode(LayoutNode layoutNode) {
        Modifier_Node head = (Modifier_Node) layoutNode.nodes.head;
        int aggregate = head.aggregateChildKindSet & 8;
        Modifier_Node found = null;
        if (aggregate != 0) {
            search:
            for (; head != null; head = head.child) {
                if ((head.kindSet & 8) != 0) {
                    Modifier_Node node = head;
                    ItemList stack = null;
                    while (node != null) {
                        // A FocusTargetNode that is not focused is not expanded further; the walk
                        // moves on to the next stacked item.
                        if (node instanceof FocusTargetNode) {
                            if (((FocusTargetNode) node).isFocused()) {
                                found = node;
                                break search;
                            }
                        } else if ((node.kindSet & 8) != 0 && node instanceof DelegatingNode) {
                            Modifier_Node delegate = ((DelegatingNode) node).delegate;
                            int count = 0;
                            for (; delegate != null; delegate = delegate.child) {
                                if ((delegate.kindSet & 8) != 0) {
                                    if (++count == 1) {
                                        node = delegate;
                                    } else {
                                        if (stack == null) {
                                            stack = new ItemList(new Modifier_Node[16]);
                                        }
                                        if (node != null) {
                                            stack.add(node);
                                            node = null;
                                        }
                                        stack.add(delegate);
                                    }
                                }
                            }
                            if (count == 1) {
                                continue;
                            }
                        }
                        node = NodeTraversal.popFromStack(stack);
                    }
                }
                if ((head.aggregateChildKindSet & 8) == 0) {
                    break;
                }
            }
        }
        // Null here means nothing in the chain is focused; no exception is thrown.
        return (FocusTargetNode) found;
    }

    /**
     * Returns the description only when the feature is not supported, and null when it is. Callers
     * can treat null as "nothing to report".
     */
    public static String describeUnsupported(Supported supported, Feature feature) {
        if (!supported.supports(feature)) {
            return supported.getDescription();
        }
        return null;
    }

    /**
     * Builds an Options from byte strings: the returned array keeps the caller's order, while the
     * trie is built from a sorted, pruned copy that maps back to original positions.
     */
    public static Options buildTrieFromOptions(ByteString... byteStringArr) {
        int length = byteStringArr.length;
        int readIndex = 0;
        // No options yields an empty array and the two-int trie [0, -1]: a select node with zero
        // choices and no prefix index.
        if (length == 0) {
            ByteString[] noByteStrings = new ByteString[0];
            int[] emptyTrie = {0, -1};
            return new Options(noByteStrings, emptyTrie);
        }
        ByteStringList byteStringList = new ByteStringList(byteStringArr, false);
        ArrayList arrayList2 = new ArrayList(byteStringList);
        if (arrayList2.size() > 1) {
            Collections.sort(arrayList2);
        }
        int size = arrayList2.size();
        // indexes[i] will hold the original position of the i-th sorted string; it starts at -1
        // for every slot.
        ArrayList arrayList3 = new ArrayList(size);
        for (int index = 0; index < size; index++) {
            arrayList3.add(Integer.valueOf(-1));
        }
        int i = 0;
        // Each original string is located in the sorted list by binary search, and its original
        // position is stored there. For example, ["b", "a"] sorts to ["a", "b"] with indexes [1,
        // 0].
        for (ByteString byteString : byteStringArr) {
            arrayList3.set(Search.binarySearch(arrayList2, byteString), Integer.valueOf(i));
            i++;
        }
        // Only the first sorted entry is checked; an empty string there raises
        // IllegalArgumentException.
        if (((ByteString) arrayList2.get(0)).size() <= 0) {
            throw new IllegalArgumentException("the empty byte string is not a supported option");
        }
        int i2 = 0;
        while (i2 < arrayList2.size()) {
            ByteString byteString2 = (ByteString) arrayList2.get(i2);
            int i3 = i2 + 1;
            int i4 = i3;
            while (i4 < arrayList2.size()) {
                ByteString byteString3 = (ByteString) arrayList2.get(i4);
                byteString3.getClass();
                Intrinsics.checkNotNullParameter(byteString2, "prefix");
                // The inner scan stops at the first later string that does not start with
                // byteString2. Sorting keeps every extension of a prefix contiguous right after
                // it.
                if (!byteString3.rangeEquals(0, byteString2, byteString2.size())) {
                    break;
                }
                // An equal-length match is an exact duplicate, which is rejected with
                // IllegalArgumentException.
                if (byteString3.size() == byteString2.size()) {
                    throw new IllegalArgumentException(("duplicate option: " + byteString3).toString());
                }
                // A longer string listed after its prefix in the original order is removed from
                // both lists. For example, in ["ab", "abc"] the entry "abc" is dropped, while in
                // ["abc", "ab"] it stays.
                if (((Number) arrayList3.get(i4)).intValue() > ((Number) arrayList3.get(i2)).intValue()) {
                    arrayList2.remove(i4);
                    arrayList3.remove(i4);
                } else {
                    i4++;
                }
            }
            i2 = i3;
        }
        Buffer buffer = new Buffer();
        // The trie is built from absolute offset 0 over all remaining sorted strings.
        buildTrie(0L, buffer, 0, arrayList2, 0, arrayList2.size(), arrayList3);
        // The buffer holds whole ints, so size / 4 is the trie length, and it is read back in
        // write order.
        int trieSize = (int) (buffer.size / 4);
        int[] trie = new int[trieSize];
        for (; readIndex < trieSize; readIndex++) {
            trie[readIndex] = buffer.readInt();
        }
        // The returned Options holds a copy of the caller's array, not the sorted or pruned list.
        Object[] copy = Arrays.copyOf(byteStringArr, byteStringArr.length);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
        ByteString[] byteStringArr2 = (ByteString[]) copy;
        return new Options(byteStringArr2, trie);
    }

    public static long addExact(long j, long j2) {
        long j3 = j + j2;
        // Overflow occurs only when both operands have the same sign and the result's sign
        // differs. For example, Long.MAX_VALUE + 1 wraps negative and throws ArithmeticException.
        if (((j ^ j3) < 0) && ((j ^ j2) >= 0)) {
            StringBuilder sbF = BuilderUtils.buildMessage(j, "The calculation caused an overflow: ", " + ");
            sbF.append(j2);
            throw new ArithmeticException(sbF.toString());
        }
        return j3;
    }

    public static long subtractExact(long j, long j2) {
        long j3 = j - j2;
        // Overflow here needs operands of opposite sign and a result whose sign differs from j.
        // For example, Long.MIN_VALUE - 1 wraps to a positive value and throws.
        if (((j ^ j3) < 0) && ((j ^ j2) < 0)) {
            StringBuilder sbF = BuilderUtils.buildMessage(j, "The calculation caused an overflow: ", " - ");
            sbF.append(j2);
            throw new ArithmeticException(sbF.toString());
        }
        return j3;
    }

    public static int toIntExact(long j) {
        // Both bounds are inclusive, so -2147483648 and 2147483647 pass; anything outside throws
        // ArithmeticException with the value in the message.
        if (-2147483648L <= j && j <= 2147483647L) {
            return (int) j;
        }
        throw new ArithmeticException(StringFormat.formatValue(j, "Value cannot fit in an int: "));
    }

    public static void verifyFieldRange(FieldType fieldType, int value, int lowerBound, int upperBound) {
        // The range is inclusive on both ends: with bounds 0 and 59, the value 59 passes and 60
        // throws with the field type, value and bounds.
        if (value < lowerBound || value > upperBound) {
            throw new IllegalFieldValueException(fieldType.getType(), Integer.valueOf(value), Integer.valueOf(lowerBound), Integer.valueOf(upperBound));
        }
    }
}
