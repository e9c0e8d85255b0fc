/*
 * A row holder whose item view is the binding's root ConstraintLayout. It also keeps the binding
 * and the owning ThemesAdapter.
 */
package keyboard.themes;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.theme.picker.ThemeItemBinding;

public final class ThemeViewHolder extends ViewHolder {
   public final ThemesAdapter adapter;
   public final ThemeItemBinding binding;

   public ThemeViewHolder(ThemesAdapter adapter, ThemeItemBinding binding) {
      super((ConstraintLayout) binding.root);
      this.adapter = adapter;
      this.binding = binding;
   }
}
