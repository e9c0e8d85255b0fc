package infoitems;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeren.keyboard.utils.PlaceholderImageView;

/** View binding of a social hub row (layout mivilor_info_item). */
public final class InfoItemBinding {
    public final ConstraintLayout root;
    /** The relative date. */
    public final TextView nameView;
    /** The post's text or the video's title. */
    public final TextView title;
    public final PlaceholderImageView imageView;
    /** Share. */
    public final ImageView closeButton;
    /** Play (videos only). */
    public final ImageView adLabel;
    /** Read more: opens the link. */
    public final TextView headerView;
    /** The platform's icon. */
    public final ImageView hubBackground;

    public InfoItemBinding(ConstraintLayout root, TextView nameView, TextView title, PlaceholderImageView imageView, ImageView closeButton, ImageView adLabel, TextView headerView, ImageView hubBackground) {
        this.root = root;
        this.nameView = nameView;
        this.title = title;
        this.imageView = imageView;
        this.closeButton = closeButton;
        this.adLabel = adLabel;
        this.headerView = headerView;
        this.hubBackground = hubBackground;
    }
}
