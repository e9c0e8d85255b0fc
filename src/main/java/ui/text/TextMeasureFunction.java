package ui.text;

import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl;
import androidx.compose.foundation.text.TextDelegateKt;
import androidx.compose.ui.text.AndroidParagraph;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.MultiParagraphIntrinsics;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextStyleKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSizeKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

/**
 * Given a candidate font size, lays the text out inside the scope's constraints and reports
 * whether it fails to fit.
 */
public final class TextMeasureFunction extends Lambda implements Function1 {
    public final BoxWithConstraintsScopeImpl scope;
    public final AnnotatedString textInput;
    public final TextStyle textStyle;
    public final float fontScale;
    public final int maxLines;
    public final int minLines;
    public final boolean softWrap;
    public final LayoutDirection fontFamilyResolver;
    public final Density density;
    public final FontFamily.Resolver layoutDirection;


    public TextMeasureFunction(final BoxWithConstraintsScopeImpl scope, final AnnotatedString textInput, final TextStyle textStyle,
            final float fontScale, final int maxLines, final int minLines, final boolean softWrap, final LayoutDirection fontFamilyResolver,
            final Density density, final FontFamily.Resolver layoutDirection) {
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
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        long fontSize = ((TextUnit) obj).getPackedValue();
        // An unspecified size has no value to scale, so it is rejected before any use.
        if (TextUnitKt.isUnspecified--R2X_6o(fontSize)) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
        }
        // Keeps the unit bits of the font size and scales its value. For example, size 12 with
        // fontScale 1.5 gives line height 18 in the same unit.
        long lineHeight = TextUnitKt.pack(0xff00000000L & fontSize, TextUnit.getValue-impl(fontSize) * this.fontScale);
        final TextStyle sizedStyle = TextStyle.copy-v2rsoow$default(this.textStyle, 0L, fontSize,
                null, null, null, 0L, null, 0, lineHeight,
                null, 16646141);
        final int lineLimit = this.maxLines;
        // maxLines and minLines must both be at least 1, with minLines not above maxLines;
        // otherwise this throws.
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
        long constraints = this.scope.getConstraints-msEJaDk();
        TextStyle resolvedStyle = TextStyleKt.resolveDefaults(sizedStyle, this.fontFamilyResolver);

        MultiParagraphIntrinsics intrinsics = new MultiParagraphIntrinsics(this.textInput, resolvedStyle,
                CollectionsKt.emptyList(),
                this.density, this.layoutDirection);
        final int minWidth = Constraints.getMinWidth-impl(constraints);
        // Without soft wrap, or when the max width is unbounded, the width is unlimited.
        final int maxWidth = (!this.softWrap || !Constraints.getHasBoundedWidth-impl(constraints)) ? Integer.MAX_VALUE : Constraints.getMaxWidth-impl(constraints);
        // Fixed constraints use their width directly. Otherwise the intrinsic width is clamped
        // into the range, so intrinsic 250 with range 100..200 gives 200.
        int width = minWidth == maxWidth ? maxWidth
                : RangesKt.coerceIn(TextDelegateKt.ceilToIntPx(intrinsics.getMaxIntrinsicWidth()),
                minWidth, maxWidth);
        MultiParagraph paragraph = new MultiParagraph(intrinsics,
                ConstraintsKt.Constraints$default(0, width, 0, Constraints.getMaxHeight-impl(constraints), 5, null),
                lineLimit, false);
        final long size = ConstraintsKt.constrain-4WqzIAM(constraints, IntSizeKt.IntSize(TextDelegateKt.ceilToIntPx(paragraph.getWidth()), TextDelegateKt.ceilToIntPx(paragraph.getHeight())));

        List lines = paragraph.getParagraphInfoList$ui_text_release();
        // An empty paragraph skips both line lookups.
        if (!lines.isEmpty()) {
            ((AndroidParagraph) ((ParagraphInfo) lines.get(0)).getParagraph()).getLineBaseline$ui_text_release(0);
        }
        if (!lines.isEmpty()) {
            AndroidParagraph lastLine = (AndroidParagraph) ((ParagraphInfo) CollectionsKt.last(lines)).getParagraph();
            lastLine.getLineBaseline$ui_text_release(lastLine.getLineCount() - 1);
        }
        // The high 32 bits hold width and the low 32 bits height. The text overflows if either
        // constrained side is smaller than the paragraph, or if it exceeds maxLines.
        return ((int) (size >> 32)) < paragraph.getWidth() || paragraph.getDidExceedMaxLines() || ((int) (size & 0xffffffffL)) < paragraph.getHeight();
    }
}
