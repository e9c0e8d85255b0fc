/*
 * A DiffCallback that compares an old list with a new one for three kinds of rows: theme button
 * items, main app theme items and wallpapers. The mode is fixed at construction, and each method
 * switches on it. areItemsTheSame and areContentsTheSame use different keys in each mode, so a row
 * can pair with its old self yet still count as changed. The lists are only read here, never
 * modified.
 */
package keyboard.themes;

import app.recycler.DiffCallback;
import app.wallpapers.Wallpaper;

import com.calsara.keyboard.features.mainApp.themes.themes.HeaderItem;
import com.calsara.keyboard.features.mainApp.themes.themes.ThemeItem;
import com.calsara.keyboard.features.mainApp.themes.themes.ThemeListItem;

import java.util.ArrayList;
import java.util.List;

import keyboard.themebutton.ButtonThemeItem;
import keyboard.themebutton.ThemeView;

import kotlin.jvm.internal.Intrinsics;

// mode 0 compares theme button items, mode 1 main app theme items, mode 2 wallpapers
public final class ThemesDiffCallback extends DiffCallback {
   public final List newList;
   public final List previousList;
   public final int mode;

   /**
    * Accepts any mode. Both branches check and store the lists the same way, so the mode only
    * affects the comparisons.
    */
   public ThemesDiffCallback(int mode, List previousList, List newList) {
      super();
      this.mode = mode;
      switch (mode) {
         case 1:
            Intrinsics.checkNotNullParameter(previousList, "previousList");
            Intrinsics.checkNotNullParameter(newList, "newList");
            this.previousList = previousList;
            this.newList = newList;
            break;
         default:
            Intrinsics.checkNotNullParameter(previousList, "previousList");
            Intrinsics.checkNotNullParameter(newList, "newList");
            this.previousList = previousList;
            this.newList = newList;
            break;
      }
   }

   /**
    * Always mode 2, the wallpaper comparison.
    */
   public ThemesDiffCallback(List previousList, ArrayList newList) {
      super();
      this.mode = 2;
      Intrinsics.checkNotNullParameter(previousList, "previousList");
      this.previousList = previousList;
      this.newList = newList;
   }

   @Override
   public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      // Contents match on theme id in modes 0 and 1 (and also on state in mode 0), and on
      // wallpaper id otherwise. Two button items that are not ThemeViews never match. Two headers
      // match when their labels compare equal with ==.
      switch (mode) {
         // For example, a row going from Available to Selected keeps its id. areItemsTheSame pairs
         // it, but this returns false, so the row counts as changed.
         case 0: {
            ButtonThemeItem oldItem = (ButtonThemeItem) this.previousList.get(oldItemPosition);
            ButtonThemeItem newItem = (ButtonThemeItem) this.newList.get(newItemPosition);
            return oldItem instanceof ThemeView && newItem instanceof ThemeView ? Intrinsics.areEqual(((ThemeView) oldItem).theme.getId(), ((ThemeView) newItem).theme.getId()) && ((ThemeView) oldItem).state == ((ThemeView) newItem).state : false;
         }
         // Rows pair by title but their contents compare by theme id, so the same title over a
         // different theme counts as changed. A ThemeListItem never matches a HeaderItem, because
         // a mixed pair falls to the header test and fails.
         case 1: {
            ThemeItem oldItem = (ThemeItem) this.previousList.get(oldItemPosition);
            ThemeItem newItem = (ThemeItem) this.newList.get(newItemPosition);
            return oldItem instanceof ThemeListItem && newItem instanceof ThemeListItem ? Intrinsics.areEqual(((ThemeListItem) oldItem).theme.getId(), ((ThemeListItem) newItem).theme.getId()) : (oldItem instanceof HeaderItem && newItem instanceof HeaderItem && ((HeaderItem) oldItem).label == ((HeaderItem) newItem).label);
         }
         // Modes other than 0 and 1 read both lists as Wallpapers.
         default:
            return Intrinsics.areEqual(((Wallpaper) this.previousList.get(oldItemPosition)).id, ((Wallpaper) this.newList.get(newItemPosition)).id);
      }
   }

   @Override
   public final  boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      // Mode 0 matches rows on theme id. Mode 1 matches on title or header label. In mode 2
      // every pair counts as the same item, so only a changed id marks a wallpaper as updated.
      switch (mode) {
         // Two rows that are not both ThemeViews never pair, so they are treated as removed and
         // inserted rather than matched.
         case 0:{
            ButtonThemeItem oldItem = (ButtonThemeItem) this.previousList.get(oldItemPosition);
            ButtonThemeItem newItem = (ButtonThemeItem) this.newList.get(newItemPosition);
            return oldItem instanceof ThemeView && newItem instanceof ThemeView && Intrinsics.areEqual(((ThemeView) oldItem).theme.getId(), ((ThemeView) newItem).theme.getId());
         }
         // Theme rows pair by title, so a row whose theme id changes under the same title is still
         // paired, and areContentsTheSame then reports it as changed.
         case 1:{
            ThemeItem oldItem = (ThemeItem) this.previousList.get(oldItemPosition);
            ThemeItem newItem = (ThemeItem) this.newList.get(newItemPosition);
            return oldItem instanceof ThemeListItem && newItem instanceof ThemeListItem ? Intrinsics.areEqual(((ThemeListItem) oldItem).title, ((ThemeListItem) newItem).title) : (oldItem instanceof HeaderItem && newItem instanceof HeaderItem && ((HeaderItem) oldItem).label == ((HeaderItem) newItem).label);
         }
      }
      // Reached for every mode except 0 and 1.
      return true;
   }

   @Override
   public final int getNewListSize() {
      // All three modes return the same size, so the switch does not change the result.
      switch (mode) {
         case 0:
            return this.newList.size();
         case 1:
            return this.newList.size();
         default:
            return this.newList.size();
      }
   }

   @Override
   public final int getOldListSize() {
      switch (mode) {
         case 0:
            return this.previousList.size();
         case 1:
            return this.previousList.size();
         default:
            return this.previousList.size();
      }
   }
}
