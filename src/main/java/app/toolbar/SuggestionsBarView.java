/*
 * Horizontal bar pairing a close button with a suggestion strip, both taken from an inflated
 * layout. The constructor binds the children and wires the button to the current close callback.
 * setStyles refreshes the strip and sets the button icon. The strip is exposed for callers that
 * drive suggestions directly.
 */
package app.toolbar;

import app.sync.Styles;
import app.telemetry.helpers.SdkUtils;
import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.qualeren.keyboard.framework.toolbar.internal.ButtonView;
import com.qualeren.keyboard.framework.R;
import com.qualeren.keyboard.inputmethod.latin.suggestions.SuggestionStripView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestionsBarView extends LinearLayout {
    public final ButtonView buttonView;
    public final SuggestionStripView suggestionsStrip;
    public Function0 onSuggestionsClosed;
    public Styles styles;

    public SuggestionsBarView(Context context) {
        // Built from code with no XML attributes and no default style.
        super(context, null, 0, 0);
        this.onSuggestionsClosed = ToolbarDefaults.VARIANT_5;
        LayoutInflater themedLayoutInflater = SdkUtils.getThemedLayoutInflater(context);
        themedLayoutInflater.inflate(R.layout.suggestion_bar_view, this);
        int i = R.id.buttonView;
        View findChildViewById = ViewBindings.findChildViewById(this, R.id.buttonView);
        if (findChildViewById != null) {
            ButtonView ofButtonView = (ButtonView) findChildViewById;
            int i2 = R.id.suggestions_strip;
            SuggestionStripView suggestionStripView = (SuggestionStripView) ViewBindings.findChildViewById(this, R.id.suggestions_strip);
            if (suggestionStripView != null) {
                this.buttonView = ofButtonView;
                this.suggestionsStrip = suggestionStripView;
                setOrientation(0);
                // The lambda reads the field on each click, so a callback set later through
                // setOnSuggestionsClosed takes effect without rebinding.
                ofButtonView.setOnClickListener(v -> this.onSuggestionsClosed.invoke());
                return;
            }
            // Construction fails with the missing view's resource name instead of leaving a final
            // field unset.
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i2)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }

    public final Function0 getOnSuggestionsClosed() {
        return this.onSuggestionsClosed;
    }

    public final SuggestionStripView getStripView() {
        SuggestionStripView suggestionStripView = this.suggestionsStrip;
        Intrinsics.checkNotNullExpressionValue(suggestionStripView, "suggestionsStrip");
        return suggestionStripView;
    }

    public final Styles getStyles() {
        return this.styles;
    }

    /**
     * Forwards straight to the strip; this view keeps no copy of the height.
     */
    public final void setMoreSuggestionsHeight(int i) {
        this.suggestionsStrip.setMoreSuggestionsHeight(i);
    }

    public final void setOnSuggestionsClosed(Function0 function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.onSuggestionsClosed = function0;
    }

    public final void setStyles(Styles styles) {
        this.styles = styles;
        if (styles != null) {
            // The refresh runs only for a non-null Styles; a null value is stored but leaves the
            // strip and icon unchanged.
            this.suggestionsStrip.refresh();
            this.buttonView.setImageDrawable(styles.getIcon());
        }
    }
}
