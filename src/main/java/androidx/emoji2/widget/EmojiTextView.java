package androidx.emoji2.widget;

import android.content.Context;
import android.text.InputFilter;
import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

/**
 * A TextView that draws emoji through EmojiCompat (emoji2-views, which Maven does not serve, over the
 * emoji2-views-helper that is in the build).
 */
public class EmojiTextView extends TextView {
    private EmojiTextViewHelper helper;

    public EmojiTextView(Context context) {
        super(context);
        getHelper().updateTransformationMethod();
    }

    private EmojiTextViewHelper getHelper() {
        // setFilters runs from TextView's constructor, before the field is set.
        if (helper == null) {
            helper = new EmojiTextViewHelper(this);
        }
        return helper;
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(getHelper().getFilters(filters));
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        getHelper().setAllCaps(allCaps);
    }
}
