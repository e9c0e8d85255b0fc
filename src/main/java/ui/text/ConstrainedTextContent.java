/*
 * Builds one text element whose font size is chosen to fit the box it is given. invoke receives a
 * scope carrying constraints and density, then resolves colour, font family, line height and
 * alignment against the stored style. It wraps the merged style in a TextMeasureFunction that
 * judges one candidate size. A size is first sought among the placeholder sizes through
 * ViewBindings.o; only if that gives null is a second search run over a pixel range built from
 * minConstraint, maxConstraint and maxHeight. Intermediate values are stored with the composer and
 * recomputed only when their inputs change, and the chosen size is passed with the text to Y_2.c.
 */
package ui.text;

import B0.e_2;
import B0.v_2;

import D.s_2;

import G0.i_2;
import G0.k_2;
import G0.n_2;

import G6.ViewBindings;

import L.Y_2;

import N.Composer;
import N.ComposerEmpty;
import N.S_2;

import N0.DensityScope;
import N0.DpUtil;
import N0.m_2;

import Nb.SwitchLambda;

import R4.SdkUtils;

import Ya.Unit;

import f0.q_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import lb.Function1;
import lb.Function3;

import mb.Intrinsics;
import mb.Lambda;

import app.viewlifecycle.DensityLocal;

/**
 * A three-argument function object whose settings are all fixed in the constructor, so any changed
 * setting needs a new instance.
 */
public final class ConstrainedTextContent extends Lambda implements Function3 {

    /**
     * Compared against q_2.h; when equal, the colour from textStyle.b() is used instead.
     */
    public final long color;
    public final v_2 textStyle;
    /**
     * May be null, in which case the family stored in textStyle.a.c is used.
     */
    public final k_2 fontFamily;
    /**
     * When com.bumptech.glide.d_2.J reports true for it, textStyle.a.h is used in its place.
     */
    public final long lineHeight;
    /**
     * Matched by equality against three groups of Z.a_2 constants in invoke.
     */
    public final Z.d_2 alignment;
    /**
     * Used as fontScale only when it is finite and at least 1; otherwise 1 is used.
     */
    public final float scale;
    /**
     * Converts the min, max and step values to pixels and backs the size converter; a change in it
     * recomputes the stored max, min, step and converter.
     */
    public final DensityScope density;
    /**
     * Sets the lower bound of the search range when m_2.e accepts it; otherwise the range starts
     * at 0.
     */
    public final long minConstraint;

    /**
     * Sets the upper bound when m_2.e accepts it; otherwise the bound comes only from the scope's
     * constraints.
     */
    public final long maxConstraint;
    /**
     * Supplies the step of the search range in invoke; a value rejected by m_2.e, or one
     * converting to less than 1 pixel, gives a step of 1.
     */
    public final long maxHeight;
    public final e_2 textInput;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final ImmutableWrapper inlineContent;
    public final Function1 onTextLayout;
    /**
     * When VALID, placeholders.value is used unchanged as the candidate list; any other state
     * filters it through m_2.e and Za.o_2.T0 first.
     */
    public final ConstraintState validity;
    /**
     * Holds the m_2 values that are tried before the range search.
     */
    public final ImmutableWrapper placeholders;

    public ConstrainedTextContent(final long color, final v_2 textStyle,
            final k_2 fontFamily, final long lineHeight, final Z.d_2 alignment,
            final float scale, final DensityScope density,
            final long minConstraint, final long maxConstraint, final long maxHeight,
            final e_2 textInput, final int overflow, final boolean softWrap,
            final int maxLines, final int minLines, final ImmutableWrapper inlineContent,
            final Function1 onTextLayout, final ConstraintState validity, final ImmutableWrapper placeholders) {
        // Arity 3 matches the scope, composer and change-flag arguments that invoke unpacks.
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

    @Override // lb.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        final s_2 scope = (s_2) obj;
        Composer composer = (Composer) obj2;
        final int changed = ((Number) obj3).intValue();
        Intrinsics.f(scope, "$this$BoxWithConstraints");
        // The same scope is handed to TextMeasureFunction, so the fallback maximum and every
        // measurement use these constraints.
        final long constraints = scope.b;
        DensityScope scopeDensity = scope.a;
        // When the caller left bits 1-3 (mask 14) empty, they are filled with 4 or 2 from
        // composer.f(scope), and the body is skipped, with only K() called, when the result masked
        // by 91 equals 18 and x() is true. Example: changed 16 with f false becomes 18, and 18 &
        // 91 = 18, so the body is skipped; changed 0 becomes 2, and the body runs.
        if ((((changed & 14) == 0 ? changed | (composer.f(scope) ? 4 : 2) : changed) & 91) == 18 && composer.x()) {
            composer.K();
        } else {
            // The style read through Y_2.a is the base, and the stored style with its resolved
            // overrides is merged onto it by c().
            v_2 localStyle = (v_2) composer.k(Y_2.a);
            q_2 colorValue = new q_2(this.color);
            if (this.color == q_2.h) {
                colorValue = null;
            }
            final long resolvedColor = colorValue != null ? colorValue.a : this.textStyle.b();
            i_2 fontWeight = this.textStyle.a.d;
            k_2 resolvedFontFamily = this.fontFamily;
            if (resolvedFontFamily == null) {
                resolvedFontFamily = this.textStyle.a.c;
            }
            n_2 fontSynthesis = this.textStyle.a.f;
            m_2 lineHeightValue = new m_2(this.lineHeight);
            if (com.bumptech.glide.d_2.J(this.lineHeight)) {
                lineHeightValue = null;
            }
            long resolvedLineHeight = lineHeightValue != null ? lineHeightValue.a : this.textStyle.a.h;
            M0.g_2 textDecoration = this.textStyle.a.m;
            Z.d_2 align = this.alignment;
            // Maps three groups of three Z.a_2 constants to 5, 3 and 6; any alignment outside
            // these nine gives Integer.MIN_VALUE.
            int textAlign = ((Intrinsics.a(align, Z.a_2.b) ? true : Intrinsics.a(align, Z.a_2.j)) ? true : Intrinsics.a(align, Z.a_2.t)) ? 5
                    : ((Intrinsics.a(align, Z.a_2.e) ? true : Intrinsics.a(align, Z.a_2.m)) ? true : Intrinsics.a(align, Z.a_2.u)) ? 3
                    : ((Intrinsics.a(align, Z.a_2.f) ? true : Intrinsics.a(align, Z.a_2.n)) ? true : Intrinsics.a(align, Z.a_2.v)) ? 6 : Integer.MIN_VALUE;

            // mergedStyle is the base for every measured size and for the final drawn style, so
            // later the only change per size is the font size and the value derived from it.
            final v_2 mergedStyle = localStyle.c(v_2.a(this.textStyle, resolvedColor, 0L, resolvedFontFamily, fontWeight, fontSynthesis, resolvedLineHeight, textDecoration, textAlign, 0L, null,
                    16740178));
            // These three values are read from the composer with DensityLocal keys and are passed
            // unchanged to TextMeasureFunction.
            N0.k_2 fontFamilyResolver = (N0.k_2) composer.k(DensityLocal.k);
            final DensityScope localDensity = (DensityScope) composer.k(DensityLocal.e);
            final G0.d_2 layoutDirection = (G0.d_2) composer.k(DensityLocal.h);
            Float scaleValue = this.scale;
            // Rejects infinite, NaN and below-1 scales: 0.5 or NaN becomes 1.0, while 1.5 stays
            // 1.5.
            if (!(!Float.isInfinite(scaleValue) && !Float.isNaN(scaleValue)) || scaleValue < 1.0f) {
                scaleValue = null;
            }
            final float fontScale = scaleValue != null ? scaleValue.floatValue() : 1.0f;
            // One measuring function serves both the preset list and the range search, so both
            // judge fit with the same style, line limits and constraints.
            final TextMeasureFunction textMeasureFunction = new TextMeasureFunction(scope, this.textInput, mergedStyle, fontScale, this.maxLines, this.minLines, this.softWrap, fontFamilyResolver, localDensity, layoutDirection);

            // Each P call here is closed by a q(false) on every branch, including the preset-size
            // path, so the calls stay paired whichever path runs.
            composer.P(-245462334);
            composer.P(-245462312);
            final S_2 empty = ComposerEmpty.a;
            List candidateSizes;
            // VALID skips filtering and storing, and casts placeholders.value directly to a List.
            if (this.validity == ConstraintState.VALID) {
                candidateSizes = (List) this.placeholders.value;
            } else {
                composer.P(-1382156657);
                boolean placeholdersChanged = composer.f(this.placeholders);
                Object rememberedSizes = composer.F();
                // Recomputed when the wrapper reports a change or when F() returns the
                // ComposerEmpty.a marker; otherwise the stored list is reused.
                if (placeholdersChanged || rememberedSizes == empty) {
                    ArrayList specifiedSizes = new ArrayList<>();
                    for (Object size : (Iterable) this.placeholders.value) {
                        // Only entries that m_2.e accepts are kept.
                        if (m_2.e(((m_2) size).a)) {
                            specifiedSizes.add(size);
                        }
                    }
                    // An empty filtered list becomes null, which leaves candidateSizes null and
                    // skips the preset search.
                    if (specifiedSizes.isEmpty()) {
                        specifiedSizes = null;
                    }
                    if (specifiedSizes != null) {
                        rememberedSizes = Za.o_2.T0(new B0.d_2(11), specifiedSizes);
                    } else {
                        rememberedSizes = null;
                    }
                    composer.Z(rememberedSizes);
                }
                candidateSizes = (List) rememberedSizes;
                composer.q(false);
            }
            composer.q(false);
            composer.q(false);

            // Try the preset sizes first, then search the range between the min and max size.
            m_2 presetSize = candidateSizes != null ? (m_2) ViewBindings.o(Za.p_2.X((Collection) candidateSizes), new H.k_2(candidateSizes, 1), textMeasureFunction) : null;

            composer.P(-245462341);

            long fontSize;
            if (presetSize == null) {
                // Each bound comes from the constraints through C() when N0.a_2.d or N0.a_2.c
                // reports one, and is positive infinity otherwise; the two floats are packed into
                // one long.
                long maxSize = SdkUtils.packFloatPair(N0.a_2.d(constraints) ? scopeDensity.C(N0.a_2.f(constraints)) : Float.POSITIVE_INFINITY,
                        N0.a_2.c(constraints) ? scopeDensity.C(N0.a_2.e(constraints)) : Float.POSITIVE_INFINITY);
                composer.P(-1074003733);
                composer.P(422741781);
                final long maxValue = this.maxConstraint;
                boolean maxChanged = composer.e(maxValue) | composer.e(maxSize);
                DensityScope density = this.density;
                boolean maxInputsChanged = maxChanged | composer.f(density);
                Object rememberedMax = composer.F();
                if (maxInputsChanged || rememberedMax == empty) {
                    // Both packed parts are converted with Q, and the smaller of the resulting
                    // high and low 32-bit ints is kept; for 300 and 120 the cap is 120.
                    long pixelSize = com.bumptech.glide.c_2.b(density.Q(DpUtil.b(maxSize)), density.Q(DpUtil.a(maxSize)));
                    int min = Math.min((int) (pixelSize >> 32), (int) (pixelSize & 0xffffffffL));
                    m_2 maxUnit = new m_2(maxValue);
                    if (!m_2.e(maxValue)) {
                        maxUnit = null;
                    }
                    // For a maxConstraint that m_2.e accepts, its L conversion and the range
                    // 0..min are passed to k.e_2.j; otherwise min itself becomes the maximum.
                    rememberedMax = maxUnit != null ? k.e_2.j(density.L(maxUnit.a), new rb.j(0, min, 1)) : min;
                    composer.Z(rememberedMax);
                }
                int maxPx = ((Number) rememberedMax).intValue();
                composer.q(false);
                composer.P(422742152);
                long minValue = this.minConstraint;
                // The minimum is keyed on maxPx as well, because its range is 0..maxPx and must
                // follow any change in the maximum.
                boolean minChanged = composer.e(minValue) | composer.d(maxPx) | composer.f(density);
                Object rememberedMin = composer.F();
                if (minChanged || rememberedMin == empty) {
                    m_2 minUnit = new m_2(minValue);
                    if (!m_2.e(minValue)) {
                        minUnit = null;
                    }
                    // Without an accepted minConstraint the minimum is 0.
                    rememberedMin = minUnit != null ? k.e_2.j(density.L(minUnit.a), new rb.j(0, maxPx, 1)) : 0;
                    composer.Z(rememberedMin);
                }
                int minPx = ((Number) rememberedMin).intValue();
                composer.q(false);
                composer.P(422742385);
                long stepValue = this.maxHeight;
                boolean stepChanged = composer.e(stepValue) | composer.d(minPx) | composer.d(maxPx) | composer.f(density);
                Object rememberedStep = composer.F();
                if (stepChanged || rememberedStep == empty) {
                    m_2 stepUnit = new m_2(stepValue);
                    if (!m_2.e(stepValue)) {
                        stepUnit = null;
                    }
                    int step;
                    // The step is at least 1: a rejected value, or one that converts to 0 or less,
                    // gives 1.
                    if (stepUnit == null || (step = density.L(stepUnit.a)) < 1) {
                        step = 1;
                    }
                    rememberedStep = step;
                    composer.Z(rememberedStep);
                }
                int stepPx = ((Number) rememberedStep).intValue();
                composer.q(false);
                composer.P(422742668);
                boolean rangeChanged = composer.d(minPx) | composer.d(maxPx) | composer.d(stepPx);
                Object rememberedRange = composer.F();
                if (rangeChanged || rememberedRange == empty) {
                    // The range minPx..maxPx with step 1 is passed with stepPx to k.e_2.x, and the
                    // result is read as rb.h_2.
                    rememberedRange = k.e_2.x(stepPx, new rb.j(minPx, maxPx, 1));
                    composer.Z(rememberedRange);
                }
                final rb.h_2 sizeRange = (rb.h_2) rememberedRange;
                composer.q(false);
                composer.q(false);
                composer.P(-245461419);
                boolean densityChanged = composer.f(density);
                Object rememberedConverter = composer.F();
                if (densityChanged || rememberedConverter == empty) {
                    // SwitchLambda with selector 7 over density is the converter handed to the
                    // range search; it is rebuilt only when density changes.
                    rememberedConverter = new SwitchLambda(density, 7);
                    composer.Z(rememberedConverter);
                }
                Function1 toFontSize = (Function1) rememberedConverter;
                composer.q(false);
                // The search result is read as m_2, and its raw long is kept as the font size.
                fontSize = ((m_2) ViewBindings.o(sizeRange, toFontSize, textMeasureFunction)).a;
            } else {
                fontSize = presetSize.a;
            }
            composer.q(false);

            Map map = (Map) this.inlineContent.value;
            // A size for which J is true is rejected with IllegalArgumentException before any
            // styling.
            if (com.bumptech.glide.d_2.J(fontSize)) {
                throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
            }
            // The derived value keeps bits 32-39 of fontSize and multiplies c(fontSize) by
            // fontScale; with c = 14 and fontScale 1.5 it becomes 21. TextMeasureFunction builds
            // its style the same way, so the drawn text matches what was measured.
            final v_2 finalStyle = v_2.a(mergedStyle, 0L, fontSize,
                    null, null, null, 0L, null, 0,
                    com.bumptech.glide.d_2.L(fontSize & 0xff00000000L, m_2.c(fontSize) * fontScale),
                    null, 16646141);

            // Text, overflow, wrapping, line limits, the inline content map and the layout
            // callback are passed through unchanged together with the final style.
            Y_2.c(this.textInput, null, 0L, 0L,
                    0L, 0L, this.overflow, this.softWrap, this.maxLines, this.minLines,
                    map, this.onTextLayout, finalStyle, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
