/*
 * Keeps a row view together with its PlaceholderImageView, which the caller supplies instead of
 * the holder looking it up.
 */
package keyboard.themes;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

import com.qualeren.keyboard.utils.PlaceholderImageView;

public final class PlaceholderViewHolder extends ViewHolder {
   public final PlaceholderImageView placeholderImage;

   public PlaceholderViewHolder(View view, PlaceholderImageView placeholderImage) {
      super(view);
      this.placeholderImage = placeholderImage;
   }
}
