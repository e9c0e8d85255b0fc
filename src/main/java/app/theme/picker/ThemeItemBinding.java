/*
 * Holds a picker grid cell's image, loading spinner and state mark, with the cell's
 * ConstraintLayout root returned by getRoot as the view to attach.
 */
package app.theme.picker;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qualeren.keyboard.themesButton.internal.list.ThemeStateView;
import com.qualeren.keyboard.utils.PlaceholderImageView;

/** View binding of layout keyboard_theme_item (a theme of the picker's grid). */
public final class ThemeItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final PlaceholderImageView themeItemImage;
    public final ProgressBar themeItemLoading;
    public final ThemeStateView themeItemAction;

    /**
     * All four views arrive already found, and nothing here inflates them or checks them for null,
     * so a missing view shows up only when a field is used.
     */
    public ThemeItemBinding(ConstraintLayout root, PlaceholderImageView themeItemImage, ProgressBar themeItemLoading, ThemeStateView themeItemAction) {
        this.root = root;
        this.themeItemImage = themeItemImage;
        this.themeItemLoading = themeItemLoading;
        this.themeItemAction = themeItemAction;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
