/*
 * Emoji cell: a full-size centered text view shows the emoji, and a small badge in the
 * bottom-right corner marks that variants exist. The constructor picks an emoji-aware text view
 * when EmojiCompat is ready and hides the text until its height is known. It then auto-sizes the
 * text so its largest size equals that height in dp, and shows it. setEmoji and setHasVariants
 * keep the fields and the displayed views in step.
 */
package app.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.AutoSizeableTextView;
import androidx.core.widget.TextViewCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.widget.EmojiTextView;

import com.qualeren.sdk.internal.ImageUrlUtils;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

public final class EmojiView extends RelativeLayout {
    public final TextView emojiText;
    public final AppCompatImageView variantBadge;
    public String emoji;
    public boolean hasVariants;

    public EmojiView(Context context) {
        super(context, null, 0);
        TextView textView;
        Object result;
        try {
            result = EmojiCompat.get().getLoadState() == 1;
        } catch (Throwable e) {
            // If EmojiCompat.get or getLoadState throws, the failure is kept as a Result failure
            // and read below as FALSE, so a plain AppCompatTextView is used.
            result = kotlin.ResultKt.createFailure(e);
        }
        Boolean fallback = Boolean.FALSE;
        // An emoji-aware text view is used only once EmojiCompat has finished loading
        if ((Boolean) (result instanceof Result.Failure ? fallback : result)) {
            textView = new EmojiTextView(getContext());
        } else {
            textView = new AppCompatTextView(getContext(), null);
        }
        TextView textView2 = textView;
        // INVISIBLE rather than GONE, so the view still takes part in layout and gets a height
        // while no text is shown at the wrong size.
        textView2.setVisibility(4);
        // Before a first layout, or with one pending, the height is not final, so sizing waits for
        // the next layout pass.
        if (!ViewCompat.isLaidOut(textView2) || textView2.isLayoutRequested()) {
            textView2.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    // Once, with the first real height.
                    v.removeOnLayoutChangeListener(this);
                    sizeToHeight(textView2);
                }
            });
        } else {
            int height = textView2.getHeight();
            // Largest auto-size text size is the view height in dp
            int maxTextSize = (int) (height / Resources.getSystem().getDisplayMetrics().density);
            // Below API 27, auto-sizing is applied only to views implementing
            // AutoSizeableTextView, and either way the text is then made visible. For example, 96
            // px at density 2.0 gives a maximum of 48.
            if (Build.VERSION.SDK_INT >= 27) {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView2, 1, maxTextSize, 1, 1);
            } else if (textView2 instanceof AutoSizeableTextView) {
                ((AutoSizeableTextView) textView2).setAutoSizeTextTypeUniformWithConfiguration(1, maxTextSize, 1, 1);
            }
            textView2.setVisibility(0);
        }
        textView2.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        textView2.setTextColor(ContextCompat.getColor(context, android.R.color.background_dark));
        // 4 is TEXT_ALIGNMENT_CENTER.
        textView2.setTextAlignment(4);
        addView(textView2);
        this.emojiText = textView2;
        AppCompatImageView badge = new AppCompatImageView(context);
        int badgeSize = ImageUrlUtils.dpToPx(8);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(badgeSize, badgeSize);
        // Rules 12 and 11 pin the 8 dp badge to the parent's bottom and right edges.
        layoutParams.addRule(12);
        layoutParams.addRule(11);
        badge.setLayoutParams(layoutParams);
        badge.setImageResource(2131230883);
        // GONE until setHasVariants(true).
        badge.setVisibility(8);
        addView(badge);
        this.variantBadge = badge;
        // Starts empty, and the text view gets no text until setEmoji.
        this.emoji = "";
    }

    public final String getEmoji() {
        return this.emoji;
    }

    public final boolean getHasVariants() {
        return this.hasVariants;
    }

    public final void setEmoji(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        this.emoji = str;
        this.emojiText.setText(str);
    }

    public final void setHasVariants(boolean z) {
        this.hasVariants = z;
        this.variantBadge.setVisibility(z ? 0 : 8);
    }

    /** Auto-sizes the text to the view's height (the largest size is the height in dp), then shows it. */
    static void sizeToHeight(TextView textView) {
        // Math.max keeps the maximum at least the minimum of 1 when the height is under 1 dp, such
        // as a height of 0. For example, 100 px at density 3.0 truncates to 33.
        int maxTextSize = Math.max(1, (int) (textView.getHeight() / Resources.getSystem().getDisplayMetrics().density));
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 1, maxTextSize, 1, 1);
        textView.setVisibility(0);
    }
}
