/*
 * A click listener shared by two adapters, where kind picks the target. With kind 0, position goes
 * to a QuickLinksAdapter's clickListener. With any other kind, the item at position in a
 * WallpaperAdapter's items goes to onWallpaperClick. Unlike QuickLinksAdapter's own listener,
 * position here is fixed when the listener is built, not read at click time.
 */
package app.search;

import T1.T_2;

import android.view.View;

import app.wallpapers.WallpaperAdapter;

import java.util.List;

public final class QuickLinksClickListener implements View.OnClickListener {
    public final T_2 owner;
    public final int position;
    public final int kind;

    public QuickLinksClickListener(T_2 owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((QuickLinksAdapter)this.owner).clickListener.invoke(this.position);
                return;
            default:
                WallpaperAdapter wallpaperAdapter = (WallpaperAdapter)this.owner;
                // A position past the end of items makes List.get throw IndexOutOfBoundsException.
                wallpaperAdapter.onWallpaperClick.invoke(((List)wallpaperAdapter.items).get(this.position));
                return;
        }
    }
}
