/*
 * Builds tinted drawables and a colour state list for the keyboard from the currently selected
 * theme's colours. Each getter reads the selected theme through getStyle, loads a drawable
 * resource, mutates it and tints it unless the colour is 0. Several getters first scale the theme
 * colour's alpha by a percentage. Because getStyle is read on every call, the results follow theme
 * changes and nothing is cached.
 */
package app.keyboard;

import androidx.core.content.ContextCompat;
import app.keyboard.theme.BrowserTabsStore;
import app.keyboard.theme.KeyboardThemeResources;
import app.style.StyleSheet;
import app.theme2.ThemeRepository;
import androidx.core.graphics.ColorUtils;
import com.calsara.keyboard.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public final class KeyboardBackground {
    // ______________________________ LINKED VARIABLE(S)  ______________________________ //
    public final Context context;
    /**
     * getStyle casts this to ThemeRepository, so any other BrowserTabsStore implementation fails
     * there with a ClassCastException.
     */
    public final BrowserTabsStore repo;
    public final StyleSheet keyboardBackgroundStyles;

    public KeyboardBackground(BrowserTabsStore repo, StyleSheet keyboardBackgroundStyles, Context context) {
       this.repo = repo;
       this.keyboardBackgroundStyles = keyboardBackgroundStyles;
       this.context = context;
    }

    public final Drawable getTintedDrawable(int drawable) {
       Context mContext = this.context;
       int searchBarTextColor = this.getStyle().getSearchBarTextColor();
       // Keeps the colour's RGB and sets its alpha to half of its own, truncated: an opaque alpha
       // of 255 gives 255 * 50 * 0.01 = 127.5, cast to 127.
       int color = ColorUtils.setAlphaComponent(searchBarTextColor, (int)(Color.alpha(searchBarTextColor) * 50 * 0.01F));
       Drawable tinted = ContextCompat.getDrawable(mContext, drawable);
       // Throws if the resource id yields no drawable.
       Intrinsics.checkNotNull(tinted);
       // mutate() gives this drawable its own state, so the tint does not spread to other
       // drawables loaded from the same resource.
       tinted = tinted.mutate();
       // A colour of 0 (transparent black) leaves the drawable's own colours untinted.
       if (color != 0) {
          tinted.setTint(color);
       }
       return tinted;
    }

    public final Drawable getBackgroundDrawable() {
       Context mContext = this.context;
       // The accent colour is used as is, with no alpha scaling.
       int color = this.getStyle().getAccentColor();
       Drawable tinted = ContextCompat.getDrawable(mContext, R.drawable.background_btn);
       Intrinsics.checkNotNull(tinted);
       tinted = tinted.mutate();
       if (color != 0) {
          tinted.setTint(color);
       }
       return tinted;
    }

    public final KeyboardThemeResources getStyle() {
       return ((ThemeRepository)this.repo).getSelectedTheme().resources;
    }

    public final Drawable getHoverDrawable() {
       Context mContext = this.context;
       int searchBarTextColor = this.getStyle().getSearchBarTextColor();
       // At 60 percent, an alpha of 255 becomes 153.
       int color = ColorUtils.setAlphaComponent(searchBarTextColor, (int)(Color.alpha(searchBarTextColor) * 60 * 0.01F));
       Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_down);
       Intrinsics.checkNotNull(drawable);
       Drawable mutated = drawable.mutate();
       if (color != 0) {
          mutated.setTint(color);
       }
       return mutated;
    }

    public final Drawable getPressedDrawable() {
       Context mContext = this.context;
       // The toolbar text colour is applied at its full alpha.
       int color = this.getStyle().getToolbarTextColor();
       Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_down);
       Intrinsics.checkNotNull(drawable);
       Drawable mutated = drawable.mutate();
       if (color != 0) {
          mutated.setTint(color);
       }
       return mutated;
    }

    public final Drawable getRippleDrawable() {
       Context mContext = this.context;
       int searchBarTextColor = this.getStyle().getSearchBarTextColor();
       // At 10 percent, an alpha of 255 becomes 25 (25.5 truncated).
       int color = ColorUtils.setAlphaComponent(searchBarTextColor, (int)(Color.alpha(searchBarTextColor) * 10 * 0.01F));
       Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.emoji_picked);
       Intrinsics.checkNotNull(drawable);
       Drawable mutated = drawable.mutate();
       if (color != 0) {
          mutated.setTint(color);
       }
       return mutated;
    }

    public final Drawable getFocusDrawable() {
       Context mContext = this.context;
       int color = this.getStyle().getToolbarTextColor();
       // At 30 percent, an alpha of 255 becomes 76 (76.5 truncated).
       int color2 = ColorUtils.setAlphaComponent(color, (int) ((float) Color.alpha(color) * 30f * 0.01f));
       Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.emoji_picked);
       Intrinsics.checkNotNull(drawable);
       Drawable mutated = drawable.mutate();
       if (color2 != 0) {
          mutated.setTint(color2);
       }
       return mutated;
    }

    public final ColorStateList getTintStateList() {
       int searchBarTextColor = this.getStyle().getSearchBarTextColor();
       int color = ColorUtils.setAlphaComponent(searchBarTextColor, (int)(Color.alpha(searchBarTextColor) * 50 * 0.01F));
       // The minus sign negates state_enabled, so the first set matches a disabled view; the empty
       // set matches anything and must stay last, since the first matching set wins.
       int[][] states = {{-android.R.attr.state_enabled},{}};
       // A disabled view gets the half-alpha search bar text colour; every other state gets it at
       // full alpha.
       int[] colors = {color, this.getStyle().getSearchBarTextColor()};
       return new ColorStateList(states, colors);
    }
}
