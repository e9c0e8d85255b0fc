/*
 * RecyclerView row whose whole item view is a PlaceholderImageView, kept together with a
 * placeholder Drawable. The inner image is clipped to its outline when the holder is built.
 */
package app.wallpapers;

import androidx.recyclerview.widget.RecyclerView;

import android.graphics.drawable.Drawable;

import com.qualeren.keyboard.utils.PlaceholderImageView;

public final class PlaceholderHolder extends RecyclerView.ViewHolder {

    public final PlaceholderImageView image;
    public final Drawable placeholder;

    public PlaceholderHolder(PlaceholderImageView image, Drawable placeholder) {
        super(image);
        this.image = image;
        this.placeholder = placeholder;
        image.getImage().setClipToOutline(true);
    }
}
