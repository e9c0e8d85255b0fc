/*
 * A text view that carries a ScreenStyles value, which must be given through setStyles after
 * construction. Reading it earlier throws.
 */
package app.browser.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class StyledTextView extends AppCompatTextView {
    public ScreenStyles styles;

    public StyledTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public final ScreenStyles getStyles() {
        ScreenStyles screenStyles = this.styles;
        if (screenStyles != null) {
            return screenStyles;
        }
        // Kotlin's uninitialized-property error is thrown here whenever setStyles has not yet been
        // called, so the throw below is never reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("styles");
        throw null;
    }

    public final void setStyles(ScreenStyles screenStyles) {
        // Null is rejected, so once set, the styles are always non-null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenStyles, "<set-?>");
        this.styles = screenStyles;
    }
}
