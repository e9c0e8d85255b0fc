/*
 * Holds every argument of one call to ViewBindings.a and repeats that call when invoked with a
 * composer, passing the same text, style, sizing data and flags again. The integer argument of
 * invoke is read and discarded. The stored changedFlags, with bit 0 set, go through q_2.L, and
 * defaultFlags are passed unchanged.
 */
package ui.text;

import B0.v_2;

import G0.k_2;

import G6.ViewBindings;

import N.Composer;
import N.q_2;

import Ya.Unit;

import lb.Function1;
import lb.Function2;

import mb.Lambda;

public final class TextComposable extends Lambda implements Function2 {

    /**
     * Combined with 1 before q_2.L converts it on each invocation.
     */
    public final int changedFlags;
    /**
     * Forwarded as the last argument of ViewBindings.a without change.
     */
    public final int defaultFlags;

    public final String text;
    public final Z.l_2 textStyle;
    public final long color;
    public final ImmutableWrapper fontSize;
    /**
     * Typed as ConstraintState, the type ConstrainedTextContent uses to choose between the raw
     * size list and the filtered one.
     */
    public final ConstraintState fontStyle;
    public final long fontWeight;
    public final long letterSpacing;
    public final long textDecoration;
    public final k_2 fontFamily;
    public final long lineHeight;
    public final Z.d_2 textAlign;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final Function1 onTextLayout;
    public final v_2 mergedStyle;
    public final float fontScale;

    public TextComposable(
            final String str, final Z.l_2 textStyle,
            final long color, final ImmutableWrapper fontSize, final ConstraintState fontStyle, final long fontWeight, final long letterSpacing, final long textDecoration,
            final k_2 fontFamily, final long lineHeight, final Z.d_2 textAlign, final int overflow, final boolean softWrap,
            final int maxLines, final int minLines, final Function1 onTextLayout,
            final v_2 mergedStyle, final float fontScale, final int changedFlags, final int defaultFlags) {
        // Arity 2 matches the composer and flag arguments of invoke.
        super(2);
        this.text = str;
        this.textStyle = textStyle;
        this.color = color;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.fontFamily = fontFamily;
        this.lineHeight = lineHeight;
        this.textAlign = textAlign;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.onTextLayout = onTextLayout;
        this.mergedStyle = mergedStyle;
        this.fontScale = fontScale;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // lb.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets bit 0 on every call; for example, changedFlags 6 becomes 7 before q_2.L.
        final int changed = q_2.L(this.changedFlags | 1);
        final int i = this.defaultFlags;
        ViewBindings.a(this.text, this.textStyle, this.color, this.fontSize, this.fontStyle, this.fontWeight, this.letterSpacing, this.textDecoration, this.fontFamily, this.lineHeight, this.textAlign, this.overflow, this.softWrap, this.maxLines, this.minLines, this.onTextLayout, this.mergedStyle, this.fontScale, composer, changed, i);
        return Unit.INSTANCE;
    }
}
