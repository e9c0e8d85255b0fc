/*
 * A full-screen consent panel that inflates its layout, binds four child views and colours them
 * from the currently selected keyboard theme. Inside the secondary text, the phrases "Privacy
 * Policy" and "Terms of Use" are turned into clickable link spans that open web pages. The panel
 * fires no accept action until a caller sets one with setOnAcceptClickListener.
 */
package consent;

import app.keyboard.theme.KeyboardThemeResources;
import app.theme2.ThemeRepository;
import chat.ClickHandler;
import config.BuildFlags;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConsentView extends ConstraintLayout {
    /**
     * Holds the bound child views, filled in one by one in the constructor right after inflation.
     */
    public final ConsentViews views;

    public ConsentView(Context context) {
        super(context, null, 0);
        this.views = new ConsentViews();
        // The layout must be inflated and attached to this view before any findViewById call below
        // can find the ids. A missing id makes checkNotNullExpressionValue throw.
        LayoutInflater.from(getContext()).inflate(R.layout.consent_view, (ViewGroup) this, true);
        View primaryView = findViewById(R.id.consent_text_primary);
        Intrinsics.checkNotNullExpressionValue(primaryView, "findViewById(...)");
        this.views.primaryText = (TextView) primaryView;
        View secondaryView = findViewById(R.id.consent_text_secondary);
        Intrinsics.checkNotNullExpressionValue(secondaryView, "findViewById(...)");
        this.views.secondaryText = (TextView) secondaryView;
        View tertiaryView = findViewById(R.id.consent_text_tertiary);
        Intrinsics.checkNotNullExpressionValue(tertiaryView, "findViewById(...)");
        this.views.tertiaryText = (TextView) tertiaryView;
        View acceptView = findViewById(R.id.consent_accept_button);
        Intrinsics.checkNotNullExpressionValue(acceptView, "findViewById(...)");
        this.views.acceptButton = (Button) acceptView;
        View containerView = findViewById(R.id.dialog_container);
        Intrinsics.checkNotNullExpressionValue(containerView, "findViewById(...)");
        this.views.container = (LinearLayout) containerView;
        // A value of -1 for both sizes is MATCH_PARENT, so the panel fills its parent.
        setLayoutParams(new ConstraintLayout.LayoutParams(-1, -1));
        ((TextView) this.views.primaryText).setTextColor(getStyles().getSearchBarTextColor());
        // This view is kept in a local because it is the one that later receives the linked text.
        TextView textView = (TextView) this.views.secondaryText;
        textView.setTextColor(getStyles().getSearchBarTextColor());
        ((TextView) this.views.tertiaryText).setTextColor(getStyles().getSearchBarTextColor());
        Button button = (Button) this.views.acceptButton;
        // The button gets a circle drawable tinted with the theme's pressed-key colour. Its text
        // uses the theme's shadow colour.
        button.setBackgroundResource(R.drawable.x_circle_fill);
        button.setBackgroundTintList(ColorStateList.valueOf(getStyles().getKeyPressedColor()));
        button.setTextColor(getStyles().getShadowColor());
        ((LinearLayout) this.views.container).setBackgroundColor(getStyles().getSearchBarColor());
        // The theme is read once, here. A later theme change does not recolour a panel that
        // already exists.
        setBackgroundColor(getStyles().getCursorColor());
        // The full sentence comes from resources, and the link phrases are looked up inside it as
        // literal text.
        String string = getContext().getString(R.string.consent_view_linkified_text);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        SpannableString spannableString = new SpannableString(string);
        Context context1 = getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "getContext(...)");
        ContextRef.Companion.initInstance(context1);
        String str = "Privacy Policy";
        // Only the first occurrence is linked. For example, in "Read the Privacy Policy" the index
        // is 9, so the span covers characters 9 to 23.
        int index = string.indexOf(str);
        String str2 = "https://www.keyboard-vendor.example/privacy-policy-keyboards";
        // When the resource text lacks the exact phrase, as a translation might, indexOf returns
        // -1 and no link is added.
        if (index >= 0) {
            spannableString.setSpan(new LinkSpan(this, str2), index, str.length() + index, 33);
        }
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        ContextRef.Companion.initInstance(context2);
        // The same variables are reused for the second link, so this lookup runs against the
        // original string.
        str = "Terms of Use";
        index = string.indexOf(str);
        str2 = "https://www.keyboard-vendor.example/terms-of-service";
        if (index >= 0) {
            spannableString.setSpan(new LinkSpan(this, str2), index, str.length() + index, 33);
        }
        textView.setText((CharSequence) spannableString);
        // LinkMovementMethod is needed for taps on ClickableSpan ranges to reach LinkSpan.onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Looks up the selected theme on every call by casting the BuildFlags value to
     * ThemeRepository.
     */
    private final KeyboardThemeResources getStyles() {
        return ((ThemeRepository) BuildFlags.get()).getSelectedTheme().resources;
    }

    /**
     * Setting a new listener replaces any earlier one, because the button holds only one click
     * listener.
     */
    public final void setOnAcceptClickListener(Function0 function0) {
        Intrinsics.checkNotNullParameter(function0, "listener");
        ((Button) this.views.acceptButton).setOnClickListener(new ClickHandler(function0, 1));
    }
}
