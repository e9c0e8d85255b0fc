// View binding of res/layout/theme_grid_item.xml (one theme of the themes grid), written like a
// generated one; the grid's adapter builds it from the views it has looked up.
package com.calsara.keyboard.features.mainApp.themes.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calsara.keyboard.features.mainApp.themes.themes.ThemeStateView;
import com.qualeren.keyboard.utils.PlaceholderImageView;

public final class ThemeGridItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final PlaceholderImageView image;
    public final ThemeStateView state;

    public ThemeGridItemBinding(ConstraintLayout root, PlaceholderImageView image, ThemeStateView state) {
        this.root = root;
        this.image = image;
        this.state = state;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
