/*
 * Tests one candidate font size against the constraints of a shared scope. It applies the size to
 * the stored style, lays the text out as a paragraph limited to maxLines, and compares the
 * laid-out width and height with what the constraints allow. The same instance is reused for every
 * candidate, so all fields are fixed at construction and each call rebuilds the layout from
 * scratch.
 */
package ui.text;

import B0.e_2;
import B0.i_2;
import B0.v_2;

import C0.u_2;

import D.s_2;

import G0.d_2;

import G6.ViewBindings;

import Ha.MessageDatabaseHolder;

import N0.DensityScope;
import N0.k_2;
import N0.m_2;

import Za.EmptyListHolder;

import java.util.ArrayList;

import lb.Function1;

import mb.Lambda;

import q2.D_2;

public final class TextMeasureFunction extends Lambda implements Function1 {
    /**
     * Its b field supplies the constraints read on every call.
     */
    public final s_2 scope;
    public final e_2 textInput;
    public final v_2 textStyle;
    /**
     * Multiplies c(fontSize) in the derived style value, in the same way ConstrainedTextContent
     * builds the final style.
     */
    public final float fontScale;
    public final int maxLines;
    public final int minLines;
    /**
     * When false, the constraints do not cap the layout width.
     */
    public final boolean softWrap;
    public final k_2 fontFamilyResolver;
    public final DensityScope density;
    public final d_2 layoutDirection;


    public TextMeasureFunction(final s_2 scope, final e_2 textInput, final v_2 textStyle,
            final float fontScale, final int maxLines, final int minLines, final boolean softWrap, final k_2 fontFamilyResolver,
            final DensityScope density, final d_2 layoutDirection) {
        super(1);
        this.scope = scope;
        this.textInput = textInput;
        this.textStyle = textStyle;
        this.fontScale = fontScale;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.softWrap = softWrap;
        this.fontFamilyResolver = fontFamilyResolver;
        this.density = density;
        this.layoutDirection = layoutDirection;
    }

    // Returns whether the text overflows its constraints at the given font size.
    @Override // lb.Function1
    public final Object invoke(Object obj) {
        long fontSize = ((m_2) obj).a;
        // A size for which J is true throws before any layout is done.
        if (com.bumptech.glide.d_2.J(fontSize)) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
        }
        // Keeps bits 32-39 of fontSize and scales c(fontSize); c = 12 with fontScale 2 gives 24.
        long lineHeight = com.bumptech.glide.d_2.L(0xff00000000L & fontSize, m_2.c(fontSize) * this.fontScale);
        final v_2 sizedStyle = v_2.a(this.textStyle, 0L, fontSize,
                null, null, null, 0L, null, 0, lineHeight,
                null, 16646141);
        final int lineLimit = this.maxLines;
        // The line settings are checked on every call: both must be positive and minLines may not
        // exceed maxLines, so minLines 5 with maxLines 3 throws.
        if (lineLimit <= 0) {
            throw new IllegalArgumentException("no maxLines");
        }
        int minLineCount = this.minLines;
        if (minLineCount <= 0) {
            throw new IllegalArgumentException("no minLines");
        }
        if (minLineCount > lineLimit) {
            throw new IllegalArgumentException("minLines greater than maxLines");
        }
        long constraints = this.scope.b;
        v_2 resolvedStyle = ViewBindings.K(sizedStyle, this.fontFamilyResolver);

        // Measures the text with the resolved style and the empty EmptyListHolder.b list; its i()
        // result, passed through D_2.c, supplies the width.
        MessageDatabaseHolder intrinsics = new MessageDatabaseHolder(this.textInput, resolvedStyle,
                EmptyListHolder.b,
                this.density, this.layoutDirection);
        final int minWidth = N0.a_2.h(constraints);
        // Without soft wrap, or when N0.a_2.d reports no bound, the upper width is
        // Integer.MAX_VALUE.
        final int maxWidth = (!this.softWrap || !N0.a_2.d(constraints)) ? Integer.MAX_VALUE : N0.a_2.f(constraints);
        // Equal bounds fix the width; otherwise the measured value goes to k.e_2.i with both
        // bounds, for example k.e_2.i(c(i()), 0, 200) for bounds 0 and 200.
        int width = minWidth == maxWidth ? maxWidth
                : k.e_2.i(D_2.c(intrinsics.i()),
                minWidth, maxWidth);
        // The paragraph is built with maxLines as its limit, and its height argument comes from
        // N0.a_2.e(constraints).
        B0.g_2 paragraph = new B0.g_2(intrinsics,
                ViewBindings.e(width, N0.a_2.e(constraints), 5),
                lineLimit, false);
        // ViewBindings.k combines the constraints with the paragraph's d and e packed into one
        // long; below, its high 32 bits are compared with d and its low 32 bits with e.
        final long size = ViewBindings.k(constraints, com.bumptech.glide.c_2.b(D_2.c(paragraph.d), D_2.c(paragraph.e)));

        ArrayList lines = paragraph.h;
        if (!lines.isEmpty()) {
            ((i_2) lines.get(0)).a.d.c(0);
        }
        if (!lines.isEmpty()) {
            u_2 lastLine = ((i_2) Za.o_2.F0(lines)).a.d;
            lastLine.c(lastLine.d - 1);
        }
        // True when the allowed width is below d, the allowed height is below e, or paragraph.c is
        // set; false means the size fits.
        return ((int) (size >> 32)) < paragraph.d || paragraph.c || ((int) (size & 0xffffffffL)) < paragraph.e;
    }
}
