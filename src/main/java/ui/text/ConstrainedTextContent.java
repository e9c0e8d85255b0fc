package ui.text;

import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.DpSize;
import androidx.compose.ui.unit.IntSizeKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import ui.text.AutoSizeTextKt;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Body of a box-with-constraints. It picks a font size that fits, trying the preset list first and
 * then a stepped pixel range, and renders the text at that size.
 */
public final class ConstrainedTextContent extends Lambda implements Function3 {

    public final long color;
    public final TextStyle textStyle;
    public final FontFamily fontFamily;
    public final long lineHeight;
    public final Alignment alignment;
    public final float scale;
    public final Density density;
    public final long minConstraint;

    public final long maxConstraint;
    public final long maxHeight;
    public final AnnotatedString textInput;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final ImmutableWrapper inlineContent;
    public final Function1 onTextLayout;
    public final ConstraintState validity;
    public final ImmutableWrapper placeholders;

    public ConstrainedTextContent(final long color, final TextStyle textStyle,
            final FontFamily fontFamily, final long lineHeight, final Alignment alignment,
            final float scale, final Density density,
            final long minConstraint, final long maxConstraint, final long maxHeight,
            final AnnotatedString textInput, final int overflow, final boolean softWrap,
            final int maxLines, final int minLines, final ImmutableWrapper inlineContent,
            final Function1 onTextLayout, final ConstraintState validity, final ImmutableWrapper placeholders) {
        super(3);
        this.color = color;
        this.textStyle = textStyle;
        this.fontFamily = fontFamily;
        this.lineHeight = lineHeight;
        this.alignment = alignment;
        this.scale = scale;
        this.density = density;
        this.minConstraint = minConstraint;
        this.maxConstraint = maxConstraint;
        this.maxHeight = maxHeight;
        this.textInput = textInput;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.inlineContent = inlineContent;
        this.onTextLayout = onTextLayout;
        this.validity = validity;
        this.placeholders = placeholders;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        final BoxWithConstraintsScopeImpl scope = (BoxWithConstraintsScopeImpl) obj;
        Composer composer = (Composer) obj2;
        final int changed = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
        final long constraints = scope.getConstraints-msEJaDk();
        Density scopeDensity = scope.density;
        // If the scope's bits are unset, they are filled as 4 when it changed and 2 when not. When
        // the masked flags equal 18 and the composer allows skipping, the whole body is skipped.
        if ((((changed & 14) == 0 ? changed | (composer.changed(scope) ? 4 : 2) : changed) & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TextStyle localStyle = (TextStyle) composer.consume(TextKt.getLocalTextStyle());
            Color colorValue = Color.box-impl(this.color);
            // A color equal to Color.Unspecified counts as unset and falls back to the style's color.
            if (this.color == Color.Companion.getUnspecified-0d7_KjU()) {
                colorValue = null;
            }
            final long resolvedColor = colorValue != null ? colorValue.unbox-impl() : this.textStyle.getColor-0d7_KjU();
            FontWeight fontWeight = this.textStyle.getFontWeight();
            FontFamily resolvedFontFamily = this.fontFamily;
            // A null fontFamily falls back to the style's family.
            if (resolvedFontFamily == null) {
                resolvedFontFamily = this.textStyle.getFontFamily();
            }
            FontSynthesis fontSynthesis = this.textStyle.getFontSynthesis-ZQGJjVo();
            TextUnit lineHeightValue = TextUnit.box-impl(this.lineHeight);
            // An unspecified lineHeight falls back to the style's line height.
            if (TextUnitKt.isUnspecified--R2X_6o(this.lineHeight)) {
                lineHeightValue = null;
            }
            long resolvedLineHeight = lineHeightValue != null ? lineHeightValue.unbox-impl() : this.textStyle.getLineHeight-XSAIIZE();
            TextDecoration textDecoration = this.textStyle.getTextDecoration();
            Alignment align = this.alignment;
            // The alignments map to 5, 3 or 6 in three groups of three. Any other alignment yields
            // Integer.MIN_VALUE.
            int textAlign = ((Intrinsics.areEqual(align, Alignment.Companion.getTopStart()) ? true : Intrinsics.areEqual(align, Alignment.Companion.getCenterStart())) ? true : Intrinsics.areEqual(align, Alignment.Companion.getBottomStart())) ? 5
                    : ((Intrinsics.areEqual(align, Alignment.Companion.getTopCenter()) ? true : Intrinsics.areEqual(align, Alignment.Companion.getCenter())) ? true : Intrinsics.areEqual(align, Alignment.Companion.getBottomCenter())) ? 3
                    : ((Intrinsics.areEqual(align, Alignment.Companion.getTopEnd()) ? true : Intrinsics.areEqual(align, Alignment.Companion.getCenterEnd())) ? true : Intrinsics.areEqual(align, Alignment.Companion.getBottomEnd())) ? 6 : Integer.MIN_VALUE;

            final TextStyle mergedStyle = localStyle.merge(TextStyle.copy-v2rsoow$default(this.textStyle, resolvedColor, 0L, resolvedFontFamily, fontWeight, fontSynthesis, resolvedLineHeight, textDecoration, textAlign, 0L, null,
                    16740178));
            LayoutDirection fontFamilyResolver = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            final Density localDensity = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            final FontFamily.Resolver layoutDirection = (FontFamily.Resolver) composer.consume(CompositionLocalsKt.getLocalFontFamilyResolver());
            Float scaleValue = this.scale;
            // The scale must be finite and at least 1, or it becomes 1.0. For example, both 0.5
            // and NaN give 1.0.
            if (!(!Float.isInfinite(scaleValue) && !Float.isNaN(scaleValue)) || scaleValue < 1.0f) {
                scaleValue = null;
            }
            final float fontScale = scaleValue != null ? scaleValue.floatValue() : 1.0f;
            final TextMeasureFunction textMeasureFunction = new TextMeasureFunction(scope, this.textInput, mergedStyle, fontScale, this.maxLines, this.minLines, this.softWrap, fontFamilyResolver, localDensity, layoutDirection);

            // Every startReplaceableGroup call opens a group that a later endReplaceableGroup must close. Keys and pairing must
            // stay unchanged, or remembered values attach to the wrong slots.
            composer.startReplaceableGroup(-245462334);
            composer.startReplaceableGroup(-245462312);
            final Object empty = Composer.Companion.getEmpty();
            List candidateSizes;
            // VALID uses the placeholders as given. Otherwise only specified sizes are kept,
            // sorted, and remembered until placeholders change.
            if (this.validity == ConstraintState.VALID) {
                candidateSizes = (List) this.placeholders.value;
            } else {
                composer.startReplaceableGroup(-1382156657);
                boolean placeholdersChanged = composer.changed(this.placeholders);
                Object rememberedSizes = composer.rememberedValue();
                if (placeholdersChanged || rememberedSizes == empty) {
                    ArrayList specifiedSizes = new ArrayList<>();
                    for (Object size : (Iterable) this.placeholders.value) {
                        if (TextUnitKt.isSpecified--R2X_6o(((TextUnit) size).unbox-impl())) {
                            specifiedSizes.add(size);
                        }
                    }
                    // With no specified sizes the list is null, and the preset search is skipped.
                    if (specifiedSizes.isEmpty()) {
                        specifiedSizes = null;
                    }
                    if (specifiedSizes != null) {
                        rememberedSizes = CollectionsKt.sortedWith(specifiedSizes, (a, b) -> Float.compare(TextUnit.getValue-impl(((TextUnit) a).unbox-impl()), TextUnit.getValue-impl(((TextUnit) b).unbox-impl())));
                    } else {
                        rememberedSizes = null;
                    }
                    composer.updateRememberedValue(rememberedSizes);
                }
                candidateSizes = (List) rememberedSizes;
                composer.endReplaceableGroup();
            }
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();

            // Try the preset sizes first, then search the range between the min and max size.
            TextUnit presetSize = candidateSizes != null ? (TextUnit) AutoSizeTextKt.findElementByBinarySearch(CollectionsKt.getIndices((Collection) candidateSizes), (Function1<Integer, Object>) candidateSizes::get, textMeasureFunction) : null;

            // The range search below runs only when no preset size was picked.
            composer.startReplaceableGroup(-245462341);

            long fontSize;
            if (presetSize == null) {
                // The available width and height are converted to Dp. An unbounded side
                // becomes infinity.
                long maxSize = DpKt.DpSize-YgX7TsA(Constraints.getHasBoundedWidth-impl(constraints) ? scopeDensity.toDp-u2uoSUM(Constraints.getMaxWidth-impl(constraints)) : Float.POSITIVE_INFINITY,
                        Constraints.getHasBoundedHeight-impl(constraints) ? scopeDensity.toDp-u2uoSUM(Constraints.getMaxHeight-impl(constraints)) : Float.POSITIVE_INFINITY);
                composer.startReplaceableGroup(-1074003733);
                composer.startReplaceableGroup(422741781);
                final long maxValue = this.maxConstraint;
                // Each remembered value is recomputed only when one of its keys changes, so every
                // input read inside the block must be a key.
                boolean maxChanged = composer.changed(maxValue) | composer.changed(maxSize);
                Density density = this.density;
                boolean maxInputsChanged = maxChanged | composer.changed(density);
                Object rememberedMax = composer.rememberedValue();
                if (maxInputsChanged || rememberedMax == empty) {
                    long pixelSize = IntSizeKt.IntSize(density.roundToPx-0680j_4(DpSize.getWidth-D9Ej5fM(maxSize)), density.roundToPx-0680j_4(DpSize.getHeight-D9Ej5fM(maxSize)));
                    // The upper bound is the smaller of the pixel width and height.
                    int min = Math.min((int) (pixelSize >> 32), (int) (pixelSize & 0xffffffffL));
                    TextUnit maxUnit = TextUnit.box-impl(maxValue);
                    if (!TextUnitKt.isSpecified--R2X_6o(maxValue)) {
                        maxUnit = null;
                    }
                    // A specified maxConstraint is converted to pixels and clamped to 0..min;
                    // otherwise min is used. For example, 40 px with min 30 gives 30.
                    rememberedMax = maxUnit != null ? RangesKt.coerceIn(density.roundToPx--R2X_6o(maxUnit.unbox-impl()), new IntRange(0, min)) : min;
                    composer.updateRememberedValue(rememberedMax);
                }
                int maxPx = ((Number) rememberedMax).intValue();
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(422742152);
                long minValue = this.minConstraint;
                // maxPx is a key because minPx is clamped to 0..maxPx; unspecified gives 0.
                boolean minChanged = composer.changed(minValue) | composer.changed(maxPx) | composer.changed(density);
                Object rememberedMin = composer.rememberedValue();
                if (minChanged || rememberedMin == empty) {
                    TextUnit minUnit = TextUnit.box-impl(minValue);
                    if (!TextUnitKt.isSpecified--R2X_6o(minValue)) {
                        minUnit = null;
                    }
                    rememberedMin = minUnit != null ? RangesKt.coerceIn(density.roundToPx--R2X_6o(minUnit.unbox-impl()), new IntRange(0, maxPx)) : 0;
                    composer.updateRememberedValue(rememberedMin);
                }
                int minPx = ((Number) rememberedMin).intValue();
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(422742385);
                long stepValue = this.maxHeight;
                boolean stepChanged = composer.changed(stepValue) | composer.changed(minPx) | composer.changed(maxPx) | composer.changed(density);
                Object rememberedStep = composer.rememberedValue();
                if (stepChanged || rememberedStep == empty) {
                    TextUnit stepUnit = TextUnit.box-impl(stepValue);
                    if (!TextUnitKt.isSpecified--R2X_6o(stepValue)) {
                        stepUnit = null;
                    }
                    int step;
                    // The step comes from maxHeight and is at least 1 px. An unspecified value, or
                    // one below 1, gives 1.
                    if (stepUnit == null || (step = density.roundToPx--R2X_6o(stepUnit.unbox-impl())) < 1) {
                        step = 1;
                    }
                    rememberedStep = step;
                    composer.updateRememberedValue(rememberedStep);
                }
                int stepPx = ((Number) rememberedStep).intValue();
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(422742668);
                boolean rangeChanged = composer.changed(minPx) | composer.changed(maxPx) | composer.changed(stepPx);
                Object rememberedRange = composer.rememberedValue();
                if (rangeChanged || rememberedRange == empty) {
                    // Candidates run from minPx to maxPx in steps of stepPx. For example, 10..30
                    // step 5 gives 10, 15, 20, 25, 30.
                    rememberedRange = RangesKt.step(new IntRange(minPx, maxPx), stepPx);
                    composer.updateRememberedValue(rememberedRange);
                }
                final IntProgression sizeRange = (IntProgression) rememberedRange;
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(-245461419);
                boolean densityChanged = composer.changed(density);
                Object rememberedConverter = composer.rememberedValue();
                if (densityChanged || rememberedConverter == empty) {
                    // Converts pixel candidates back to font sizes, and is rebuilt when density
                    // changes.
                    rememberedConverter = (Function1<Integer, TextUnit>) px -> TextUnit.box-impl(density.toSp-kPz2Gy4(px));
                    composer.updateRememberedValue(rememberedConverter);
                }
                Function1 toFontSize = (Function1) rememberedConverter;
                composer.endReplaceableGroup();
                fontSize = ((TextUnit) AutoSizeTextKt.findElementByBinarySearch(sizeRange, toFontSize, textMeasureFunction)).unbox-impl();
            } else {
                fontSize = presetSize.unbox-impl();
            }
            composer.endReplaceableGroup();

            Map map = (Map) this.inlineContent.value;
            // The chosen size must be specified before its line height can be derived.
            if (TextUnitKt.isUnspecified--R2X_6o(fontSize)) {
                throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
            }
            // Line height is derived the same way as in TextMeasureFunction, so the rendered text
            // matches the layout that was measured.
            final TextStyle finalStyle = TextStyle.copy-v2rsoow$default(mergedStyle, 0L, fontSize,
                    null, null, null, 0L, null, 0,
                    TextUnitKt.pack(fontSize & 0xff00000000L, TextUnit.getValue-impl(fontSize) * fontScale),
                    null, 16646141);

            TextKt.Text-IbK3jfQ(this.textInput, null, 0L, 0L,
                    0L, 0L, this.overflow, this.softWrap, this.maxLines, this.minLines,
                    map, this.onTextLayout, finalStyle, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
