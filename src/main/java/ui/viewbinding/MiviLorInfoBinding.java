/*
 * Holds a title and a subtitle text view. The four-argument constructor keeps only its second and
 * fourth arguments and drops the image view and item view it is given.
 */
package ui.viewbinding;

import android.widget.ImageView;
import android.widget.TextView;

import com.qualeren.keyboard.miviLor.internal.MiviLorInfoItemView;

public final class MiviLorInfoBinding {
    public final TextView titleView;

    public final TextView subtitleView;

    public MiviLorInfoBinding(TextView titleView, TextView subtitleView) {
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public MiviLorInfoBinding(ImageView view, TextView titleView, MiviLorInfoItemView itemView, TextView subtitleView) {
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
