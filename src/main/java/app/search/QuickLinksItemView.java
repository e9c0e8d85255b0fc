/*
 * Builds a quick-link cell in code: a square image above a single-line label, stacked vertically
 * and centred horizontally. Image size, label gap and text size all come from dimension resources.
 * The cell itself is ImageUrlUtils.dpToPx(40) wide and wraps its content vertically.
 */
package app.search;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeren.sdk.internal.ImageUrlUtils;

public final class QuickLinksItemView extends LinearLayout {
    public final ImageView image;
    public final TextView label;

    public QuickLinksItemView(Context context) {
        super(context, null, 0);
        ImageView imageView = new ImageView(context);
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131165854);
        // Width and height use the same pixel value, so the image is always square.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize));
        this.image = imageView;
        TextView textView = new TextView(context);
        // -2 is WRAP_CONTENT for both sides.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(2131165856);
        // Only the top margin changes, and the other three are copied from the fresh params. The
        // gap therefore sits between the image and the label.
        layoutParams.setMargins(layoutParams.leftMargin, dimensionPixelSize2, layoutParams.rightMargin, layoutParams.bottomMargin);
        textView.setLayoutParams(layoutParams);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the resource's pixel size is applied as is and
        // is not scaled a second time.
        textView.setTextSize(0, context.getResources().getDimensionPixelSize(2131165855));
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        this.label = textView;
        // 1 is VERTICAL, so children stack in the order they are added below: image first, then
        // label.
        this.setOrientation(1);
        // 1 is Gravity.CENTER_HORIZONTAL, which centres the narrower child within the cell width.
        this.setHorizontalGravity(1);
        this.setLayoutParams(new LayoutParams(ImageUrlUtils.dpToPx(40), -2));
        this.addView(imageView);
        this.addView(textView);
    }

    public final ImageView getImage() {
        return this.image;
    }

    public final TextView getLabel() {
        return this.label;
    }
}
