/*
 * A translucent full-size overlay showing a "policy updated" message and a continue button. The
 * ViewHolder field inflates the layout and binds both views before the constructor body runs.
 * setUpdatedPolicy picks the message text from the ordinal of the given PolicyPage, and
 * setOnContinueClickListener wires the button.
 */
package consent;

import app.keyboard.theme.KeyboardThemeResources;
import app.theme2.ThemeRepository;
import chat.ClickHandler;
import config.BuildFlags;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import policy.PolicyPage;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class PolicyUpdateView extends FrameLayout {
    /**
     * Field initializers run after super returns but before the constructor body, so the views
     * already exist when the body colours them.
     */
    public final ViewHolder views = new ViewHolder(this);

    public PolicyUpdateView(Context context) {
        super(context, null, 0);
        // Setting -1 for both width and height makes the overlay fill its parent.
        setLayoutParams(new LayoutParams(-1, -1));
        // The colour string carries an alpha byte, so the overlay is partly see-through.
        setBackgroundColor(Color.parseColor("#E5333748"));
        ((TextView) this.views.primary).setTextColor(getStyles().getShadowColor());
        Button button = (Button) this.views.secondary;
        button.setBackgroundResource(R.drawable.x_circle_fill);
        button.setBackgroundTintList(ColorStateList.valueOf(getStyles().getKeyPressedColor()));
        button.setTextColor(getStyles().getShadowColor());
    }

    private final KeyboardThemeResources getStyles() {
        return ((ThemeRepository) BuildFlags.get()).getSelectedTheme().resources;
    }

    /**
     * A new listener replaces any earlier one on the continue button.
     */
    public final void setOnContinueClickListener(Function0 function0) {
        Intrinsics.checkNotNullParameter(function0, "listener");
        ((Button) this.views.secondary).setOnClickListener(new ClickHandler(function0, 2));
    }

    /**
     * The choice depends on the enum's declaration order: ordinal 0 picks the both-policies text,
     * 1 picks the privacy text and 2 picks the user-terms text.
     */
    public final void setUpdatedPolicy(PolicyPage videoHolder) {
        Intrinsics.checkNotNullParameter(videoHolder, "policy");
        TextView textView = (TextView) this.views.primary;
        int ordinal = videoHolder.ordinal();
        int b;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // Any ordinal above 2 ends up here, so adding a PolicyPage constant needs a
                    // matching string branch.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                b = R.string.consent_view_user_terms_updated;
            } else {
                b = R.string.consent_view_privacy_policy_updated;
            }
        } else {
            b = R.string.consent_view_both_policys_updated;
        }
        // The chosen string resource is resolved against the view's own context, so it follows
        // that context's locale.
        String string = getContext().getString(b);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        textView.setText((CharSequence) string);
    }
}
