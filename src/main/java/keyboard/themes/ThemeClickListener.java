/*
 * Click listener for one adapter row. It captures the adapter, the row's item and its position,
 * and on a click it hands the item and position to the click callback of whichever adapter type
 * the kind names.
 */
package keyboard.themes;

import app.recycler.RecyclerAdapter;

import android.view.View;

import com.calsara.keyboard.features.mainApp.themes.themes.ThemeItem;
import com.calsara.keyboard.features.mainApp.themes.themes.ThemeListAdapter;

import keyboard.themebutton.ButtonThemeItem;

public final class ThemeClickListener implements View.OnClickListener {
   public final int kind;
   public final RecyclerAdapter owner;
   public final Object item;
   /**
    * Captured when the listener is built and not read again on click, so it is the position at
    * bind time.
    */
   public final int position;

    public ThemeClickListener(RecyclerAdapter owner, Object item, int position, int kind) {
        this.kind = kind;
      this.owner = owner;
      this.item = item;
      this.position = position;
        }

   @Override
   public final void onClick(View view) {
      // kind 0 belongs to the theme button list, any other kind to the main app theme list
      switch (kind) {
          case 0: {
              ThemesAdapter adapter = (ThemesAdapter) owner;
              // The item must be of this adapter's row type, or the cast throws.
              ButtonThemeItem item = (ButtonThemeItem) this.item;
              adapter.callback.onItemClick(item, position);
              break;
          }
          default: {
              ThemeListAdapter adapter = (ThemeListAdapter) owner;
              ThemeItem item = (ThemeItem) this.item;

              adapter.onThemeClick.onItemClick(item, position);
          }
      }
   }
}
