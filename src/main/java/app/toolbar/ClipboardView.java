/*
 * Horizontal toolbar strip that shows clipboard text beside a button, inflated from a layout and
 * restyled from a Styles object. The constructor installs default callbacks and click listeners.
 * Callers then replace the callbacks, push text through setText, and apply colours and the icon
 * through setStyles.
 */
package app.toolbar;

import app.sync.Styles;
import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeren.keyboard.framework.toolbar.internal.ButtonView;
import com.qualeren.keyboard.framework.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ClipboardView extends LinearLayout {
    public final ButtonView buttonView;
    public final TextView textView;
    /**
     * Both callbacks start as shared defaults and can be swapped, but the setters reject null.
     */
    public Function0 onClipboardClicked;
    public Function0 onClipboardViewClosed;
    public Styles styles;
    public String text;

    public ClipboardView(Context context) {
        super(context);
        this.onClipboardClicked = ToolbarDefaults.VARIANT_3;
        this.onClipboardViewClosed = ToolbarDefaults.VARIANT_4;
        // Only the field is reset here; the TextView keeps whatever the layout gave it until
        // setText runs.
        this.text = "";
        LayoutInflater themedLayoutInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children directly, so the lookups
        // below search this view.
        themedLayoutInflater.inflate(R.layout.clipboard_view, this);
        int i = R.id.buttonView;
        View findChildViewById = ViewBindings.findChildViewById(this, R.id.buttonView);
        if (findChildViewById != null) {
            ButtonView ofButtonView = (ButtonView) findChildViewById;
            int i2 = R.id.text;
            TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.text);
            if (textView != null) {
                this.buttonView = ofButtonView;
                this.textView = textView;
                // Zero is LinearLayout's horizontal orientation, placing the button and text side
                // by side.
                setOrientation(0);
                setId(View.generateViewId());
                ofButtonView.setOnClickListener(new ToolbarClickListener(this, 0));
                textView.setOnClickListener(new ToolbarClickListener(this, 1));
                return;
            }
            // A missing text child aborts construction with the resource name in the message, so
            // the final fields are never left unset.
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i2)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }

    public final Function0 getOnClipboardClicked() {
        return this.onClipboardClicked;
    }

    public final Function0 getOnClipboardViewClosed() {
        return this.onClipboardViewClosed;
    }

    public final Styles getStyles() {
        return this.styles;
    }

    public final String getText() {
        return this.text;
    }

    public final void setOnClipboardClicked(Function0 function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.onClipboardClicked = function0;
    }

    public final void setOnClipboardViewClosed(Function0 function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.onClipboardViewClosed = function0;
    }

    public final void setStyles(Styles styles) {
        this.styles = styles;
        // A null Styles is stored but leaves the current icon and colours in place.
        if (styles != null) {
            TextView textView = this.textView;
            ButtonView buttonView = this.buttonView;
            buttonView.setImageDrawable(styles.getIcon());
            int accentColor = styles.getPalette().getAccentColor();
            Drawable[] compoundDrawables = textView.getCompoundDrawables();
            Intrinsics.checkNotNullExpressionValue(compoundDrawables, "getCompoundDrawables(...)");
            // Only non-null compound drawables are tinted; SRC_IN keeps each drawable's shape and
            // replaces its colours with the accent, so the icons match the text colour set below.
            Iterator it = kotlin.collections.ArraysKt.filterNotNull(compoundDrawables).iterator();
            while (it.hasNext()) {
                Drawable drawable = (Drawable) it.next();
                // API 29 and later use BlendModeColorFilter; older releases fall back to the
                // PorterDuff overload.
                if (Build.VERSION.SDK_INT >= 29) {
                    drawable.setColorFilter(new BlendModeColorFilter(accentColor, BlendMode.SRC_IN));
                } else {
                    drawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                }
            }
            textView.setTextColor(styles.getPalette().getAccentColor());
        }
    }

    public final void setText(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        // Keeps the stored text and the displayed text in step; a null value is rejected before
        // either changes.
        this.text = str;
        this.textView.setText(str);
    }
}
