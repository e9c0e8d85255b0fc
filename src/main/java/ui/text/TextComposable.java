package ui.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;

import ui.text.AutoSizeTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Captures every argument of one AutoSizeText call, so the same content can be invoked again
 * with identical inputs.
 */
public final class TextComposable extends Lambda implements Function2 {

    public final int changedFlags;
    public final int defaultFlags;

    public final String text;
    public final Modifier textStyle;
    public final long color;
    public final ImmutableWrapper fontSize;
    public final ConstraintState fontStyle;
    public final long fontWeight;
    public final long letterSpacing;
    public final long textDecoration;
    public final FontFamily fontFamily;
    public final long lineHeight;
    public final Alignment textAlign;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final Function1 onTextLayout;
    public final TextStyle mergedStyle;
    public final float fontScale;

    public TextComposable(
            final String str, final Modifier textStyle,
            final long color, final ImmutableWrapper fontSize, final ConstraintState fontStyle, final long fontWeight, final long letterSpacing, final long textDecoration,
            final FontFamily fontFamily, final long lineHeight, final Alignment textAlign, final int overflow, final boolean softWrap,
            final int maxLines, final int minLines, final Function1 onTextLayout,
            final TextStyle mergedStyle, final float fontScale, final int changedFlags, final int defaultFlags) {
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

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a Number; its value is not used.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit of changedFlags is forced on before passing through updateChangedFlags. defaultFlags
        // are passed unchanged.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        final int i = this.defaultFlags;
        // The argument order must match AutoSizeText exactly; many arguments share the long
        // type, so a swap still compiles.
        AutoSizeTextKt.AutoSizeText(this.text, this.textStyle, this.color, this.fontSize, this.fontStyle, this.fontWeight, this.letterSpacing, this.textDecoration, this.fontFamily, this.lineHeight, this.textAlign, this.overflow, this.softWrap, this.maxLines, this.minLines, this.onTextLayout, this.mergedStyle, this.fontScale, composer, changed, i);
        return Unit.INSTANCE;
    }
}
