/*
 * Keeps a Binder whose view, cast to an image button, serves as the RecyclerView item view for
 * later binds.
 */
package app.emoji;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.appcompat.widget.AppCompatImageButton;

import app.binding.Binder;

public final class CategoryButtonHolder extends ViewHolder {

    public final Binder binder;

    public CategoryButtonHolder(Binder binder) {
        super((AppCompatImageButton) binder.view);
        this.binder = binder;
    }
}
