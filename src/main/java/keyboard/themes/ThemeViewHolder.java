package keyboard.themes;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeren.sdk.internal.framework.database.ThemeDrawableProvider;

public final class ThemeViewHolder extends ViewHolder {
   public final ThemesAdapter adapter;
   public final ThemeDrawableProvider binding;

   public ThemeViewHolder(ThemesAdapter adapter, ThemeDrawableProvider binding) {
      // The binding's root is cast to ConstraintLayout, so the bound layout must have one as its
      // root.
      super((ConstraintLayout) binding.root);
      this.adapter = adapter;
      this.binding = binding;
   }
}
